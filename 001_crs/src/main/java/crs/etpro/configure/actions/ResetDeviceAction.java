package crs.etpro.configure.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Action of the node "DeviceNode". It sets in programming mode the selected devices.
 * 
 * 
 */
public final class ResetDeviceAction extends AbstractConfirmableAction
    implements IAsyncOpObserver<DeviceBean> {

    /**
     * Per-instance bundle holding the dialog and progress labels used below.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle
        .getBundle("crs/etpro/configure/Bundle");
    /**
     * Progress handle started when the operator stops the operation and finished on op end or
     * fatal error.
     */
    private ProgressHandle m_cratedHandle;
    public String idHelp = "crs.etpro.configure.resetDevice";
    /**
     * Kept so notifyFatalError can hide the modal dialog; null once closed.
     */
    private Dialog m_dialog = null;
    /**
     * Set by notifyFatalError so notifyOpEnd does not finish the handle a second time.
     */
    private boolean m_hasError;

    /**
     * Instantiates a new reset device action.
     */
    public ResetDeviceAction() {
        super();
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.core.checks.AbstractConfirmableAction#doActionConfirmed(java.awt.event.ActionEvent)
     */
    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(
            getClass().getCanonicalName() + " invoked");

        try {
            // Reset before starting so an error from an earlier run does not suppress finishing
            // the handle.
            m_hasError = false;

            // build dialog
            JLabel label = new JLabel();
            label.setIcon(CoreUtils.getPressButtonIcon());
            label.setHorizontalTextPosition(SwingConstants.LEFT);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setVerticalTextPosition(SwingConstants.BOTTOM);
            label.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

            String message =
                "<html>" + RESOURCE_BUNDLE.getString("DLG_ResetDevice_Msg")
                    + "</html>";
            label.setText(message);

            // create handle to start progress in cratedButton listener
            String cratedLbl = RESOURCE_BUNDLE.getString("LBL_StopOp_progress");
            // Created before the dialog so the button listener and the cancel path can start it.
            m_cratedHandle = ProgressHandleFactory.createHandle(cratedLbl);

            // show dialog to operator up to setting device in programming mode
            Object[] options = new Object[] {DialogDescriptor.OK_OPTION};
            ActionListener listener = new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {
                    try {
                        // stop procedures of the plant library (they start
                        // handlers which continue until the operation is stopped)
                        try {
                            // Stop precedes starting the handle; if nothing is executing, the
                            // handle is never started.
                            CoreUtils.getPlantLibrary().stopAsyncOp();
                            m_cratedHandle.start();
                        }

                        catch (NoExecutingAsyncOpException excNoExec) {
                            assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
                        }

                    }
                    catch (ModelException ex) {
                        ErrorManager.getDefault().notify(ex);
                    }
                }
            };
            String title = RESOURCE_BUNDLE.getString("DLG_ResetDevice_Title");
            DialogDescriptor dd =
                new DialogDescriptor(label, title, true, options,
                    DialogDescriptor.CLOSED_OPTION,
                    DialogDescriptor.DEFAULT_ALIGN, null, listener);
            dd.setHelpCtx(new HelpCtx(idHelp));
            // Stored in m_dialog so an asynchronous fatal error can close it.
            Dialog dialog = DialogDisplayer.getDefault().createDialog(dd);
            m_dialog = dialog;

            // Starts the async operation with this action as observer before the modal dialog
            // blocks; the handle and dialog are already in place for its callbacks.
            CoreUtils.getPlantLibrary().getMaintenanceHandler().resetDevicesMode(this);

            // Modal: blocks until OK, close, or closeDialog from notifyFatalError.
            if (m_dialog != null) {
                dialog.setVisible(true);
            }
            Object select = dd.getValue();

            // Any outcome other than OK, including closing the window or a fatal-error close,
            // stops the operation.
            if (!DialogDescriptor.OK_OPTION.equals(select)) {

                // stop procedures of the plant library (they start handlers
                // which continue until the operation is stopped)
                m_cratedHandle.start();
                try {
                    CoreUtils.getPlantLibrary().stopAsyncOp();
                }

                catch (NoExecutingAsyncOpException excNoExec) {

                    // being here, I'm pretty sure that it is not due to an error occurred just now on id line
                    // (because in this case I would already have notified that errors, putted in a finish state every handle and so I
                    // wouldn't have been able to get here) and, for what I told above, it can't be due to the end of the
                    // current method:
                    // so, the only reason why it is thrown out is that current async operation has been already stopped due
                    // to some bus or some device errors we do not have to show, but it hasn't finished yet: the handles are
                    // still functioning and so I can put the Progress State 'finish' here
                    m_cratedHandle.finish();
                    assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";

                }
            }
        }

        catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

    }

    /**
     * Close dialog.
     */
    private void closeDialog() {

        // Guarded and nulled so repeated calls from several notifications are harmless.
        if (m_dialog != null) {
            m_dialog.setVisible(false);
            m_dialog = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.asynchop.IAsyncOpObserver#notifyOpEnd()
     */
    @Override
    public void notifyOpEnd() {

        // After a fatal error the handle was already finished in notifyFatalError.
        if (!m_hasError) {
            try {
                m_cratedHandle.finish();
            }
            catch (IllegalStateException e) {
                // Thrown when the handle was never started or already finished; the dialog is then
                // closed instead.
                Logger.getLogger("Reset").warning(
                    "IllegalStateException: " + e.getMessage());
                closeDialog();
            }

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.asynchop.IAsyncOpObserver#notifyFatalError(crs.etpro.model. FatalErrorBean)
     */
    @Override
    public void notifyFatalError(FatalErrorBean error) {
        // Set before closing so a later notifyOpEnd skips finishing the handle.
        m_hasError = true;
        ModelException ex = error.getException();

        ErrorManager.getDefault().showErrorMsg(ex,
            RESOURCE_BUNDLE.getString("DLG_ResetDevice_CloseMsg"));

        // if fatal error occurred, the dialog needs to be closed explicitly.
        // in fact, dialog is still executing: see modal dialog specification.
        closeDialog();

        try { // put in a finish state every handle
            // May throw IllegalStateException if the handle was never started; it is ignored.
            m_cratedHandle.finish();
        }
        catch (IllegalStateException e) {
            // we don't know when this happens
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.asynchop.IAsyncOpObserver#notifyNewWarning(crs.etpro.model. warning.WarningBean)
     */
    @Override
    public void notifyNewWarning(WarningBean warning) {

        NotifyDescriptor nd =
            new NotifyDescriptor.Message(warning.getMessage(),
                NotifyDescriptor.WARNING_MESSAGE);
        // notifyLater shows the warning asynchronously without blocking the observer thread.
        DialogDisplayer.getDefault().notifyLater(nd);

    }

}
