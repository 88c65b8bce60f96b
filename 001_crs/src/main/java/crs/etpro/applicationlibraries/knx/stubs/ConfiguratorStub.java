/*
 * In-memory IConfigurator that records configurator addresses and, per address and application
 * type, sets of used and free indexes in public maps. The constructor seeds index sets for two
 * addresses. createConfigurator registers an address and then runs restoreIndexes, which
 * classifies each group and scene index through getApplication and records it as used. Conversions
 * between index, group address and application go to IndexOffsetStub, with a base offset chosen
 * from the physical address. removeConfigurator only accepts addresses added by
 * createConfigurator. clearFakeData, containsFakeConfigurator and containsFakeUsedIndex let
 * callers reset and inspect this state.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.IndexOffsetStub;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfiguratorStub implements IConfigurator
{
	/**
	 * Same value as the IndexOffsetStub constant. calculateGroupAddress and calculateIndex use it
	 * as the base for every address except A_BASE_OFFSET_2000_CONFIGURATOR_ADDRESS.
	 */
	public static final int BYME_DEFAULT_GROUP_ADDRESS_BASE = IndexOffsetStub.BYME_DEFAULT_GROUP_ADDRESS_BASE;

	/** Used as Configurator KNX address to simulate the initial address of the Configurator.
	 *  This fake address is used in this Stub as "old" address, in contrast to A_CONFIGURATOR_KEY.
	 * */
	public static final int A_CONFIGURATOR_ADDRESS = 0x10aa;
	/** Used as Configurator KNX address to simulate the initial address of the Configurator.
	 *  This fake address is used in this Stub as "old" address, in contrast to A_CONFIGURATOR_KEY.
	 * */
	public static final int ANOTHER_CONFIGURATOR_ADDRESS = 0x20aa;
	
	/** Used as Configurator ID on database to simulate the unic id of the Configurator.
	 *  This fake id is used in this Stub in association with A_CONFIGURATOR_ADDRESS. 
	 * */
	public static final int A_CONFIGURATOR_KEY = 5;
	/** Used as Configurator ID on database to simulate the unic id of the Configurator.
	 *  This fake id is used in this Stub in association with ANOTHER_CONFIGURATOR_ADDRESS. 
	 * */
	public static final int ANOTHER_CONFIGURATOR_KEY = 6;

	/** Used as SAI ID on database to simulate SAI Configurator, registered with this key.
	 * */
	public static final int SAI_CONFIGURATOR_KEY = 7;
	/** Used as Configurator KNX address to simulate the initial address of the Configurator has this SAI Configurator
	 * */
	public static final int SAI_CONFIGURATOR_ADDRESS = 0x00aa;

	/** Used as Configurator ID on database to simulate a Configurator whose group addresses use a different base offset.
	 * */
	public static final int A_BASE_OFFSET_2000_CONFIGURATOR_KEY = 2000;

	/** Used as Configurator KNX address for A_BASE_OFFSET_2000_CONFIGURATOR_KEY;
	 * */
	public static final int A_BASE_OFFSET_2000_CONFIGURATOR_ADDRESS = 0x0009;
	
	/**
	 * Addresses registered by createConfigurator. removeConfigurator checks this set, and the
	 * constructor never adds to it.
	 */
	public Set<Address> m_fakeConfiguratorAddresses = new HashSet<>();
	/**
	 * Used indexes keyed by configurator address, then by application type. The constructor and
	 * restoreIndexes fill it, and containsFakeUsedIndex reads it. Keys are matched through Address
	 * equals and hashCode.
	 */
	public Map<Address, Map<ApplicationType, Set<Integer>>> m_fakeConfUsedIndexes = new HashMap<>();
	/**
	 * Free indexes, with the same shape as the used map. The constructor seeds it, and
	 * removeConfigurator and clearFakeData drop entries from it.
	 */
	public Map<Address, Map<ApplicationType, Set<Integer>>> m_fakeConfFreeIndexes = new HashMap<>();
 
	/**
	 * Seeds only the index maps, so containsFakeConfigurator stays false for both addresses until
	 * createConfigurator is called with them.
	 */
	public ConfiguratorStub()
	{
		//Conf 1, the one with A_CONFIGURATOR_ADDRESS:
		addFakeUsedIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.AUTOMATION, 80, 81, 479);
		// 40 and 79 are CLIMATE_FROM_INDEX_PART (0x028) and CLIMATE_TO_INDEX_PART (0x04f). The
		// used values sit on the range limits, and the free values (42..78) sit just inside them.
		addFakeUsedIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.CLIMATE, 40, 41, 79);
		// 513 and 544 are LOCAL_SCENE_FROM_INDEX_PART (0x201) and LOCAL_SCENE_TO_INDEX_PART
		// (0x220).
		addFakeUsedIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.LOCAL_SCENE, 513, 514, 544);
		addFakeUsedIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.GLOBAL_SCENE, 545, 547, 576);
		//Conf 2, the one with ANOTHER_CONFIGURATOR_ADDRESS:
		addFakeUsedIndexes(new Address(ANOTHER_CONFIGURATOR_ADDRESS), ApplicationType.LOAD_MANAGER, 32, 33, 39);
		// 1 and 31 are SAI_FROM_INDEX_PART and SAI_TO_INDEX_PART. The second configurator holds
		// only LOAD_MANAGER and SAI indexes.
		addFakeUsedIndexes(new Address(ANOTHER_CONFIGURATOR_ADDRESS), ApplicationType.SAI, 1, 2, 31);

		// No free value repeats a used value for the same address and application. For example,
		// AUTOMATION is used {80, 81, 479} and free {82, 83, 478}.
		addFakeFreeIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.AUTOMATION, 82, 83, 478);
		addFakeFreeIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.CLIMATE, 42, 43, 78);
		addFakeFreeIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.LOCAL_SCENE, 515, 516, 543);
		addFakeFreeIndexes(new Address(A_CONFIGURATOR_ADDRESS), ApplicationType.GLOBAL_SCENE, 548, 549, 575);
		addFakeFreeIndexes(new Address(ANOTHER_CONFIGURATOR_ADDRESS), ApplicationType.LOAD_MANAGER, 34, 35, 38);
		addFakeFreeIndexes(new Address(ANOTHER_CONFIGURATOR_ADDRESS), ApplicationType.SAI, 3, 4, 30);
	}
	
	/**
	 * Gets or creates the per-application map for the address, then adds the values to it. Calling
	 * with no values still leaves an empty set for the application.
	 */
	protected void addFakeUsedIndexes(Address a_configuratorKey, ApplicationType a_application, Integer... a_values)
	{
		Map<ApplicationType, Set<Integer>> confUsedIndexes = null;
		if(m_fakeConfUsedIndexes.containsKey(a_configuratorKey))
			confUsedIndexes = m_fakeConfUsedIndexes.get(a_configuratorKey);
		else
		{
			confUsedIndexes = new HashMap<>();
			m_fakeConfUsedIndexes.put(a_configuratorKey, confUsedIndexes);
		}
		addFakeIndexes(confUsedIndexes, a_application, a_values);
	}

	/**
	 * Same steps as addFakeUsedIndexes, but on m_fakeConfFreeIndexes.
	 */
	protected void addFakeFreeIndexes(Address a_configuratorKey, ApplicationType a_application, Integer... a_values)
	{
		Map<ApplicationType, Set<Integer>> confFreeIndexes = new HashMap<>();
		if(m_fakeConfFreeIndexes.containsKey(a_configuratorKey))
			confFreeIndexes = m_fakeConfFreeIndexes.get(a_configuratorKey);
		else
		{
			confFreeIndexes = new HashMap<>();
			m_fakeConfFreeIndexes.put(a_configuratorKey, confFreeIndexes);
		}
		addFakeIndexes(confFreeIndexes, a_application, a_values);
	}
	
	/**
	 * Shared by both seeding helpers. It creates the set for an application on first use and then
	 * adds to it. Example: adding CLIMATE 40 and then CLIMATE 40, 41 leaves {40, 41}, because the
	 * set drops duplicates.
	 */
	protected void addFakeIndexes(Map<ApplicationType, Set<Integer>> a_confIndexes, ApplicationType a_application, Integer... a_values)
	{
		Set<Integer> appIndexes = null;
		if(a_confIndexes.containsKey(a_application))
			appIndexes = a_confIndexes.get(a_application);
		else
		{
			appIndexes = new HashSet<>();
			a_confIndexes.put(a_application, appIndexes);
		}
		// Arrays.asList wraps the varargs array, and addAll copies its elements into the set.
		appIndexes.addAll(Arrays.asList(a_values));
	}
	
	/**
	 * Registers the address before restoring indexes. If restoreIndexes throws, the address stays
	 * registered while only some indexes are recorded. The beans in both lists receive their
	 * application as a side effect.
	 */
	@Override
	public void createConfigurator(ConfiguratorBean a_configurator, List<GroupIndexBean> a_groups, List<SceneIndexBean> a_scenes) throws ApplicationLibrariesException
	{
		m_fakeConfiguratorAddresses.add(a_configurator.getAddress());
		restoreIndexes(a_configurator.getAddress(), a_groups, a_scenes);
	}

	/**
	 * Maps a DPT name to its fixed group address. Several names share one value: three status DPTs
	 * map to 0XA02 and four demand DPTs map to 0XA03. The static block fills it once.
	 */
	public static final Map<String, Integer> DPTS_WITH_FIXED_GROUPS_ADDRESS = new HashMap<>();
	static
	{
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDeviceStatus", 0XA02);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDeviceStatusBadge", 0XA02);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDeviceStatusTransponder", 0XA02);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDemand", 0XA03);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDemandTastierino", 0XA03);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDemandBadge", 0XA03);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTDemandTransponder", 0XA03);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTActivationDeactivationSAI", 0XA04);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTSystemStatusLed", 0XA11);
        DPTS_WITH_FIXED_GROUPS_ADDRESS.put("DPTSystemSound", 0XA12);
	}
    /** group address used when function block isn't configured in an index	 */
    public static final int UNDEFINED_GROUP_ADDRESS = -1;

    /**
     * Holds the same values as the map entries above, available as plain constants.
     */
    public static final int DPT_DEVICE_STATUS_FIXED_GROUP_ADDRESS = 0XA02;
    public static final int DPT_DEMAND_FIXED_GROUP_ADDRESS = 0XA03;
    public static final int DPT_SAI_FIXED_GROUP_ADDRESS = 0XA04;
    public static final int DPT_SYSTEM_STATUS_FIXED_GROUP_ADDRESS = 0XA11;
    public static final int DPT_SYSTEM_SOUND_FIXED_GROUP_ADDRESS = 0XA12;

    public static final int BYME_LOCAL_SCENES_ADDRESS_OFFSET    = 0;
    public static final int BYME_GLOBAL_SCENES_ADDRESS_OFFSET   = BYME_LOCAL_SCENES_ADDRESS_OFFSET  + 32;
    /**
     * Works out to 0 + 32 + 32 = 64.
     */
    public static final int BYME_GROUP_INDEXES_ADDRESS_OFFSET   = BYME_GLOBAL_SCENES_ADDRESS_OFFSET + 32;
    public static final int BYME_GROUP_INDEX_STEP               = 8;

	/** limits for local scene indexes	 */
	public static final int LOCAL_SCENE_FROM_INDEX_PART = 0x201;
	/**
	 * 0x201..0x220 is 513..544, which is 32 indexes. That matches the 32 gap between the local and
	 * global scene offsets.
	 */
	public static final int LOCAL_SCENE_TO_INDEX_PART	= 0x220;
	/** limits for global scene indexes	 */
	public static final int GLOBAL_SCENE_FROM_INDEX_PART= 0x221;
	/**
	 * 0x221..0x240 is 545..576, also 32 indexes.
	 */
	public static final int GLOBAL_SCENE_TO_INDEX_PART	= 0x240;
	/** limits for router index	 */
	public static final int ROUTER_INDEX_PART			= 0x241;
	/** limits for GSM gateway index	 */
	public static final int GSM_INDEX_PART				= 0x242;
	/** limits for USB gateway index	 */
	public static final int USB_INDEX_PART				= 0x243;
	/** limits for SAI group indexes	 */
	public static final int SAI_FROM_INDEX_PART			= 0x001;
	/**
	 * Covers 1..31.
	 */
	public static final int SAI_TO_INDEX_PART			= 0x01f;
	/** limits for CARICHI group indexes	 */
	public static final int LOAD_MANAGER_FROM_INDEX_PART= 0x020;
	/**
	 * Covers 32..39.
	 */
	public static final int LOAD_MANAGER_TO_INDEX_PART	= 0x027;
	/** limits for CLIMA group indexes	 */
	public static final int CLIMATE_FROM_INDEX_PART		= 0x028;
	/**
	 * Covers 40..79.
	 */
	public static final int CLIMATE_TO_INDEX_PART		= 0x04f;
	/** limits for AUTONOMO group indexes	 */
	public static final int AUTOMATION_FROM_INDEX_PART	= 0x050;
	/**
	 * Covers 80..479.
	 */
	public static final int AUTOMATION_TO_INDEX_PART	= 0x1df;
	
	/**
	 * Holds the same set reference as IndexOffsetStub, not a copy.
	 */
	public static final Set<String> UNKNOWN_GROUP_INDEX_DPTS = IndexOffsetStub.UNKNOWN_GROUP_INDEX_DPTS;
	
	/**
	 * Uses base 0x2000 only when the physical address equals
	 * A_BASE_OFFSET_2000_CONFIGURATOR_ADDRESS (0x0009), and the default base otherwise.
	 * calculateIndex picks its base the same way, so converting in either direction uses the same
	 * base.
	 */
	@Override
	public int calculateGroupAddress(Address a_confKey, int a_index, String a_dpt) throws ApplicationLibrariesException
	{
		int baseOffset = BYME_DEFAULT_GROUP_ADDRESS_BASE;
		if(a_confKey.getPhysicalAddress() == A_BASE_OFFSET_2000_CONFIGURATOR_ADDRESS)
			baseOffset = 0x2000;
		return IndexOffsetStub.calculateGroupAddress(a_confKey.getPhysicalAddress(), a_index, a_dpt, baseOffset);
	}

	/**
	 * Throws ItemNotFoundException for an address that was only seeded by the constructor, such as
	 * A_CONFIGURATOR_ADDRESS on a fresh instance; its index sets are then left in place. On
	 * success it drops the address and both of its index maps.
	 */
	@Override
	public void removeConfigurator(Address a_confKey) throws ApplicationLibrariesException
	{
		if(!m_fakeConfiguratorAddresses.contains(a_confKey))
			throw new ItemNotFoundException("Can't remove Configurator [" + a_confKey + "]; not found.");

		if(m_fakeConfUsedIndexes.containsKey(a_confKey))
			m_fakeConfUsedIndexes.remove(a_confKey);
		if(m_fakeConfFreeIndexes.containsKey(a_confKey))
			m_fakeConfFreeIndexes.remove(a_confKey);

		m_fakeConfiguratorAddresses.remove(a_confKey);
		
	}

	/**
	 * Only the physical address is passed on. Registration is not checked, so unregistered
	 * addresses also get a result.
	 */
	@Override
	public int getIndexOffset(Address a_confKey, ApplicationType a_app) throws ApplicationLibrariesException
	{
		return IndexOffsetStub.getIndexOffset(a_confKey.getPhysicalAddress(), a_app);
	}

	/**
	 * restoreIndexes relies on this to pick the application under which each restored index is
	 * stored.
	 */
	@Override
	public ApplicationType getApplication(Address a_confKey, int a_index) throws ApplicationLibrariesException
	{
		return IndexOffsetStub.getApplication(a_confKey.getPhysicalAddress(), a_index);
	}

	@Override
	public List<DeviceBean> getIndexDeviceFBs(Address a_confKey, int a_index) throws ApplicationLibrariesException
	{
		// Returns a new empty list for any input.
		return new ArrayList<>();
	}

	@Override
	public int calculateIndex(Address a_confKey, int a_groupAddress, String a_dpt) throws ApplicationLibrariesException
	{
		int baseOffset = BYME_DEFAULT_GROUP_ADDRESS_BASE;
		
		if(a_confKey.getPhysicalAddress() == A_BASE_OFFSET_2000_CONFIGURATOR_ADDRESS)
			baseOffset = 0x2000;

		return IndexOffsetStub.calculateIndex(a_confKey.getPhysicalAddress(), a_groupAddress, a_dpt, baseOffset);	
	}

	/**
	 * Handles groups and scenes the same way. Each index is classified by getApplication, the
	 * result is written back into the bean, and the index is added to the used set under that
	 * application. Empty lists leave everything unchanged.
	 */
	@Override
	public void restoreIndexes(Address a_confKey, List<GroupIndexBean> a_groups, List<SceneIndexBean> a_scenes)	throws ApplicationLibrariesException 
	{
		for(GroupIndexBean curGroup : a_groups)
		{
			int curGroupIndex = curGroup.getIndex();
			ApplicationType curGroupApp = getApplication(a_confKey, curGroupIndex);
			// Changes the caller's bean in place.
			curGroup.setApplication(curGroupApp);

			// Fails through getApplication for an index it cannot classify, in which case earlier
			// beans are already recorded.
			addFakeUsedIndexes(a_confKey, curGroupApp, curGroupIndex);
		}

		for(SceneIndexBean curScene : a_scenes)
		{
			int curSceneIndex = curScene.getIndex();
			ApplicationType curSceneApp = getApplication(a_confKey, curSceneIndex);
			curScene.setApplication(curSceneApp);

			addFakeUsedIndexes(a_confKey, curSceneApp, curSceneIndex);
		}
	}

	/**
	 * Returns a fresh copy on each call, so a caller can change it without touching the static
	 * table. a_confKey is not read, so every configurator gets the same entries.
	 */
	@Override
	public Map<String, Integer> getFixedDptsGroupAddresses(Address a_confKey)
	{
		return new HashMap<>(DPTS_WITH_FIXED_GROUPS_ADDRESS);
	}
	
	/**
	 * Also removes the constructor's seeded indexes. Only a new instance brings them back.
	 */
	public void clearFakeData()
	{
		m_fakeConfiguratorAddresses.clear();
		m_fakeConfUsedIndexes.clear();
		m_fakeConfFreeIndexes.clear();
	}
	
	public boolean containsFakeConfigurator(Address a_confKey)
	{
		return m_fakeConfiguratorAddresses.contains(a_confKey);
	}

	/**
	 * Returns false when the address or the application has no entry. It does not check whether
	 * the configurator is registered.
	 */
	public boolean containsFakeUsedIndex(Address a_confKey, ApplicationType a_application, int a_index)
	{
		boolean bFound = false;
		if(m_fakeConfUsedIndexes.containsKey(a_confKey))
		{
			Map<ApplicationType, Set<Integer>> appIndexes = m_fakeConfUsedIndexes.get(a_confKey);
			if(appIndexes.containsKey(a_application))
				bFound = appIndexes.get(a_application).contains(a_index);
		}
		return bFound;
	}
	
	@Override
	public void createIndex(Address a_confKey, int a_index, int a_area, int a_line) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ApplicationType> getApplications(Address a_confKey) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean hasIndex(Address a_confKey, int a_index) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Reports true for any configurator, device and functional block.
	 */
	@Override
	public boolean hasFunctionalBlock(Address a_confKey, int a_devId, int a_fbNumber) throws ApplicationLibrariesException
	{
		return true;
	}

	@Override
	public void removeIndex(Address a_confKey, int a_index) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeFbFromIndex(Address a_confKey, int a_index, int a_devId, int a_fbid) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeFbFromIndexOnMemoryOnly(Address a_confKey, int a_index, int a_devId, int a_fbid) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Integer> getFreeIndexes(Address a_confKey, ApplicationType a_application) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Integer> getInUseIndexes(Address a_confKey, ApplicationType a_application) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Integer> getFbIndexes(Address a_confKey, int a_devId, int a_fbid, ApplicationType a_application) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Integer> getIndexesCanConfigureItemInApplication(ApplicationType a_application, Address a_configuratorId, Address a_itemId, int a_fbid)throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet."); 
	}

	@Override
	public AvailableChannels getIndexChannel(Address a_confKey, int a_index) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet."); 
	}

	@Override
	public void addEmptyIndex(Address a_configuratorId, int a_index) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet."); 
	}

	@Override
	public List<Integer> getFbidsCanBeConfiguredInIndex(Address a_configuratorId, int a_IndexNumber, Address a_cbAddress) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet."); 
	}

	@Override
	public void addCcfbToCcindex(Address a_configuratorId, int a_IndexNumber, Address a_cbAddress, int a_baseFbId) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet."); 
	}

	@Override
	public void removeCcfbToCcindex(Address a_configuratorId, int a_IndexNumber, Address a_cbAddress, int a_baseFbId) throws ApplicationLibrariesException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
