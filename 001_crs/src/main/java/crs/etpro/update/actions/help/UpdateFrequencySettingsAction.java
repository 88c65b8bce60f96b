/*
 * Shows a dialog for the update frequency and stores the user's choice. showSettings builds the
 * panel from the current frequency held by a shared DialogsChangeUtils and titles the dialog from
 * the update bundle. It writes the panel's value back only when the dialog returns OK, so
 * cancelling or closing the window leaves the stored frequency unchanged.
 */
package crs.etpro.update.actions.help;

import crs.etpro.update.dialogs.DialogsChangeUtils;
import crs.etpro.update.dialogs.help.UpdateProductsFrequencyPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public final class UpdateFrequencySettingsAction implements ActionListener {

    private static final String BUNDLE = "crs/etpro/update/Bundle";
    private static final Logger log = Logger.getLogger(check4Updates.class.getName());
    private static final DialogsChangeUtils utils = new DialogsChangeUtils();

    @Override
    public void actionPerformed(ActionEvent e) {
        showSettings();
    }

    public static void showSettings() throws MissingResourceException {
        UpdateProductsFrequencyPanel pnl = new UpdateProductsFrequencyPanel(utils.getUpdateFrequency());

        // getString throws MissingResourceException when the bundle has no updateFreqTitle key,
        // which is why showSettings declares that exception.
        DialogDescriptor dd = new DialogDescriptor(pnl, NbBundle.getBundle(BUNDLE).getString("updateFreqTitle"));
        Object result = DialogDisplayer.getDefault().notify(dd);
        if (result == NotifyDescriptor.OK_OPTION) {
            utils.setUpdateFrequency(pnl.getUpdateFreq());
        }
    }
}
