package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerWizardBean;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.topologic.Topologic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Wizard bean for the gsm wizard operation.
 * 
 */
public class GsmWizardBean extends AbstractGsmWebServerWizardBean
{
	//list of available comunicator types
	private List<CatalogItem> m_listComunicators = new ArrayList<CatalogItem>();
	//available hardware versions
	private HashMap<Integer, List<Integer>> m_availableHwVersions;
	//available software versions
	private HashMap<Integer, List<Integer>> m_availableSwVersions;
	
	/**
	 * Shared state that the wizard pages pass along; all fields start out null, except the
	 * communicator list.
	 */
	private CatalogItem m_selectedCatalogItem;
	
	/**
	 * Versions are boxed, so null means not yet selected.
	 */
	private Integer m_selectedHwMajorVersion;
	private Integer m_selectedHwMinorVersion;
	private Integer m_selectedSwMajorVersion;
	private Integer m_selectedSwMinorVersion;
	
	private Topologic m_topologic = null;
	/**
	 * Filled by other pages, not by the groups wizard shown here.
	 */
	private InterfacciaComunicatore m_interfacciaComunicatore = null;
	//groups to add and delete
	private List<GroupDescription> m_groupsToAdd = null;
	/**
	 * Both lists are set together by ManageGsmGroupsPage.storeSettings and read by the progress
	 * page; they stay null until that page has stored them.
	 */
	private List<GroupDescription> m_groupsToDelete = null;
	/**
	 * Default constructor
	 */
	 public GsmWizardBean()
	 {
	      super();              
	 }

	
	/**
	 * Get the selected catalog item.
	 * @return the selected catalog item
	 */
	public CatalogItem getSelectedCatalogItem() 
	{
		return m_selectedCatalogItem;
	}

	/**
	 * Set the selected catalog item.
	 * @param catalogItem the catalog item to set
	 */
	public void setSelectedCatalogItem(CatalogItem	catalogItem) 
	{
		this.m_selectedCatalogItem = catalogItem;
	}
	
	/**
	 * Get the comunicator that can be physically connected to the web server.
	 * @return the m_listComunicators
	 */
	public List<CatalogItem> getListComunicators()
	{
		// Returns the list itself, so changes made by the caller also change the bean.
		return m_listComunicators;
	}

	/**
	 * Set the currently selected list of possible comunicators.
	 * @param listComunicators the list of comunicators to be set
	 */
	public void setListComunicators(List<CatalogItem> listComunicators)
	{
		this.m_listComunicators = listComunicators;
	}

	/**
	 * Get the topologic information
	 * @return the m_topologic
	 */
	public Topologic getTopologic()
	{
		return m_topologic;
	}

	/**
	 * Set the curres topologic information
	 * @param topologic the m_topologic to set
	 */
	public void setTopologic(Topologic topologic)
	{
		this.m_topologic = topologic;
	}

	/**
	 * Get the currently selected hardware major version
	 * @return the selectedHwMajorVersion
	 */
	public Integer getSelectedHwMajorVersion() 
	{
		return m_selectedHwMajorVersion;
	}

	/**
	 * Set the currently selected hardware major version
	 * @param selectedHwMajorVersion the selectedHwMajorVersion to set
	 */
	public void setSelectedHwMajorVersion(Integer selectedHwMajorVersion) 
	{
		this.m_selectedHwMajorVersion = selectedHwMajorVersion;
	}

	/**
	 * Get the currently selected hardware minor version
	 * @return the selectedHwMinorVersion
	 */
	public Integer getSelectedHwMinorVersion() 
	{
		return m_selectedHwMinorVersion;
	}

	/**
	 * Set the currently selected hardware minor version
	 * @param selectedHwMinorVersion the selectedHwMinorVersion to set
	 */
	public void setSelectedHwMinorVersion(Integer selectedHwMinorVersion) 
	{
		this.m_selectedHwMinorVersion = selectedHwMinorVersion;
	}

	/**
	 * Get the currently selected software major version
	 * @return the selectedSwMajorVersion
	 */
	public Integer getSelectedSwMajorVersion() 
	{
		return m_selectedSwMajorVersion;
	}

	/**
	 * Set the currently selected software major version
	 * @param selectedSwMajorVersion the selectedSwMajorVersion to set
	 */
	public void setSelectedSwMajorVersion(Integer selectedSwMajorVersion) 
	{
		this.m_selectedSwMajorVersion = selectedSwMajorVersion;
	}

	/**
	 * Get the selected software minor version
	 * @return the selectedSwMinorVersion
	 */
	public Integer getSelectedSwMinorVersion() 
	{
		return m_selectedSwMinorVersion;
	}

	/**
	 * Set the currently selected software minor version
	 * @param selectedSwMinorVersion the selectedSwMinorVersion to set
	 */
	public void setSelectedSwMinorVersion(Integer selectedSwMinorVersion) 
	{
		this.m_selectedSwMinorVersion = selectedSwMinorVersion;
	}

	/**
	 * Get the available hardware versions
	 * @return the m_availableHwVersions
	 */
	public HashMap<Integer, List<Integer>> getavailableHwVersions()
	{
		// Maps a major version to its list of minor versions; it stays null until it is set.
		return m_availableHwVersions;
	}

	/**
	 * Set the available hardware versions
	 * @param availableHwVersions the m_availableHwVersions to set
	 */
	public void setAvailableHwVersions(
			HashMap<Integer, List<Integer>> availableHwVersions)
	{
		this.m_availableHwVersions = availableHwVersions;
	}

	/**
	 * Get the available software versions
	 * @return the m_availableSwVersions
	 */
	public HashMap<Integer, List<Integer>> getAvailableSwVersions() 
	{
		return m_availableSwVersions;
	}

	/**
	 * Set the available software versions
	 * @param availableSwVersions the m_availableSwVersions to set
	 */
	public void setAvailableSwVersions(
			HashMap<Integer, List<Integer>> availableSwVersions) 
	{
		this.m_availableSwVersions = availableSwVersions;
	}
	
	/**
	 * Get the available internal interface
	 * @return the m_interfacciaComunicatore
	 */
	public InterfacciaComunicatore getInterfacciaComunicatore() 
	{
		return m_interfacciaComunicatore;
	}

	/**
	 * Set the available internal interface
	 * @param m_interfacciaComunicatore the m_interfacciaComunicatore to set
	 */
	public void setInterfacciaComunicatore
										(InterfacciaComunicatore m_interfacciaComunicatore) 
	{
		this.m_interfacciaComunicatore = m_interfacciaComunicatore;
	}

	/**
	 * Get the list of group descriptions selected to be added
	 * @return the m_groupsToAdd
	 */
	public List<GroupDescription> getGroupsToAdd()
	{
		return m_groupsToAdd;
	}

	/**
	 * Set the list of group descriptions selected to be added
	 * @param groupsToAdd the m_groupsToAdd to set
	 */
	public void setGroupsToAdd(List<GroupDescription> groupsToAdd)
	{
		// The list is stored as given, not copied.
		this.m_groupsToAdd = groupsToAdd;
	}

	/**
	 * Get the list of group descriptions selected to be deleted
	 * @return the m_groupsToDelete
	 */
	public List<GroupDescription> getGroupsToDelete() 
	{
		return m_groupsToDelete;
	}

	/**
	 * Set the list of group descriptions selected to be deleted
	 * @param groupsToDelete the m_groupsToDelete to set
	 */
	public void setGroupsToDelete(List<GroupDescription> groupsToDelete) 
	{
		this.m_groupsToDelete = groupsToDelete;
	}	
}
