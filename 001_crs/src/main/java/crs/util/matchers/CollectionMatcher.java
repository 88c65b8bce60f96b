/*
 * Handles null and type checks for collection comparison, leaving the element comparison to
 * subclasses.
 */
package crs.util.matchers;

import java.util.Collection;

public abstract class CollectionMatcher implements Matcher
{

	/**
	 * @see Matcher#matches(java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean matches(Object comparingObject, Object objectToCompareTo)
	{
		// Two nulls match; a single null fails the instanceof test below and so never matches.
		if (comparingObject == null && objectToCompareTo == null)
			return true;

		// Anything that is not a Collection, such as an array, never matches.
		if (areBothCollections(comparingObject, objectToCompareTo) == false)
			return false;

		Collection<?> collection1 = (Collection<?>) comparingObject;
		Collection<?> collection2 = (Collection<?>) objectToCompareTo;

		return collectionsAreEquals(collection1, collection2);
	}

	private boolean areBothCollections(Object comparingObject, Object objectToCompareTo)
	{
		return comparingObject instanceof Collection && objectToCompareTo instanceof Collection;
	}

	protected abstract boolean collectionsAreEquals(Collection<?> collection1, Collection<?> collection2);

}
