/*
 * Fans out the notifications of an asynchronous add-to-group operation over devices to two inner
 * observers built in the constructor. Results, info requests, warnings, the operation end and the
 * start of result processing go only to the user interaction observer. A fatal error goes first to
 * the energy control observer and then to the user interaction one. The energy control observer
 * gets the plant library from CoreUtils and the callback passed in, and both inner observers share
 * the same continue configuration manager.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.configure.wizard.ConfigureFBPanel;
import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.configure.wizard.WizardPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

public class AddFbToGroupCompositeObserver implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>,
        IAsyncOpFineGrainedObserver<DeviceBean> {

    private UserInteractionObserver userInteractionObserver;
    private EnergyControlObserver energyControlObserver;

    /**
     * Both inner observers receive the same configurationManager, so any state it keeps is shared
     * between the user interaction side and the energy control side.
     */
    public AddFbToGroupCompositeObserver(ErrorManager errorManager, WarningManager warningManager, SupervisedInfoResolver resolver, WizardPanel<ConfigureFBPanel> panel, IndexWizardBean indexWizardBean, ContinueConfigurationManager configurationManager, IAsyncSupervisedOpIncrementalObserver<DeviceBean> callback) {
        userInteractionObserver = new UserInteractionObserver(errorManager,
                warningManager,
                indexWizardBean.getIdCentrale(),
                resolver, configurationManager, panel);
        energyControlObserver = new EnergyControlObserver(indexWizardBean,
                getPlantLibrary(),
                callback, configurationManager);
    }

    /**
     * Exposes the inner observer so callers can reach its members that this composite does not
     * forward.
     */
    public UserInteractionObserver getUserInteractionObserver() {
        return userInteractionObserver;
    }

    @Override
    public void notifyNewResult(DeviceBean result) {
        userInteractionObserver.notifyNewResult(result);
    }

    public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
        userInteractionObserver.notifyInfoNeeded(availableChoices);
    }

    @Override
    public void notifyOpEnd() {
        userInteractionObserver.notifyOpEnd();
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
        // The energy control observer runs first, so a runtime exception thrown there keeps the
        // error from reaching the user interaction observer.
        energyControlObserver.notifyFatalError(error);
        userInteractionObserver.notifyFatalError(error);
    }

    @Override
    public void notifyNewWarning(WarningBean warning) {
        userInteractionObserver.notifyNewWarning(warning);
    }

    public void notifyNewResultProcessingStarted() {
        userInteractionObserver.notifyNewResultProcessingStarted();
    }

    /**
     * Called once, during construction, so the energy control observer keeps the library returned
     * at that moment.
     */
    private IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }
}
