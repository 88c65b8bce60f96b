/*
 * Loads a named resource bundle for the default locale, failing with MissingResourceException if
 * absent.
 */
package crs.etpro.db.tableUtil;

import java.util.ResourceBundle;

public class DbBundle {
    public static ResourceBundle getBundle(String bundleName) {
        return ResourceBundle.getBundle(bundleName);
    }
}
