/*
 * Contract for values rendered as text through a caller-supplied resource bundle.
 */
package crs.util.locale;

import crs.util.bundle.ResourceBundle;

public interface Localable
{

	String toLocalizedString(ResourceBundle bundle);

}
