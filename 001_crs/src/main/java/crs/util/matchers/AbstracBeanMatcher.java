/*
 * Compares two beans property by property after checking that both have exactly the same runtime
 * class. It reads every readable property the subclass does not exclude from both objects and
 * hands the two values to a Matcher the subclass picks for that getter. The first mismatch ends
 * the walk with false. Reflection and introspection failures are rethrown as a RuntimeException
 * naming both objects.
 */
package crs.util.matchers;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * class which matches all properties of a bean agains another one
 */
public abstract class AbstracBeanMatcher implements Matcher
{
	@Override
	public boolean matches(Object comparingObject, Object objectToCompareTo)
	{
		try
		{
			// The short-circuit keeps the getters from being invoked on an object of another
			// class, since the read methods come from the first object's class only; a null
			// argument fails in getClass and is rewrapped below.
			return areOfSameClassType(comparingObject, objectToCompareTo)
					&& matchesAllPropertiesOf(comparingObject, objectToCompareTo);
		}
		catch (Exception ex)
		{
			throw new RuntimeException("Error matching properties of " + comparingObject + " to "
					+ objectToCompareTo, ex);
		}
	}

	protected boolean areOfSameClassType(Object comparingObject, Object objectToCompareTo)
	{
		return comparingObject.getClass().equals(objectToCompareTo.getClass());
	}

	protected abstract Matcher matcherForPropertyGetter(Method propertyReadMethod);

	protected abstract boolean mustBeIgnored(PropertyDescriptor propertyDescriptor);

	protected boolean matchesAllPropertiesOf(Object comparingObject, Object objectToCompareTo)
			throws IntrospectionException, IllegalAccessException, InvocationTargetException
	{
		// Properties are visited in the order introspection reports them, and a matcher is looked
		// up afresh for each property.
		for (Method propertyReadMethod : notIgnoredPropertyReadersFor(comparingObject))
		{
			Object valueOfComparingObject = propertyReadMethod.invoke(comparingObject);
			Object valueOfObjectCompatingTo = propertyReadMethod.invoke(objectToCompareTo);

			if (matcherForPropertyGetter(propertyReadMethod).matches(valueOfComparingObject,
					valueOfObjectCompatingTo) == false)
				return false;

		}
		return true;
	}

	protected List<Method> notIgnoredPropertyReadersFor(Object obj) throws IntrospectionException
	{
		List<Method> propertyReadMethods = new ArrayList<Method>();

		for (PropertyDescriptor propertyDescriptor : propertyDescriptorsFor(obj))
		{
			if (!mustBeIgnored(propertyDescriptor))
				propertyReadMethods.add(propertyDescriptor.getReadMethod());
		}
		return propertyReadMethods;
	}

	/**
	 * Descriptors include inherited properties such as class, so subclasses must filter through
	 * mustBeIgnored.
	 */
	protected PropertyDescriptor[] propertyDescriptorsFor(Object obj) throws IntrospectionException
	{
		return Introspector.getBeanInfo(obj.getClass()).getPropertyDescriptors();
	}

}
