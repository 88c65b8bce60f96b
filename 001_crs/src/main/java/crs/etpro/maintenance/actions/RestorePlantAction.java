/*
 * Supplies the dialog-based session manager and the prompt texts for the restore flow in the
 * parent class. Each manager pairs a RestorePlantPanel, built on the plant library's
 * anomalous-devices handler, with a SettingsPanel wrapping it. Resuming loads the previous
 * CloneBean into the panel and shows the form's action dialog. A new clone shows the settings
 * dialog and starts only on OK.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.model.CloneBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.dialog.CloneDeviceListener;
import crs.etpro.maintenance.dialog.CloneSessionManager;
import crs.etpro.maintenance.dialog.RestorePlantPanel;
import crs.etpro.maintenance.dialog.SettingsPanel;

import java.util.ResourceBundle;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public final class RestorePlantAction  extends AbstractRestorePlantAction {

    /**
     * A separate bundle and title, because the parent's fields are private.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    private String locTitle = RESOURCE_BUNDLE.getString("DLG_Title_RestorePlant");

    @Override
    protected CloneSessionManager instantiateCloneManager() {
        return new DialogCloneManager();
    }

    /**
     * Non-static inner class, so it reads the outer instance's bundle and title.
     */
    private class DialogCloneManager implements CloneSessionManager {

        final RestorePlantPanel restorePanel;
        final SettingsPanel formPanel;

        /**
         * Both panels are built once per manager, and the parent builds a fresh manager on each
         * doClone call.
         */
        public DialogCloneManager() {
            super();
            restorePanel = new RestorePlantPanel(CoreUtils.getPlantLibrary().getAnomalousDevicesHandler());
            restorePanel.setName(RESOURCE_BUNDLE.getString("DLG_Title_RestoreDevice"));
            formPanel = new SettingsPanel(restorePanel);
        }

        @Override
        public void continueCloning(CloneBean previousCloneData) {
            // The previous data is loaded into the panel before the dialog opens.
            restorePanel.setData(previousCloneData);
            DialogDisplayer.getDefault().notify(formPanel.getActionDialog());
        }

        @Override
        public void startNewCloning() {
            DialogDescriptor dd = new DialogDescriptor(formPanel, locTitle);
            dd.setHelpCtx(new HelpCtx("crs.etpro.maintenance.clonePlant"));
            Object result;

            result = DialogDisplayer.getDefault().notify(dd);
            // The result is compared by reference; cancelling or closing starts nothing.
            if (result == NotifyDescriptor.OK_OPTION) {
                formPanel.startActionPerformed();
            }
        }

        @Override
        public void setCloneListener(CloneDeviceListener listener) {
            // The listener goes on restorePanel, the panel that both the resume path and the
            // new-clone path use.
            restorePanel.setCloneListener(listener);

        }
    }

    /**
     * Texts for the parent's two confirmations: the first for resuming a restore, the second for
     * starting a new one.
     */
    protected String askUserIfWantsToContinueCloneMessage() {
         return RESOURCE_BUNDLE.getString("RestorePlant_Msg_RestartRestore");
    }
    protected String askUserIfWantsToStartCloneMessage() {
            return RESOURCE_BUNDLE.getString("RestorePlant_Msg_InfoStart");
    }   
}
