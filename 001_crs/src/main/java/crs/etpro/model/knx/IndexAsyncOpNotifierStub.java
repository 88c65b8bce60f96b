/*
 * Base for stub notifiers that simulate asynchronous index-configuration operations over a shared
 * in-memory record of configured audio indexes. Callers first wire in the shared maps and the
 * memory updater with setSharedData, then set the configurator, application type and audio index
 * with setCurOpInvolvedData, and then call run, which delegates to a subclass's
 * simulateNotifications. Subclasses use addStubIndex and removeStubIndex to keep the two shared
 * maps in step, and addGroupAddress to bind a device FB to the current index through the memory
 * updater. Model errors raised while simulating are logged, not propagated.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;
import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class IndexAsyncOpNotifierStub extends AsyncOpNotifierStub
{
	public static final Set<String> FIXED_GROUP_ADDRESS_AUDIO_DPTS = new HashSet<String>();
	static 
	{
		FIXED_GROUP_ADDRESS_AUDIO_DPTS.add("DPTGenericCommandTx");
		FIXED_GROUP_ADDRESS_AUDIO_DPTS.add("DPTCall");
		FIXED_GROUP_ADDRESS_AUDIO_DPTS.add("DPTInfoTx");
		FIXED_GROUP_ADDRESS_AUDIO_DPTS.add("DPT_Mute");
	}
	
	/**
	 * Maps each audio index to its channel name; it holds the reference passed to setSharedData,
	 * so any other holder of the same map sees its changes.
	 */
	Map<Integer, String> g_stubConfiguredAudioIndexesChannels;
	/**
	 * Maps each audio index to the device/FB-id pairs configured for it; addStubIndex and
	 * removeStubIndex keep its keys matching the channel map.
	 */
	Map<Integer, List<Pair<DeviceBean, Integer>>> g_stubConfiguredAudioDeviceFbs;

	AppLibsMemUpdater g_appLibsMemUpdater;
	
	static final int UNDEFINED_AUDIO_INDEX = -1;
	
	/**
	 * -1, NONE and UNDEFINED_AUDIO_INDEX mark values not yet set by setCurOpInvolvedData;
	 * addGroupAddress asserts all three, while run checks only the audio index.
	 */
	int m_curOpConfiguratorKey = -1;
	ConfiguratorBean m_curConfiguratorBean;
	ApplicationType m_curOpInvolvedAppType = ApplicationType.NONE;
	int m_curOpInvolvedAudioIndex = UNDEFINED_AUDIO_INDEX;

	IKnxPersistentPlants m_persistentPlants;
	
	protected static DeviceFilter s_deviceFilter = new DeviceFilter();

	protected static List<SceneIndexBean> FAKE_SCENE_IDEXES = new ArrayList<SceneIndexBean>();
	protected static List<Integer> FAKE_VIRTUAL_DEVICES_ADDRESSES = new ArrayList<Integer>();

	IndexAsyncOpNotifierStub(
	   String opName, String opDescription, IAsyncOpObserver<DeviceBean> observer,
	   IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache)
	{
		super(opName, opDescription, observer, appLibs, devicesCache);		
		m_notifierStubName = this.getClass().getName() + ": " + m_opName;		
		m_persistentPlants = persistentPlants;
	}

	void setSharedData(Map<Integer, String> stubConfiguredAudioIndexesChannels,
					   Map<Integer, List<Pair<DeviceBean, Integer>>> stubConfiguredAudioDeviceFbs,
					   AppLibsMemUpdater appLibsMemUpdater)
	{
		g_stubConfiguredAudioIndexesChannels = stubConfiguredAudioIndexesChannels;
		g_stubConfiguredAudioDeviceFbs = stubConfiguredAudioDeviceFbs;
		g_appLibsMemUpdater = appLibsMemUpdater;
	}

	void setCurOpInvolvedData(int configuratorKey, ApplicationType appType, int audioIndex) throws PersistenceException
	{
		m_curOpConfiguratorKey = configuratorKey;
		// The bean is loaded here so addGroupAddress can read its address; if this throws, the key
		// has already changed but the bean, application type and index keep their old values.
		m_curConfiguratorBean = m_persistentPlants.getConfigurator(m_curOpConfiguratorKey);
		m_curOpInvolvedAppType = appType;
		m_curOpInvolvedAudioIndex = audioIndex;
	}

	@Override
	public void run()
	{
		// Without an audio index nothing is simulated; a missing configurator key shows up only
		// later, through addGroupAddress's assertions when they are enabled.
		if (m_curOpInvolvedAudioIndex == -1)
		{
			DeviceBeanPrinter.logSevere(m_notifierStubName + " - Error: involved index (m_curOpInvolvedAudioIndex) not set while launching " + m_notifierStubName + ".");
		}
		else
		{
			try
			{
				simulateNotifications();
			}
			catch (ModelException excAppLibs)
			{
				DeviceBeanPrinter.logSevere(m_notifierStubName + " - Error: " + excAppLibs);
			}
		}
	}

	protected abstract void simulateNotifications() throws ModelException;

	protected void addStubIndex(int audioIndex)
	{
		// Existing entries are left alone, so calling this again for an index keeps its stored
		// channel and its accumulated pairs; a new index starts as CH_Audio with an empty list.
		if (!g_stubConfiguredAudioIndexesChannels.containsKey(audioIndex))
		{
			g_stubConfiguredAudioIndexesChannels.put(audioIndex, FunctionalBlockBean.AvailableChannels.CH_Audio.name());
		}

		if (!g_stubConfiguredAudioDeviceFbs.containsKey(audioIndex))
		{
			g_stubConfiguredAudioDeviceFbs.put(audioIndex, new ArrayList<Pair<DeviceBean, Integer>>());
		}
	}

	protected void removeStubIndex(int audioIndex)
	{
		// Both entries are removed together, keeping the two maps' keys aligned.
		g_stubConfiguredAudioIndexesChannels.remove(audioIndex);

		g_stubConfiguredAudioDeviceFbs.remove(audioIndex);
	}

	protected boolean isAudioChannel(String curIndexChannel)
	{
		// Exact, case-sensitive match against five channel enum names.
		return curIndexChannel.equals(FunctionalBlockBean.AvailableChannels.CH_Audio.name())
				|| curIndexChannel.equals(FunctionalBlockBean.AvailableChannels.CH_AudioExtended.name())
				|| curIndexChannel.equals(FunctionalBlockBean.AvailableChannels.CH_RCAInput.name())
				|| curIndexChannel.equals(FunctionalBlockBean.AvailableChannels.CH_RadioFM.name())
				|| curIndexChannel.equals(FunctionalBlockBean.AvailableChannels.CH_RadioFMExtended.name());
	}

	protected void addGroupAddress(DeviceBean device, int configuredFbIndex) throws PersistenceException
	{
		assert m_curOpConfiguratorKey != -1 : m_notifierStubName + ".addGroupAddress(): Configurator key for current asynch op " + m_opName + " not set.";
		assert m_curOpInvolvedAppType != ApplicationType.NONE : m_notifierStubName + ".addGroupAddress(): Involved application type for current asynch op " + m_opName + " not set.";
		assert m_curOpInvolvedAudioIndex != UNDEFINED_AUDIO_INDEX : m_notifierStubName + ".addGroupAddress(): Involved audio index for current asynch op " + m_opName + " not set.";
		
		// The fake index combines the address of the configurator bean loaded in
		// setCurOpInvolvedData with the current application type and audio index.
		List<GroupIndexBean> fakeGroupIndexes  = buildFakeGroupIndex(m_curConfiguratorBean.getAddress(), m_curOpInvolvedAppType,
																	 m_curOpInvolvedAudioIndex, device, configuredFbIndex);
		
		String errMsg = "simulating add of groupAddress for index [" + m_curOpInvolvedAudioIndex + "] in device and FB [" + device.getAddress() + "," + configuredFbIndex + "] - ";

		try
		{
			List<InfoBean> infos = new ArrayList<InfoBean>();

			List<DeviceBean> devices = new ArrayList<DeviceBean>();
			devices.add(device);
			// Anything initDevicesLinks leaves in infos is logged as a warning, and a
			// ModelException is logged as severe and not rethrown, so callers never see a failure
			// here.
			g_appLibsMemUpdater.initDevicesLinks(infos, devices, m_curOpConfiguratorKey, fakeGroupIndexes, FAKE_SCENE_IDEXES, FAKE_VIRTUAL_DEVICES_ADDRESSES);

			if (!infos.isEmpty())
			{
				DeviceBeanPrinter.logWarning(m_notifierStubName + ".addGroupAddress(): [" + infos.size() + "] warnings found " + errMsg + infos);
			}
		}
		catch (ModelException excModel)
		{
			DeviceBeanPrinter.logSevere(m_notifierStubName + ".addGroupAddress(): error " + errMsg + excModel);
		}
	}

	//--------------------------------------------------------------------------
	// Builds a list holding one fake GroupIndexBean that binds the given device FB
	// to the involved index.
	//--------------------------------------------------------------------------
	private List<GroupIndexBean> buildFakeGroupIndex(Address configuratorAddress, ApplicationType appType, int involvedIndex,
													 DeviceBean device, int configuredFbIndex) throws PersistenceException
	{
		List<GroupIndexBean> fakeGroupIndexes = new ArrayList<GroupIndexBean>();

		GroupIndexBean fakeGi = new GroupIndexBean(configuratorAddress, involvedIndex);
		fakeGi.setConfiguratorKey(configuratorAddress);
		fakeGi.setApplication(appType);
		fakeGi.setIndex(involvedIndex);
		fakeGi.addFbIndex(device.getAddress(), configuredFbIndex);
		fakeGroupIndexes.add(fakeGi);

		return fakeGroupIndexes;
	}
}
