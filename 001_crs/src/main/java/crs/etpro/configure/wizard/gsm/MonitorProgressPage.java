/*
 * Wizard progress page that, once its settings are read, runs a background SwingWorker against the
 * GSM device chosen earlier. The worker first sends the switch-type addresses of the plant's
 * remote groups to the device, then synchronizes the routers for those groups' indexes. Progress
 * and failures come back to this page as property change events, which move the progress bar or
 * hand the error to manageError. When the worker is done, the only closing option left is Finish.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerProgressPage;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

/**
 * Progress page of the wizard.
 *
 */
public class MonitorProgressPage extends AbstractGsmWebServerProgressPage implements PropertyChangeListener {

    /**
     * Task of communicating actual procedure state.
     */
    private SwingWorker<Void, Void> m_activity;

    /**
     * Device taken from the wizard bean in readSettings and used by both background steps.
     */
    private DeviceBean m_deviceBean = null;
    /**
     * Groups of the plant whose remote flag is 1, rebuilt on each readSettings call.
     */
    private List<GroupDescription> m_groupDescriptionList = null;

    private static Logger m_logger = Logger.getLogger(MonitorProgressPage.class.getName());

    /**
     * Constructor.
     *
     */
    public MonitorProgressPage() {
        super();
        m_name = RESOURCE_BUNDLE.getString("LBL_MonitorGsm_Progress_Title");
        m_title = RESOURCE_BUNDLE.getString("LBL_MonitorGsm_Progress_SDesc");
        m_descrText = RESOURCE_BUNDLE.getString("LBL_MonitorGsm_Progress_LDesc");

        // With four steps, the worker reports values 1 to 3 and the router observer's end
        // notification adds one more increment.
        PROCEDURE_STEPS = 4; //cioè devo aumentare fino al numero 3 (ultimo numero)
    }

