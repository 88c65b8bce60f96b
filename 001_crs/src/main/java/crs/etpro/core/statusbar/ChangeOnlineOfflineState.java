/*
 * Switches the ApplicationLibraries operating mode between ON_LINE and OFF_LINE on a background
 * thread while a waiting dialog is shown. changeState starts the thread, and changeModeOp reads
 * the current mode from the plant library and picks the opposite one. When going online it first
 * clears diagnosis and clone data; after the switch it replays any pending saved commands. It then
 * refreshes the bus communication handler's mode and reports the returned infos. Failures are
 * routed to ErrorManager by exception type, and the dialog is closed in every case.
 */
package crs.etpro.core.statusbar;

import crs.etpro.applicationlibraries.exceptions.common.LConStatusException;
import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Classe che commuta la modalità operativa online/offline delle 'ApplicationLibraries'
 *
 */
public class ChangeOnlineOfflineState {
    
    /**
     * The bundle
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle
                    .getBundle("crs/etpro/core/Bundle");
    
    /**
     * Dialog title and message, and the error text, are read from the core bundle when each
     * instance is built.
     */
    private String title = RESOURCE_BUNDLE
                    .getString("DLG_ONLINE_WAITING_TITLE");
    private String msg = RESOURCE_BUNDLE
                    .getString("DLG_ONLINE_WAITING_MSG");
    private String errorMsg = RESOURCE_BUNDLE.getString("DLG_ONLINE_ERROR_MSG");
    
    /**
     * Static logger shared by all instances; changeState logs to a separate "ChangeStateOp"
     * logger.
     */
    private static Logger LOG = Logger.getLogger("ChangeModeOp");
    
    public ChangeOnlineOfflineState() {
    }
    
    public synchronized void changeState() {
        
        Logger.getLogger("ChangeStateOp")
                        .log(Level.INFO,
                             "User action: switch 'ApplicationLibraries' operating mode.");
        
        // The switch runs on its own thread, so the caller (the status bar's mouse handler)
        // returns at once and the waiting dialog can be painted while the switch is in progress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                changeModeOp();
            }
        }).start();
    }
    
    private void changeModeOp() {
        
        // The dialog is opened before any work and is closed only in the finally block below, so
        // it covers the whole switch.
        BlockableWaitingDialog waitingDialog = openWaitingDialog();
        
        
        CheckStateUtil.initOnlineLookup();
        
        LOG.info("Started switching 'ApplicationLibraries' operating mode.");
        
        // Initial value is never used: both branches below assign the mode.
        AppLibsOperatingMode requiredMode = AppLibsOperatingMode.OFF_LINE;
        try {
            IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
            // Plain toggle: ON_LINE becomes OFF_LINE, and any other current mode becomes ON_LINE.
            if (plantLibrary.getAppLibsMode() == AppLibsOperatingMode.ON_LINE) {
                requiredMode = AppLibsOperatingMode.OFF_LINE;
            } else {
                requiredMode = AppLibsOperatingMode.ON_LINE;
                // Before going online, the old diagnosis results and clone data are removed, so
                // results left from an earlier session are not shown as current.
                CoreUtils.getBusinessLogic().removeDiagnosisResult();
                CoreUtils.getBusinessLogic().removeCloneData();
            }
            // The returned info beans are reported only after the refresh and command replay below
            // have succeeded.
            final List<InfoBean> infoBeans
                                 = plantLibrary.setAppLibsMode(requiredMode);
            
            CoreUtils.getPlantLibrary().getBusCommunicationHandler()
                            .refreshAppLibsOpMode();
            
            // Runs only after the mode is set, so pending commands are applied once the library is
            // already online.
            postOnLienOp(requiredMode);
            
            ErrorManager.getDefault().notify(infoBeans);
        } catch (LConStatusException e) {
            ErrorManager.getDefault().showErrorMsg(e, errorMsg);
        } catch (ApplicationLibrariesException e) {
            ErrorManager.getDefault().notify(e);
        } catch (Throwable t) {
            ErrorManager.getDefault().notify(t);
        } finally {
            closeWaitingDialog(waitingDialog);
        }
        LOG.info("Finished switching 'ApplicationLibraries' operating mode.");
    }
    
    private BlockableWaitingDialog openWaitingDialog() {
        
        BlockableWaitingDialog waitingDialog
                               = BlockableWaitingDialog
                                            .createWaitingDialog(title, msg);
        
        waitingDialog.openNoWait();
        
        LOG.info("Opened the 'switching 'ApplicationLibraries' operating mode' dialog.");
        
        return waitingDialog;
    }
    
    private void closeWaitingDialog(BlockableWaitingDialog waitingDialog) {
        
        if (null != waitingDialog) {
            waitingDialog.close();
            
            LOG.info("Closed the 'switching 'ApplicationLibraries' operating mode' dialog.");
        } else {
            LOG.warning("Closing the 'switching 'ApplicationLibraries' operating mode' dialog FAILED because the dialog was no more there .");
        }
        
    }
    
    /**
     * Applies the SaveCommandManager's queued commands to the model, but only when the new mode is
     * ON_LINE and commands are waiting; switching to OFF_LINE leaves the queue untouched.
     */
    private void postOnLienOp(AppLibsOperatingMode requiredMode) throws
                    ICommand.CommandException {
        
        LOG.info("Call postOnLienOp()");
        
        if ((requiredMode == AppLibsOperatingMode.ON_LINE) && (SaveCommandManager
                        .getInstance().haveCommands())) {
            
            LOG.info("postOnLienOp(): Applies all change to model.");
            
            SaveCommandManager.getInstance().appliesAllToModel();
        }
        
    }
    
}
