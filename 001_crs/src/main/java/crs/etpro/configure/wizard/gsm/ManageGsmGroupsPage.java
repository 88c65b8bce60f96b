/*
 * Shows every group description in the plant as a table row with add and remove flags, and passes
 * the user's choices to the wizard bean. readSettings rebuilds the rows from the database with
 * both flags cleared. storeSettings reads the two lists back from the panel and stores them as the
 * groups to add and delete, which the progress page reads later. getComponent builds the panel
 * lazily and must run before either settings call.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

/**
 * This page allows to manage the groups to open or close on the comunicator.
 */
public class ManageGsmGroupsPage extends AbstractWizardPage implements
        WizardDescriptor.Panel
{
    private String m_title = RESOURCE_BUNDLE
            .getString("LBL_GroupsGsm_ManageGroupsPageTitle");
    private String m_name = RESOURCE_BUNDLE
    	    .getString("LBL_GroupsGsm_ManageGroupsPageSDesc");
    private String m_descrText = RESOURCE_BUNDLE
    	    .getString("LBL_GroupsGsm_ManageGroupsPageLDesc");
    
	private GenericPanel m_component = null;
    private ManageGsmGroupsPanel m_centralPanel = null;
	
	/**
	 * Constructor
	 */
	public ManageGsmGroupsPage(ResourceBundle resourceBundle)
	{
	    super(resourceBundle);
	}
	
	public ManageGsmGroupsPage(ResourceBundle resourceBundle, String idHelp)
	{
	    this(resourceBundle);
	    this.idHelp = idHelp;
	}
	
	

	@Override
	public Component getComponent()
	{
        // The panel is built once and reused, so later calls return the same panel with its
        // current state.
        if (m_component == null)
        {
            m_centralPanel = new ManageGsmGroupsPanel();
            m_component = new GenericPanel(m_title, 
            								m_name, 
            								m_descrText,
            								m_centralPanel
            								);
        }
        return m_component;
	}

	@Override
	public void readSettings(Object settings)
	{
        GroupsWizard wd = (GroupsWizard) settings;
        GsmWizardBean wizardBean = wd.getGsmWizardBean();
        try 
        {
            // Every call replaces the table, so choices made on an earlier visit are cleared.
            updateOpenGroupIndexList(wizardBean.getDeviceBean());
		}
		catch (SQLException ex)
		{
			// On a database error the failure is reported and the table is left unchanged.
			ErrorManager.getDefault().notify(ex);
		}
		
	}

	@Override
	public void storeSettings(Object settings)
	{
        GroupsWizard wd = (GroupsWizard) settings;
        GsmWizardBean wizardBean = wd.getGsmWizardBean();
        // Index 0 of the returned array holds the groups to add, and index 1 holds those to
        // delete.
        List<GroupDescription>[] groupsArray = m_centralPanel.getGroupDescriptionToAddDelete();
        List<GroupDescription> toAdd = groupsArray[0];
        List<GroupDescription> toDelete = groupsArray[1];
        wizardBean.setGroupsToAdd(toAdd);
        wizardBean.setGroupsToDelete(toDelete);		
	}
	
	private void updateOpenGroupIndexList(DeviceBean db) throws SQLException
	{
		List<GroupDescription> gdList = 
				DbUtils.getAllGroupDescriptionsInPlant();
		List<GroupIndexRow> list = new ArrayList<GroupIndexRow>();
		
		//set to false to initialize 
		for(GroupDescription groupDescription : gdList)
		{
			boolean toOpen = false;
			boolean toRemove = false;
			list.add(new GroupIndexRow(groupDescription, 
										Boolean.valueOf(toOpen),
										Boolean.valueOf(toRemove)
										));
		}
		
		m_centralPanel.setupGroupIndexTable(list);
	}
	
	/**
	 * One table row: the group and its add and remove flags, held in public fields.
	 */
	protected static class GroupIndexRow
	{
		public Boolean m_stateAdd;
		public Boolean m_stateRemove;
		public GroupDescription m_groupDescription;
		
		public GroupIndexRow(GroupDescription groupDescription,
							Boolean toAdd,
							Boolean toRemove)
		{
			this.m_groupDescription = groupDescription;
			this.m_stateAdd = toAdd;
			this.m_stateRemove = toRemove;
		}
		
	}

}
