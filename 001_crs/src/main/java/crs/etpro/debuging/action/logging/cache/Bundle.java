/*
 * Supplies the localized action label text from the NbBundle resource entry
 * CTL_LoggingCacheAction.
 */
package crs.etpro.debuging.action.logging.cache;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_LoggingCacheAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_LoggingCacheAction");
    }

    private void Bundle() {
        // Do nothing
    }
}
