/*
 * Wizard descriptor for energy-control configuration that owns one EnergyControlWizardBean, which
 * callers read and replace through its accessors. setupInitialData starts warning recording and
 * finishOperation stops it, so the two calls bracket one run. cancelOperation finds the
 * IEnergyControlConfiguration in the default Lookup, stops it and then calls
 * waitConfigurationStop. setWaitingForOperationFinished opens a modeless waiting dialog only when
 * closing after finish is requested and cancel is not enabled.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlConfiguration;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.wizards.AbstractWizardDescriptor;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class EnergyControlWizard
        extends AbstractWizardDescriptor {

    protected EnergyControlWizardBean energyControlBean;
    /**
     * Fixed dialog size passed to the superclass by openWizard, 720 by 550.
     */
    public static final int SIZE_WIDTH = 720;
    public static final int SIZE_HEIGHT = 550;
    public boolean closeAfterFinishOperation = false;
    public boolean enableCancel = false;
    /**
     * Null until setWaitingForOperationFinished creates and opens the dialog.
     */
    BlockableWaitingDialog blockableWaitingDialog = null;
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    public EnergyControlWizard(WizardDescriptor.Iterator<WizardDescriptor> iterator,
                               String title) {
        super(iterator);
        setTitle(title);
        energyControlBean = new EnergyControlWizardBean();
    }

    public void openWizard(boolean modal)
            throws ICommand.CommandException {
        super.openWizard(modal, new Dimension(SIZE_WIDTH, SIZE_HEIGHT));
    }

    /**
     * Must be paired with finishOperation, which stops the recording started here.
     */
    public void setupInitialData() {
        startWarningRec();
    }

    public void setEnableCancel(boolean enableCancel) {
        this.enableCancel = enableCancel;
    }

    public EnergyControlWizardBean getEnergyControlBean() {
        return energyControlBean;
    }

    public void setEnergyControlBean(EnergyControlWizardBean energyControlBean) {
        this.energyControlBean = energyControlBean;
    }

    public void finishOperation()
            throws ICommand.CommandException {
        stopWarningRec();
    }

    private void startWarningRec() {
        WarningManager.getDefault().startWarningsRec();
    }

    private void stopWarningRec() {
        WarningManager.getDefault().stopWarningsRec();
    }

    @Override
    public void cancelOperation() {
        // Requires an IEnergyControlConfiguration registered in the default Lookup, which is
        // looked up anew on each call.
        IEnergyControlConfiguration configuration = getEnergyControlConfiguration();
        configuration.stopConfiguration();
        // Called after stopConfiguration on the same instance, so cancelling does not return
        // before waitConfigurationStop does.
        configuration.waitConfigurationStop();
    }

    public void setWaitingForOperationFinished() {
        // With the flags true and false the dialog opens; any other combination leaves
        // blockableWaitingDialog unchanged.
        if (closeAfterFinishOperation && !enableCancel) {
            setEnableCancel(false);
            blockableWaitingDialog = createBlockableWaitingDialog();
            blockableWaitingDialog.openNoWait();
        }
    }

    public void setCloseAfterFinishOperation(boolean closeAfterFinishOperation) {
        this.closeAfterFinishOperation = closeAfterFinishOperation;
    }

    private static IEnergyControlConfiguration getEnergyControlConfiguration() {
        return Lookup.getDefault().lookup(IEnergyControlConfiguration.class);
    }

    /**
     * The message joins two bundle texts with a newline. MODELESS keeps the rest of the UI
     * reachable while the dialog is shown.
     */
    public BlockableWaitingDialog createBlockableWaitingDialog() {
        String msg = RESOURCE_BUNDLE.getString("LBL_CUW_NoCancelCommand")
                + '\n'
                + RESOURCE_BUNDLE.getString("LBL_DeleteEC_Delete_Descr");
        String title = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Wait_Title");
        BlockableWaitingDialog b = BlockableWaitingDialog.createWaitingDialog(title, msg);
        b.setModalityType(Dialog.ModalityType.MODELESS);
        return b;
    }

} // public class EnergyControlWizard
