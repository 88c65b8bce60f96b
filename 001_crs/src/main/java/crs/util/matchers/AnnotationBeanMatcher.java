/*
 * Drives the bean comparison through annotations on getter methods. A property without a getter,
 * or whose getter carries the configured ignore annotation, is skipped. A getter annotated with
 * MatchUsing is compared by a new instance of the named Matcher class, and every other property is
 * compared with equals.
 */
package crs.util.matchers;

import crs.util.matchers.annotations.MatchIgnored;
import crs.util.matchers.annotations.MatchUsing;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * simple matcher which uses an ignore annotation (@MatchIgnored by default) to know which properties to ingore, @MatchUsing to pick a
 * matcher for a property and equals to compare all other properties
 */
public class AnnotationBeanMatcher extends AbstracBeanMatcher
{
	/**
	 * Only this annotation marks a getter as skipped; the second constructor replaces it, and the
	 * default constructor keeps MatchIgnored.
	 */
	Class<? extends Annotation> annotationToIgnore = MatchIgnored.class;

	public AnnotationBeanMatcher()
	{
		super();
	}

	public AnnotationBeanMatcher(Class<? extends Annotation> annotationToIgnore)
	{
		this.annotationToIgnore = annotationToIgnore;
	}

	@Override
	protected Matcher matcherForPropertyGetter(Method propertyReadMethod)
	{
		if (propertyReadMethod.isAnnotationPresent(MatchUsing.class))
		{
			MatchUsing annotationToUse = propertyReadMethod.getAnnotation(MatchUsing.class);

			Class matcherClass = annotationToUse.value();

			try
			{
				// A new matcher is created on every lookup, so the named class needs an accessible
				// no-argument constructor; any failure surfaces as a RuntimeException.
				Object matcher = matcherClass.newInstance();

				if (matcher instanceof Matcher)
					return (Matcher) matcher;

				throw new RuntimeException("configured matcher of class " + matcherClass.getCanonicalName()
						+ " is not of required type " + Matcher.class);
			}
			catch (Exception e)
			{
				throw new RuntimeException("Error error instantiating matcher of type "
						+ matcherClass.getCanonicalName(), e);
			}
		}

		return new EqualsMatcher();
	}

	@Override
	protected boolean mustBeIgnored(PropertyDescriptor propertyDescriptor)
	{
		Method readMethod = propertyDescriptor.getReadMethod();
		// Write-only properties have no read method and are skipped, so the base class never
		// invokes a null getter.
		return readMethod == null || readMethod.isAnnotationPresent(annotationToIgnore);
	}

}
