/*
 * Compares collections of beans regardless of order, using annotation-driven bean matching for
 * each pair.
 */
package crs.util.matchers;

import java.util.Collection;

public class BeanCollectionMatcher extends CollectionMatcher
{
	private AbstracBeanMatcher beanMatcher = new AnnotationBeanMatcher();

	/**
	 * Each bean of either collection must match some bean of the other collection.
	 */
	@Override
	protected boolean collectionsAreEquals(Collection<?> collection1, Collection<?> collection2)
	{
		// Containment is checked both ways but without counting, so [a, a, b] matches [a, b]; each
		// check tries every pair, which is quadratic in size.
		if (allBeansOfFirstContainedInSecond(collection1, collection2) == false)
			return false;

		if (allBeansOfFirstContainedInSecond(collection2, collection1) == false)
			return false;

		return true;
	}

	private boolean allBeansOfFirstContainedInSecond(Collection<?> collection1, Collection<?> collection2)
	{
		for (Object bean : collection1)
		{
			if (beanContainedIn(bean, collection2) == false)
				return false;
		}
		return true;
	}

	/**
	 * Stops at the first bean that matches.
	 */
	private boolean beanContainedIn(Object bean, Collection<?> collection2)
	{
		for (Object secondBean : collection2)
		{
			if (beanMatcher.matches(bean, secondBean))
				return true;
		}
		return false;
	}

}
