package crs.util.locale;

import crs.util.bundle.ResourceBundle;

/**
 * Wrapps a context localized value into an object that can be used inside a LocalizableList. It is used to hold a single value that has a
 * convertion from its key to either a value specified in the given bundel or the default bundle belonging to this object.
 * 
 */
public class LocalableValue implements Localable
{
	private String value;
	/**
	 * Used only when the bundle passed in at localization lacks the key.
	 */
	ResourceBundle defaultBundle = null;

	public LocalableValue(String value)
	{
		this(value, null);
	}

	/**
	 * Creates a new Strinng wrapper using the String as key to get the data from the given bundle or the defaultBundel
	 * 
	 * @param value
	 *            The value to be translated according to the bundle given on localization or this objects assigned default bundle
	 */
	public LocalableValue(String value, ResourceBundle defaultBundle)
	{
		this.value = value;
		this.defaultBundle = defaultBundle;
	}

	/**
	 * Returns a string the key is pointing to according to the convertion table from bundle - if there is one - or the value of this string if non
	 * of the bundles contains the key.
	 */
	public String toLocalizedString(ResourceBundle bundle)
	{
		// The bundle given at call time is tried before the default bundle.
		String result = getStringsFromBundles(value, bundle, defaultBundle);
		if (result != null)
			return result;

		// If neither bundle has the key, the key itself is shown.
		return toString();
	}

	public String toString()
	{
		return value != null ? value : "null";
	}

	private String getStringsFromBundles(String key, ResourceBundle... bundles)
	{
		for (ResourceBundle bundle : bundles)
		{
			try
			{
				// A null bundle throws NullPointerException here, and that is caught like a
				// missing key, so null bundles are just skipped.
				return bundle.getString(key);
			}
			catch (Exception e)
			{
				// missing bundle or key: try the next bundle
			}
		}

		return null;
	}

}
