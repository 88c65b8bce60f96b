package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerProgressPage;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.utils.tuple.Pair;

import java.awt.EventQueue;

import org.openide.WizardDescriptor;

/**
 * Progress page that configures the GSM index for the selected setup. The work runs
 * asynchronously, and this page follows it through the observer callbacks below.
 */
public class ConfigureGsmPage extends AbstractGsmWebServerProgressPage implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean> {


    /**
     * DefaultConstructor
     */
    public ConfigureGsmPage() {
        // The progress bar is sized from this value when readSettings calls setSteps.
        PROCEDURE_STEPS = 10;
    }

    /**
     * Constructor
     * @param idHelp
     */
    public ConfigureGsmPage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }


    /**
     * Settings must be a NewGsmWizard, or the cast fails. Only Cancel is offered until
     * storeSettings restores Finish.
     */
    public void readSettings(Object settings) {
        //set wizard
        m_wizard = (NewGsmWizard) settings;
        NewGsmWizard gsmWz = (NewGsmWizard) m_wizard;
        //uses bean to communicate with page after
        m_wizardBean = gsmWz.getGsmWizardBean();
        //only cancel is allowed: finish not possible till end of procedure
        m_wizard.setListClosingOptions(new Object[] { WizardDescriptor.CANCEL_OPTION });
        //sets procedure steps
        m_centralPanel.setSteps(PROCEDURE_STEPS);
        //call config procedure
        try {
            // Returns as soon as the operation is launched; results arrive later through
            // notifyNewResult and notifyOpEnd. A launch failure is only reported, and the
            // press-button label is shown anyway.
            configureGsm();
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        //Shows press button label
         m_centralPanel.showPressButtonLabel();
    }


    /**
     * config procedure
     */
    private void configureGsm() throws ModelException {
        Setup setup = m_wizardBean.getSelectedSetup();
        // The selected setup must be non-null here.
        int configurationKey = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        //splits the setup address into area and line
        Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(setup.getPhysicalAddress());
        int area = Pair.get1(areaLine);
        int line = Pair.get2(areaLine);
        //gets index offset
        ConfiguratorBean.ApplicationType application = ConfiguratorBean.ApplicationType.GSM;
        // The group index offset depends on both the configurator key and the GSM application
        // type.
        @SuppressWarnings("static-access")
        int groupIndex = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(configurationKey, application);
        //asynch call
        CoreUtils.getPlantLibrary().getIndexHandler().configureIndex(configurationKey, groupIndex, area, line, this);
    }

    /**
     * The async operation is stopped before Finish is enabled.
     */
    public void storeSettings(Object settings) {
        //stops service (no error expected)
        CoreUtils.stopAsyncOpAndLogException();
        m_wizard.setListClosingOptions(new Object[] { WizardDescriptor.FINISH_OPTION });
    }

    /**
     * Router addresses are skipped. The first other result ends the operation: the async op is
     * stopped whether or not saving succeeded.
     */
    @Override
    public void notifyNewResult(final DeviceBean deviceBean){
        //routers (line couplers) are not saved
        if (CoreUtils.isRouter(deviceBean.getAddress()) ){
            return;
        }

        //store new result
        int idCentrale = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        //Note: idDevice is set to be 0 if the device has not been saved.
        // Has the device been saved in DB?
        int idDevice = 0;
        // An exception leaves idDevice at 0, so the user sees the notification and then the
        // save-error dialog as well.
        try {
            idDevice = PersistentDB.addDevice(CoreUtils.getCurrentPlant(), idCentrale, deviceBean);
        }
        catch (Exception ex){
            ErrorManager.getDefault().notify(ex);
        }
        // Only a device that got a database id is registered in the plant library.
        if(idDevice != 0){
            // Close the loop -> put the device in the PlantLibrary.
            CoreUtils.getPlantLibrary().setNewConfiguredDevice(new KnxDeviceKey(idDevice), deviceBean);
        }
        else{
            String msg = RESOURCE_BUNDLE.getString("LBL_NewGsm_ErrorDeviceSaved");
            ErrorManager.getDefault().showErrorDialog(msg);
        }

        // The bean is kept even when saving failed.
        m_wizardBean.setDeviceBean(deviceBean);
        //stops service (no error expected)
        CoreUtils.stopAsyncOpAndLogException();
    }

    public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
        //does nothing (no info need for this task)
    }

    /**
     * May be called off the event thread, so the progress update is posted to it. The change event
     * is fired on the calling thread even when there was an error.
     */
    @Override
    public void notifyOpEnd(){
        if(!hasError()){
            //ends whole procedure
            if(!EventQueue.isDispatchThread()){
                EventQueue.invokeLater(new Runnable() {
                    public void run(){
                        m_centralPanel.setProgressBarValue(m_centralPanel.getProgressBarMaximum());
                    }
                });
            }
            else{
                m_centralPanel.setProgressBarValue(m_centralPanel.getProgressBarMaximum());
            }
        }
        fireChangeEvent();
    }

    /**
     * The error step is however far the progress bar had got when the error arrived.
     */
    @Override
	public void notifyFatalError(FatalErrorBean error){
        //removes feedback label
        m_centralPanel.removeFeedbackLabel();
        ModelException ex = error.getException();
        //error step is the same of iteratiob (reached progress bar value)
        m_wizardBean.setStepError(m_centralPanel.getProgressBarValue());
        manageError(m_wizardBean.getStepError(), ex );
    }

    @Override
	public void notifyNewWarning(WarningBean warning) {
        //nothing do to

    }

	public void notifyNewResultProcessingStarted() {
		m_centralPanel.removeFeedbackLabel();
		
	}


}
