/*
 * Matches collections holding equal elements in any order and with any multiplicity.
 */
package crs.util.matchers;

import java.util.Collection;

public class EqualsCollectionMatcher extends CollectionMatcher
{

	@Override
	protected boolean collectionsAreEquals(Collection<?> collection1, Collection<?> collection2)
	{
		return collection1.containsAll(collection2) && collection2.containsAll(collection1);
	}

}
