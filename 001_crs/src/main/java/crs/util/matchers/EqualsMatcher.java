package crs.util.matchers;

/**
 * Simple Matcher which just uses equals to see if 2 objects equal
 * 
 */
public class EqualsMatcher implements Matcher
{
	public boolean matches(Object comparingObject, Object comparingTo)
	{
		// Two nulls match; a null against a non-null never matches.
		return comparingObject == null ? comparingTo == null : comparingObject.equals(comparingTo);
	}
}
