/*
 * Runs a plant restore (device cloning) off the caller's thread. Once a plant is current or
 * chosen, doActionConfirmed starts a thread that runs doClone. doClone gets a session manager from
 * the subclass and wires its listener to push every CloneBean update into the business logic. It
 * then resumes the previous clone found in the business logic lookup, or asks for confirmation
 * before preparing and starting a new clone. Subclasses supply the manager and the two prompt
 * texts.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.CloneBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.maintenance.MaintenanceUtils;
import crs.etpro.maintenance.dialog.CloneDeviceListener;
import crs.etpro.maintenance.dialog.CloneSessionManager;
import crs.etpro.model.ModelException;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public abstract class AbstractRestorePlantAction extends AbstractConfirmableAction {
 
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
	/**
	 * Read once per instance at construction and used as the title of both confirmation prompts.
	 */
	private String locTitle = RESOURCE_BUNDLE.getString("DLG_Title_RestorePlant");

    public AbstractRestorePlantAction() {
        super();
        addCheck(new DataNotSaveCheck());
        addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Impianto i = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        // With no plant there is nothing to restore, so no thread is started.
        if (i == null) {
            return;
        }

        Runnable cloneOperation = new Runnable() {

            @Override
            public void run() {
                doClone();
            }
        };
        // doClone runs on a new thread named "Clone Action", so this method returns at once and
        // every prompt and cloning step happens on that thread.
        new Thread(cloneOperation, "Clone Action").start();
    }


    protected abstract String askUserIfWantsToContinueCloneMessage();
    protected abstract String askUserIfWantsToStartCloneMessage();
 
    /**
     * A new manager is built on each doClone call. Its listener forwards each update to
     * updateCloneData on the same business logic object whose lookup getPreviousCloneData later
     * queries.
     */
    private CloneSessionManager buildCloneManager() {
        CloneSessionManager cloneManager = instantiateCloneManager();
        cloneManager.setCloneListener(new CloneDeviceListener() {

            @Override
            public void cloningUpdated(CloneBean cloneBean) {
               CoreUtils.getBusinessLogic().updateCloneData(cloneBean);
            }
        });
        return cloneManager;
    }

    protected abstract CloneSessionManager instantiateCloneManager();

	
 

	public void doClone() {

		Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName()+" invoked");

		CloneSessionManager cloneManager = buildCloneManager();

		// Resuming is offered only when stored data exists and has devices. Declining falls
		// through to the new-clone prompt. The resume path returns before the key cleanup and
		// device removal below.
		if (hasPreviousDataToClone()) {
			if (userWantToContinueWithPreviousCloneData()) {
				cloneManager.continueCloning(getPreviousCloneData());
				return;
			}
		}

		if (!userWantsToStartANewClone()) {
			return;
		}

		// If the cleanup fails, the error has already been shown and no new clone starts.
		if (!canRemoveSAIKeysAndPins()) {
			return;
		}

                // Unlike the cleanup step, a failure here is reported but cloning still goes
                // ahead.
                tryToRemoveNotClonableDevices();
		
		cloneManager.startNewCloning();
	}
		
	/**
	 * Any Exception from the cleanup is reported and turned into false.
	 */
	private boolean canRemoveSAIKeysAndPins() {
		try {
			MaintenanceUtils.cleanSAIKeysAndPins();
			return true;
		} catch (Exception ex) {
			ErrorManager.getDefault().notify(ex);
			return false;
		}
	}

    /**
     * Only IOException and ModelException are caught; any other exception propagates out of
     * doClone on the clone thread.
     */
    private void tryToRemoveNotClonableDevices() {

        try {
            MaintenanceUtils.removeDevicesNoClonable();
        } catch (IOException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
	
	private boolean userWantsToStartANewClone() {
		String msg = askUserIfWantsToStartCloneMessage();
		
		// This prompt uses the warning icon; the resume prompt sets no message type.
		NotifyDescriptor.Confirmation confirme = new NotifyDescriptor.Confirmation(msg,locTitle, NotifyDescriptor.YES_NO_OPTION,NotifyDescriptor.WARNING_MESSAGE);
		Object result = DialogDisplayer.getDefault().notify(confirme);
		// Only an explicit YES counts as consent; closing the dialog declines.
		return (result.equals(DialogDescriptor.YES_OPTION));
	}

	private boolean userWantToContinueWithPreviousCloneData() {
		String msg = askUserIfWantsToContinueCloneMessage();
		
		NotifyDescriptor.Confirmation confirme = new NotifyDescriptor.Confirmation(msg, locTitle, NotifyDescriptor.YES_NO_OPTION);
		Object result = DialogDisplayer.getDefault().notify(confirme);
		// As with the start prompt, only an explicit YES resumes; closing the dialog falls through
		// to the new-clone prompt.
		return result.equals(DialogDescriptor.YES_OPTION);
	}

	private boolean hasPreviousDataToClone() {
		// Each call to getPreviousCloneData does a fresh lookup. A null bean and an empty device
		// list both mean there is nothing to resume.
		return getPreviousCloneData() != null && ! getPreviousCloneData().getDevicesToClone().isEmpty() ;
	}

	private CloneBean getPreviousCloneData() {
		// Returns the CloneBean currently registered in the business logic lookup, or null if none
		// is registered.
		return CoreUtils.getBusinessLogic().getLookup().lookup(CloneBean.class);
	}
}
