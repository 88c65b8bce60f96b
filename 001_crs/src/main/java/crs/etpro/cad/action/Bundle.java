/*
 * Supplies localized display names for the CAD export and import actions, each read by its key
 * from this package's NbBundle.
 */
package crs.etpro.cad.action;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_ExportToCadAction() {
        return NbBundle.getMessage(Bundle.class,
                "CTL_ExportToCadAction");//NOI18N
    }

    static String CTL_ImportFromCadAction() {
        return NbBundle.getMessage(Bundle.class,
                "CTL_ImportFromCadAction");//NOI18N
    }

    private void Bundle() {
    }
}
