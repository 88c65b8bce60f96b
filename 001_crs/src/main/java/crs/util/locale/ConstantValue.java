package crs.util.locale;

import crs.util.bundle.ResourceBundle;

/**
 * Wrapps around a string (which might not be able to be translated into different languages,
 * but should still be able to be शामिल as a constant string in a list of lozalized strings
 * 
 */

public class ConstantValue implements Localable
{
	private final String value;

	public ConstantValue(String value)
	{
		super();
		this.value = value;
	}

	public String toLocalizedString(ResourceBundle bundle)
	{
		// The bundle is ignored, so the text is identical in every language; a null value stays
		// null here, unlike toString().
		return value;
	}

	public String toString()
	{
		// Renders a null value as the text "null" so that debug output never fails.
		return value != null ? value : "null";
	}
}
