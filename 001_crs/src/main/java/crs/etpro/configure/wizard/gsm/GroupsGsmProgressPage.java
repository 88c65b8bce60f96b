/*
 * Sends the chosen group changes to the communicator device. readSettings takes the device and the
 * add and delete lists from the wizard bean, then starts a SwingWorker that runs configureGroups
 * off the event thread. The worker reports two progress steps, or a failure, as property changes.
 * propertyChange turns these into progress-bar updates or a manageError call, and shows a
 * Finish-only button set once the worker is done. isValid blocks the page until the worker has
 * finished or an error has been recorded.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerProgressPage;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.List;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

public class GroupsGsmProgressPage extends AbstractGsmWebServerProgressPage 
		implements PropertyChangeListener
{
	private SwingWorker<Void, Void> m_activity;
	private DeviceBean m_deviceBean = null;
	private List<GroupDescription> m_groupsToAdd = null;
	private List<GroupDescription> m_groupsToDelete = null;
	private static Logger m_logger = Logger.getLogger(GroupsGsmProgressPage.class.getName());

	public GroupsGsmProgressPage() 
	{
		m_name = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_Progress_Title");
		m_title = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_Progress_SDesc");
		m_descrText = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_Progress_LDesc");
		// Two matches the worker's two setProgress calls: 1 before configureGroups starts and 2
		// after it returns.
		PROCEDURE_STEPS = 2;
	}
	public GroupsGsmProgressPage(String idHelp)
	{
		this();
		this.idHelp = idHelp;
	}
	
	@Override
	public void readSettings(Object settings) 
    {
		// Settings must be the GroupsWizard, or the cast fails. Every call re-reads the lists and
		// starts a new worker, which sends the changes again.
		m_wizard = (AbstractWizardDescriptor) settings;
		GroupsWizard grpWz =  (GroupsWizard)m_wizard;
		m_wizardBean = grpWz.getGsmWizardBean();
		m_deviceBean = grpWz.getGsmWizardBean().getDeviceBean();
		GsmWizardBean m_gsmWizardBean = (GsmWizardBean)m_wizardBean;
		m_groupsToAdd = m_gsmWizardBean.getGroupsToAdd();
		m_groupsToDelete = m_gsmWizardBean.getGroupsToDelete();
		m_centralPanel.setSteps(PROCEDURE_STEPS);
		executeGroupsGsmActivity();
    }

    @Override
    public boolean isValid() 
    {
        // Before the panel exists the page does not block navigation. After that it stays invalid
        // until a worker has started and has either finished or reported an error.
        if (m_centralPanel == null) 
        {
            return true;
        }
        
        if (m_activity == null) 
        {
            return false;
        }
        return m_activity.isDone() || hasError();
    }
	
	public void executeGroupsGsmActivity()
    {
        m_activity = getActivity();
        // The listener is added before execute so that no progress, error or state event from the
        // worker can be missed.
        m_activity.addPropertyChangeListener(this);
        m_activity.execute();    	
    }

    protected SwingWorker<Void, Void> getActivity()
    {
        SwingWorker<Void, Void> activity = new SwingWorker<Void, Void>()
        {
            int progress = 0;

            @Override
            protected Void doInBackground() throws Exception
            {
            	try
            	{
            		//Step 1 configure groups
            		progress++;
            		setProgress(progress);
            		configureGroups();
            		progress++;
            		setProgress(progress);

            	}
            	catch (Exception e)
            	{
            		m_logger.log(Level.INFO, 
            					"Error on configuring monitor groups GSM procedure", e);
            		// The exception goes in the old-value slot and the step reached goes in the
            		// new-value slot, for example 1 when configureGroups threw; propertyChange
            		// unpacks them that way. Catching the exception here lets the worker end
            		// normally, so it still reaches the done state and Finish appears.
            		firePropertyChange("error", e, progress);
            	}
            	return null;
            }
        };

        return activity;
    }
	
	private void configureGroups() throws ModelException, SQLException
	{	
		IKnxPlantLibrary plantLib = 	CoreUtils.getPlantLibrary();
		DatapointTypeBean dpt = new ConfigRoutingTableOperation().getRoutingTableDpt(m_deviceBean);
		SortedSet<Integer> groupAddresses = 
				new ConfigRoutingTableOperation().calculateGroupAddressSet(m_groupsToAdd);
		SortedSet<Integer> groupAddressesToRemove = 
				new ConfigRoutingTableOperation().calculateGroupAddressSet(m_groupsToDelete);
		// The datapoint type and device key are resolved once and used by both calls. If
		// sendOpenAddresses throws, the close call is never made.
		KnxDeviceKey deviceKey = CoreUtils.getKnxDeviceKey(m_deviceBean);
		
		//first add addresses
		plantLib.getPeculiarDevicesHandler().getGsmCommunicatorHandler().
					sendOpenAddresses(m_deviceBean, deviceKey, dpt, groupAddresses);
		//then delete addresses
		plantLib.getPeculiarDevicesHandler().getGsmCommunicatorHandler().
			sendCloseAddresses(m_deviceBean, deviceKey, dpt, groupAddressesToRemove);
	}

	@Override
	public void storeSettings(Object arg0) {
		//nothing to do here		
	}



	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		if ("progress".equals(evt.getPropertyName()))
        {
			Integer progress = (Integer) evt.getNewValue();
			m_centralPanel.setProgressBarValue(progress);
			m_centralPanel.repaint();
        }

        else if ("error".equals(evt.getPropertyName()))
        {
        	int progress = (Integer)evt.getNewValue();
        	manageError(progress, (Exception)evt.getOldValue());
        }
         
        // If the activity is finished, then display "End" in the wizard's
        // buttons.
        if ((m_activity != null) && m_activity.isDone()) 
        {
            // SwingWorker fires a final state event after doInBackground returns, so this branch
            // runs at least once and leaves Finish as the only closing option.
            m_wizard.setListClosingOptions(new Object[]
                                                      { WizardDescriptor.FINISH_OPTION });
        }
        // This fires after every event so that the wizard re-checks isValid.
        fireChangeEvent();
		
	}

}
