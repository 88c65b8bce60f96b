package crs.util.matchers;

/**
 * Matchers are used to implement easy and replusable comparsation of variuos types of objects
 * 
 */

public interface Matcher
{
	/**
	 * @param comparingObject
	 *            The object to use in comparison (e.g. the object bohing compared)
	 * @param comparingTo
	 *            The object to compare {@param comparingObject} to
	 * @return true if both parameters are in souch a way that it is to consider them as equal; false otherwise.
	 */
	public boolean matches(Object comparingObject, Object comparingTo);
}
