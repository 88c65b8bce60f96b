/*
 * Reacts to the outcome of an audio device operation for a thread waiting on a shared
 * WaitNotifyObject. The end of the operation is what calls doNotify on that object. Storing,
 * failed-storing and warning events are only logged. A fatal error carrying a
 * SynchronizeDeviceException is shown at once with a message built by WizardUtil, while any other
 * error is handed to the error manager to report later.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.SynchronizeDeviceException;
import crs.etpro.configure.WaitNotifyObject;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.warning.WarningBean;

import java.util.logging.Logger;

/**
 * This class is responsible to handle the audio device operation responses.
 */
public class AudioObserver implements IAudioObserver {

    private static final Logger LOG = Logger.getLogger(AudioObserver.class.getName());
    private WaitNotifyObject waitNotifyObject;
    private WizardUtil wizardUtil;
    private ErrorManager errorManager;

    public AudioObserver(WaitNotifyObject waitNotifyObject, WizardUtil wizardUtil,
            ErrorManager errorManager) {
        this.waitNotifyObject = waitNotifyObject;
        this.wizardUtil = wizardUtil;
        this.errorManager = errorManager;
    }

    public void notifyStoringInfos(InfoBean storingInfos) {
        LOG.info("AudioObserver.notifyStoringInfos");
    }

    public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos) {
        LOG.info("AudioObserver.failedStoring");
    }

    public void notifyOpEnd() {
        LOG.info("AudioObserver.notifyOpEnd");
        // A fatal error does not call doNotify, so releasing the waiter depends on notifyOpEnd
        // also arriving.
        waitNotifyObject.doNotify();
    }

    public void notifyFatalError(FatalErrorBean error) {
        LOG.info("AudioObserver.notifyFatalError");
        ModelException ex = error.getException();
        // Only audio synchronization failures get an immediate dialog with the specific receiver
        // message; every other exception goes to notifyLater.
        if (ex instanceof SynchronizeDeviceException) {
            String locMsg = wizardUtil.getSynchAudioRxMessage(ex);
            errorManager.showErrorMsg(ex, locMsg);
        } else {
            errorManager.notifyLater(ex);
        }
    }

    public void notifyNewWarning(WarningBean warning) {
        LOG.info("AudioObserver.notifyNewWarning");
        //nothing to do here.
    }
}