    public MonitorProgressPage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }


    /**
     * Stores the wizard, its bean and device, and sizes the progress bar. It then loads all group
     * descriptions, keeps only the remote ones, and starts the worker straight away. Because of
     * that, entering the page is what triggers the work.
     */
    public void readSettings(Object settings) {		
        m_wizard = (AbstractWizardDescriptor) settings;
        
        MonitorGroupsWizard monitorWz = (MonitorGroupsWizard)m_wizard;
        m_wizardBean = monitorWz.getGsmWizardBean();
        m_deviceBean = monitorWz.getGsmWizardBean().getDeviceBean();
        
        //Setup the max progress of the progress bar
        m_centralPanel.setSteps(PROCEDURE_STEPS);
        
        List<GroupDescription> gdList = null;
        m_groupDescriptionList = new ArrayList<GroupDescription>();
        try {
            // A database failure is reported, and the list is then left empty, so the worker runs
            // with no groups.
            gdList = DbUtils.getAllGroupDescriptionsInPlant();
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        if (gdList != null) {
            for (GroupDescription groupDescription : gdList) {
                if (groupDescription.getRemoteFlag() == 1) {//solo quelli remoti
                    m_groupDescriptionList.add(groupDescription);
                }
            }
        }

        executeMonitorGroupsGsmActivity();
    }


    /**
     * With no panel there is nothing to wait for. Otherwise the page is valid only once the worker
     * has finished or an error has been recorded, so the wizard cannot advance mid-run.
     */
    @Override
    public boolean isValid() {
        if(m_centralPanel == null) {
            return true;
        } else if (m_activity == null) {
            return false;
        } else {
            return m_activity.isDone() || hasError();
        }
    }

    /**
     * Starts the task that monitors the remote groups through the GSM device.
     *
     */
    public void executeMonitorGroupsGsmActivity() {
        // Registers this page as listener before execute, so no progress or state event from the
        // worker is missed.
        m_activity = getMonitorActivity();
        m_activity.addPropertyChangeListener(this);
        m_activity.execute();
    }

    /**
     * Builds a new worker whose background thread counts progress up to 3 around the two device
     * steps. An exception from either step stops the remaining steps and is sent as an "error"
     * event carrying the exception and the step reached.
     */
    protected SwingWorker<Void, Void> getMonitorActivity() {
        SwingWorker<Void, Void> activity = new SwingWorker<Void, Void>() {
            int progress = 0;

            @Override
            protected Void doInBackground() throws Exception {
                try {
                	progress++;
                    setProgress(progress);
                    
                    //1) Send the open addresses to the device
                    configureMonitorGroups();
                    
                    //2) Open the routers
                    progress++;
                    setProgress(progress);
                    openRouters();               

                    progress++;
                    setProgress(progress);

                } catch (Exception e) {
                	// The exception is caught here, so the worker still finishes normally and its
                	// DONE state reaches propertyChange.
                	m_logger.log(Level.INFO, "Error on Authentication GSM procedure", e);
                	// The exception travels as the old value and the step number as the new value;
                	// propertyChange unpacks them in that order. For example, a failure in
                	// openRouters arrives as step 2.
                	firePropertyChange("error", e, progress);
                }

                return null;
            }
        };
        return activity;
    }	

    public void storeSettings(Object arg0) {
    }	
	
    /**
     * Works out the routing-table datapoint type of the device and the sorted set of group
     * addresses of the remote groups for the name "DPTSwitch", then sends them to the GSM
     * communicator with the device key.
     */
    private void configureMonitorGroups () throws ModelException, SQLException {
    	IKnxPlantLibrary plantLib = CoreUtils.getPlantLibrary();

    	DatapointTypeBean dpt = new ConfigRoutingTableOperation().getRoutingTableDpt(m_deviceBean);
    	SortedSet<Integer> groupAddresses = new ConfigRoutingTableOperation().calculateGroupAddressSetByDptName(m_groupDescriptionList, "DPTSwitch");

     
        KnxDeviceKey deviceKey = CoreUtils.getKnxDeviceKey(m_deviceBean);                     
        plantLib.getPeculiarDevicesHandler().getGsmCommunicatorHandler()
                .sendOpenAddresses(m_deviceBean, deviceKey, dpt, groupAddresses);        
    }
    
    /**
     * Collects the group index of every remote group, in list order, and asks the GSM communicator
     * to synchronize routers for the selected setup's ByMe id and the device id.
     */
    private void openRouters() throws ModelException {
        IKnxPlantLibrary plantLib = CoreUtils.getPlantLibrary();
        
        int confId = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        BigInteger devId = m_deviceBean.getId();         
        List<Integer> groupIndexes = new ArrayList<Integer>();        
        IAsyncOpIncrementalObserver observer = new SynchObserver();
        
        for (GroupDescription groupDescription: m_groupDescriptionList) {
        	groupIndexes.add(groupDescription.getGroupIndex());
        }        

    	plantLib.getPeculiarDevicesHandler().getGsmCommunicatorHandler()
        	.synchRouters(confId, devId, groupIndexes, observer);
        
    }    
    
    
    /**
     * Receives router-synchronization callbacks. It uses only the end-of-operation and fatal-error
     * callbacks, ignoring results and warnings.
     */
    private class SynchObserver implements IAsyncOpIncrementalObserver<DeviceBean> {

        public void notifyNewResult(DeviceBean newResult) {
        }

        public void notifyOpEnd() {
            // Once an error is recorded, the bar stops advancing.
            if (hasError()) return;
            m_centralPanel.incrementProgressBarValue();

        }

        public void notifyFatalError(FatalErrorBean error) {
            // Fatal errors are reported as step 4, the last step of the procedure.
            manageError(4, error.getException());
        }

        public void notifyNewWarning(WarningBean warning) {
        }
    }
         



    //On progress, set new progress bar value
    public void propertyChange(PropertyChangeEvent evt) {
        // SwingWorker delivers these events on the Swing event thread, so the panel can be updated
        // directly.
        if ("progress".equals(evt.getPropertyName())) { //NOI18N
            Integer progress = (Integer) evt.getNewValue();
            m_centralPanel.setProgressBarValue(progress);            
            m_centralPanel.repaint();            
        } else if ("error".equals(evt.getPropertyName()))  {
            // An "error" event carries the step number as its new value and the exception as its
            // old value.
            int progress = (Integer) evt.getNewValue();
            Exception ex = (Exception) evt.getOldValue();
            manageError(progress, ex);
        }

        // Checked on every event, including the worker's final state change, so Finish becomes the
        // only closing option as soon as the worker is done.
        if (m_activity != null && m_activity.isDone()) {
        	m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION });            
        }

        // Lets the wizard call isValid again, which becomes true after completion or an error.
        fireChangeEvent();
    }



}
