/*
 * Wraps a ChooseConfiguratorTypePanel in a modal OK/Cancel dialog. The title comes from the core
 * bundle, and Cancel is the initial value.
 */
package crs.etpro.core.dialogs;

import java.util.ResourceBundle;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

public class PromoteDialogDescriptor extends DialogDescriptor {

    private static ResourceBundle RESOURCE_BUNDLE =
            NbBundle.getBundle("crs/etpro/core/Bundle");

    public PromoteDialogDescriptor(ChooseConfiguratorTypePanel pnl) {
        super(pnl,
                RESOURCE_BUNDLE.getString("PromoteDialogDescriptor_Title"),
                true, DialogDescriptor.OK_CANCEL_OPTION,
                DialogDescriptor.CANCEL_OPTION,
                DialogDescriptor.DEFAULT_ALIGN,
                null, null);
        // OK, Cancel or closing the window each close the dialog, so the caller reads the chosen
        // option once notify returns.
        setClosingOptions(new Object[]{DialogDescriptor.OK_OPTION, DialogDescriptor.CANCEL_OPTION, DialogDescriptor.CLOSED_OPTION});
    }
}
