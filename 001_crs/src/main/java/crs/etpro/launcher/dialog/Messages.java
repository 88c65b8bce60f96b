package crs.etpro.launcher.dialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the launcher windows, read from crs/etpro/launcher/dialog/messages.properties.
 */
public class Messages {

	private static final String BUNDLE_NAME = "crs.etpro.launcher.dialog.messages"; //$NON-NLS-1$

	/**
	 * Loaded once, when the class is first used; a missing bundle makes that first use fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A missing key gives the key between exclamation marks, so the window still opens.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Example: a missing key "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}
