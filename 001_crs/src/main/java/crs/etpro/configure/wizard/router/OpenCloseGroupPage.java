/*
 * Shows which group indexes and group addresses a router lets through and collects the user's
 * choices to open or close them. On entry, a background task reads the router's device description
 * and groups from the database. For each group index it works out the addresses covered and
 * whether any is already open, then fills the two tables of OpenCloseGroupVisualPanel. On exit,
 * the four lists picked in the panel are written to the shared RouterBean. The functional-block
 * map is cached on that bean, so it is fetched from the database only once.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IKnxRouterHandler;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.openide.WizardDescriptor;
import org.openide.util.RequestProcessor;

public class OpenCloseGroupPage extends AbstractWizardPage 
		implements WizardDescriptor.Panel {

	private String m_title = RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenPort_Title"); 
	private String m_name = RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenPort_Name");
	private String m_descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenPort_Descr");
	
	private GenericPanel m_component = null;
	
	private OpenCloseGroupVisualPanel m_centralPanel = null;
	
	/**
	 * One row of the group-index table: the group and whether it is shown as open.
	 */
	protected static class GroupIndexRow
	{
		public Boolean m_state;
		public GroupDescription m_groupDescription;
		
		public GroupIndexRow (GroupDescription groupDescription, Boolean state)
		{
			m_groupDescription = groupDescription;
			m_state = state;
		}
	}

	public OpenCloseGroupPage(ResourceBundle resourceBundle) {
		super(resourceBundle);
	}	

	public OpenCloseGroupPage(ResourceBundle resourceBundle, String idHelp) {
        this(resourceBundle);
        this.idHelp = idHelp;
    }

	public Component getComponent() {
		if (m_component == null)
		{
			m_centralPanel = new OpenCloseGroupVisualPanel();
			m_component = new GenericPanel(m_name, m_title, 
					m_descrText, m_centralPanel);
		}
		return m_component;
	}
	
	public void readSettings(Object settings) {
		// The table load runs asynchronously, so the title is normally set before the tables are
		// filled. Both steps need getComponent to have built the panels.
		RouterWizard wd = (RouterWizard)settings;
		RouterBean cr = wd.getRouterBean();
		
		updateOpenGroup(cr);
		DeviceBean bean = cr.getDeviceBean();
		updateTitle(bean);
	}

	public void storeSettings(Object settings) {
		RouterWizard wd = (RouterWizard)settings;
		RouterBean rb = wd.getRouterBean();
		// Overwrites all four open/close lists on the bean with the panel's current selections.
		rb.setOpenCloseGroups(m_centralPanel.getGroupIndexesToOpen(), 
				m_centralPanel.getGroupAddressesToOpen(),
				m_centralPanel.getGroupIndexesToClose(), 
				m_centralPanel.getGroupAddressesToClose());
	}

	private void updateTitle(DeviceBean db)
	{
		// The title becomes the page title followed by the device address in hex.
		String addr = CoreUtils.getHexAddress(db.getAddress());
		String title = m_title + " " + addr;
		m_component.setTitle(title);
	}	
			
	private void updateOpenGroup(final RouterBean cr) {
		
		// post returns at once and the work runs on the default RequestProcessor, with a waiting
		// dialog shown meanwhile.
		RequestProcessor.getDefault().post(new Runnable(){
			public void run(){
				
				DeviceBean dev = cr.getDeviceBean();
				// Tables are loaded only while the bean holds none of the four open/close lists;
				// if any of them is set, nothing is reloaded.
				if (cr.getOpenGroupAddresses() == null && cr.getCloseGroupAddresses() == null
					&& cr.getOpenGroupIndexes() == null && cr.getCloseGroupIndexes() == null)
				{
					try {
						BlockableWaitingDialog waitingDialog = 
							BlockableWaitingDialog.createWaitingDialog();
					
						try {
							waitingDialog.openNoWait();
							DeviceDescription dd = DbUtils.getDeviceDescription(dev);
							
							int configuratorKey = dd.getIdCentraleByMe();
							
							Map<Integer, List<Pair<Integer, Integer>>> fbMap = cr.getFunctionalBlockMap();
							// The functional-block map is read once per RouterBean and reused from
							// the bean afterwards.
							if (fbMap == null) {
								fbMap = DbUtils.getFunctionalBlock(configuratorKey);
								cr.setFunctionalBlockMap(fbMap);
							}
							updateOpenGroupIndexList(dev, fbMap, dd, configuratorKey);
							updateOpenGroupAddressList(dev, dd);
						} finally {
							// Closed in finally so that a failed query does not leave the dialog
							// open.
							waitingDialog.close();
						}
					} catch (ModelException ex) {
						// Failures of either kind are reported through ErrorManager, and the task
						// then ends.
						ErrorManager.getDefault().notify(ex);
					} catch (SQLException ex) {
						ErrorManager.getDefault().notify(ex);
					}
				}
				
			}
		});
	}

	/**
	 * Builds one GroupIndexRow per group of the router. It leaves out index 31, groups that end up
	 * covering no address, and groups whose application is SAI.
	 */
	private void updateOpenGroupIndexList(DeviceBean deviceBean, 
			Map<Integer, List<Pair<Integer, Integer>>> fbMap,
			DeviceDescription dd, int configuratorKey) throws SQLException, ModelException {
		IKnxRouterHandler knxRouterHandler = 
				CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getRouterHandler();
		
		List<GroupDescription> gdList =
			DbUtils.getGroupDescription(dd);
		
		IDeviceDescriptionDao ddDao = Utils.findDBFactory()
		.getTypedDao(IDeviceDescriptionDao.class);
		
		List<GroupDescription> list =
			ddDao.getOpenedGroupIndexesOnRouter(dd);
		
		IKnxIndexHandler indexHandler =
			CoreUtils.getPlantLibrary().getIndexHandler();
		
		List<GroupIndexRow> l = new ArrayList<GroupIndexRow>();
		for (Iterator iter = gdList.iterator(); iter.hasNext();) {
			GroupDescription groupDescription = (GroupDescription) iter.next();
			// Open according to the database; this relies on GroupDescription equality.
			boolean isOpened = list.contains(groupDescription);
			
			int indexPart = groupDescription.getGroupIndex();
			if (indexPart == 31)
				continue;
			
			// The handler receives a one-element set holding this group's own index.
			Set<Integer> groupIndexSet= new TreeSet<Integer>();
			groupIndexSet.add(indexPart);
		
			// getIdApplicazione is used as the enum ordinal, so it must fall within the range of
			// ApplicationType.
			ConfiguratorBean.ApplicationType appType = 
				ConfiguratorBean.ApplicationType.values()[
                                         	groupDescription.getByMeApplication().getIdApplicazione()];		
			int groupIndex = groupDescription.getGroupIndex();
		
			SortedSet<Integer> groupIndexAddressesSet = 
				knxRouterHandler.getGroupAddresses(appType, groupIndex, groupIndexSet, 
						configuratorKey, fbMap);
			
			// A group with RF devices also counts its own index as an address, so it is never
			// dropped as empty.
			if (!groupDescription.getRfDevices().isEmpty()) {
				groupIndexAddressesSet.add(indexPart);
			}
			
			boolean groupAddressOpenOnBean = isGroupIndexOpen(deviceBean, groupIndexAddressesSet); 
			
			if (!groupIndexAddressesSet.isEmpty())
			{
				ConfiguratorBean.ApplicationType type = indexHandler.getApplication(configuratorKey, indexPart);
				if (type != ConfiguratorBean.ApplicationType.SAI)
				{
					// A row is open if the database lists it as open or if any of its addresses is
					// open in the device's routing table.
					boolean isRowOpen = isOpened || groupAddressOpenOnBean;
					l.add(new GroupIndexRow(groupDescription, isRowOpen));
				}
			}
		}
		m_centralPanel.setupGroupIndexTable(l);
	}
	
	private void updateOpenGroupAddressList(DeviceBean db, DeviceDescription dd) throws SQLException {
		IDeviceDescriptionDao ddDao = Utils.findDBFactory()
				.getTypedDao(IDeviceDescriptionDao.class);
		
		List<Integer> list =
			ddDao.getOpenedGroupAddressesOnRouter(dd);
		
		// The address table lists the addresses that the database records as opened on this
		// router.
		m_centralPanel.setupGroupAddressTable(list);		
	}
	
	/**
	 * Returns true at the first address the router handler reports as open in the device's routing
	 * table; an empty set gives false.
	 */
	public static boolean isGroupIndexOpen(DeviceBean db, SortedSet<Integer> groupAddressSet) throws ModelException {
		
		IKnxRouterHandler knxRouterHandler = 
			CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getRouterHandler();
		
		// The handler works on a HashMap copy, so it cannot change the datapoint's own map.
		Map<String, Object> openingMapCopy = new HashMap<String, Object>(RouterUtils.getRoutingTableDpt(db).getValue());
		for (Integer address : groupAddressSet) {
			if (knxRouterHandler.isGroupAddressOpened(openingMapCopy , address))
			{
				return true;
			}	
		}
		
		return false;
	}
}
