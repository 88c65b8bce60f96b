/*
 * Handles KNX scenes for a configurator: each scene has activator function blocks and names
 * listener groups by number. Bus-facing methods first require logical bus communication, load the
 * configurator and call the library scene handler. Some make that call directly; others wrap it in
 * an invoker that the logical-mode operation poll runs later and reports to an observer.
 * initSceneIndexes loads the persisted scenes and partitions them, indexes all groups by number,
 * checks each scene's activators and then adds the blocks of its listener groups to the scene.
 * Inconsistent data does not abort it; each problem becomes a warning appended to the caller's
 * infos list.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.warning.WarningBean;
import crs.utils.tuple.Pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scene counterpart of KnxIndexHandlerImpl: the persistence, library, operation-poll and
 * memory-updater fields, buildPartitionedIndexes and isSceneDpt all come from that parent class.
 */
public class KnxSceneIndexHandlerImpl extends KnxIndexHandlerImpl implements IKnxSceneIndexHandler {

	/**
	 * The poll receives these names with the prefix "KnxSceneIndexHandler.", for example
	 * "KnxSceneIndexHandler.configureSceneListeners".
	 */
	public static final String CONFIGURE_SCENE_LISTENERS_OP_NAME = "configureSceneListeners";
	public static final String REMOVE_SCENE_LISTENERS_OP_NAME = "removeSceneListeners";

	/**
	 * Function block name prefixes, matched with startsWith in isEnabledSceneActivatorFB_Part, so
	 * any block name that begins with an entry counts.
	 */
	public static final Set<String> ENABLED_SCENE_ACTIVATORS_FB_NAMES_PREFIXES =
		new HashSet<String>();
	static {
		ENABLED_SCENE_ACTIVATORS_FB_NAMES_PREFIXES.add("ConvimarBasculante");
		ENABLED_SCENE_ACTIVATORS_FB_NAMES_PREFIXES.add("ConvimarRicevitoreIR");
	}

	/**
	 * Whole device names; membership tests on a HashSet of strings match exact names only, unlike
	 * the prefix set above.
	 */
	public static final Set<String> NO_SCENE_LISTENER_DEVICES = new HashSet<String>();
	static {
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAISensoreIR");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIMiniPIR0D");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIMiniPIR");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarInterfacciaContatti");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarInterfacciaContatti2InM");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIInterfacciaContatti12V");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIInterfacciaContatti12V0B");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIInterfacciaContatti2Ingressi");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIInterfacciaContatti2Ingressi8F");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarInterfacciaEnOcean");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIDoppiaTecnologia");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIDoppiaTecnologia97");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIDoppiaTecnologiaIncasso");
		NO_SCENE_LISTENER_DEVICES.add("ConvimarSAIDoppiaTecnologiaIncasso0C");
		NO_SCENE_LISTENER_DEVICES.add("ByMeTouch3M");
		NO_SCENE_LISTENER_DEVICES.add("ByMeTouch4M");
		NO_SCENE_LISTENER_DEVICES.add("ByMeTouch3MColor");
		NO_SCENE_LISTENER_DEVICES.add("ByMeTouchVTS8");
	}

	/**
	 * Another exact-name set, filled once by the static block when the class loads.
	 */
	public static final Set<String> CLIMA_FANCOIL_ENABLED_SCENE_LISTENER_DEVICES =
		new HashSet<String>();
	static {
		CLIMA_FANCOIL_ENABLED_SCENE_LISTENER_DEVICES.add("ConvimarTermostato");
		CLIMA_FANCOIL_ENABLED_SCENE_LISTENER_DEVICES.add("ConvimarTermostatoFancoil");
		CLIMA_FANCOIL_ENABLED_SCENE_LISTENER_DEVICES.add("ConvimarTermostato_H");
	}

	public KnxSceneIndexHandlerImpl( IKnxPersistentPlants persistentPlants,
										IBusCommunicationHandler busCommHandler,
										IKnxApplicationLibraries appLibs,
										DevicesCache devicesCache) {
		super(persistentPlants, busCommHandler, appLibs, devicesCache);
	}

	/**
	 * Queues the configuration of the given groups as listeners of a scene instead of performing
	 * it. The bus-mode check and configurator lookup run now, so their failures reach the caller
	 * as ModelException. The library call runs later, when the logical-mode poll invokes the
	 * invoker, and its outcome goes to the observer.
	 */
	public void configureSceneListeners( int configuratorKey, int sceneIndexPart,
										 List<Integer> groupIndexesPart,
										 IAsyncOpObserver<DeviceBean> observer)
			throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		// The anonymous invoker captures the configurator and the list reference, so any change
		// the caller makes to groupIndexesPart before the poll invokes it is seen by the library
		// call.
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			@Override
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getSceneHandler().configureListeners(
						configurator.getAddress(), sceneIndexPart, groupIndexesPart);
			}
			@Override
			public String getOpDescription() {
				// With a list of 4 and 7 and scene 2 this gives "Configuring scene listeners [4,
				// 7] for scene [2].".
				return "Configuring scene listeners "+groupIndexesPart+
						" for scene ["+sceneIndexPart+"].";
			}
		};
		asyncOpPoll.startObservingOp( "KnxSceneIndexHandler."+CONFIGURE_SCENE_LISTENERS_OP_NAME,
									  opInvoker, observer );
	}

	/**
	 * Synchronous, like learnSceneListeners and activateScene below: the scene handler runs on the
	 * caller's thread and its exceptions propagate directly.
	 */
	public void identifySceneListeners( int configuratorKey, int sceneIndexPart )
			throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		m_appLibs.getSceneHandler().identifyListeners(configurator.getAddress(), sceneIndexPart);
	}

	public void learnSceneListeners( int configuratorKey, int sceneIndexPart )
			throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		m_appLibs.getSceneHandler().learnListeners(configurator.getAddress(), sceneIndexPart);
	}

	public void activateScene( int configuratorKey, int sceneIndexPart ) throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		m_appLibs.getSceneHandler().activate(configurator.getAddress(), sceneIndexPart);
	}

	/**
	 * Addresses and fbid come from the caller, so no configurator lookup is made; only the
	 * bus-mode check precedes the library call.
	 */
	public void removeListenerFromSceneOnLine( Address configuratorAddress, Address deviceAddress,
											   int fbid, int sceneIndexPart ) throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		m_appLibs.getSceneHandler().removeListenerFromSceneOnLine(configuratorAddress, deviceAddress, fbid, sceneIndexPart);
	}

	public void addListenerToScene( Address configuratorAddress, Address deviceAddress, int fbid,
									int sceneIndex ) throws ModelException {
		m_appLibs.getSceneHandler().addListenerToScene(configuratorAddress, deviceAddress, fbid, sceneIndex);
	}

	public void addListenerToSceneOnLine( Address configuratorAddress, Address deviceAddress,
										  int fbid, int sceneIndex ) throws ModelException {
		m_appLibs.getSceneHandler().addListenerToSceneOnLine(configuratorAddress, deviceAddress, fbid, sceneIndex);
	}

	/**
	 * Single-group form of the queued removal. It checks now and runs later, as
	 * configureSceneListeners does, and passes one group number to removeListener.
	 */
	public void removeSceneListener( int configuratorKey, int sceneIndexPart, int groupIndexPart,
									 IAsyncOpObserver<DeviceBean> observer )
			throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			@Override
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getSceneHandler().removeListener(
						configurator.getAddress(), sceneIndexPart, groupIndexPart);
			}
			@Override
			public String getOpDescription() {
				return "Removing scene listener ["+groupIndexPart+"]"+
						" for scene ["+sceneIndexPart+"].";
			}
		};
		asyncOpPoll.startObservingOp( "KnxSceneIndexHandler.removeSceneListener",
									  opInvoker, observer );
	}

	/**
	 * Multi-group form: the whole list goes to removeListenersIndexes in one library call, queued
	 * under REMOVE_SCENE_LISTENERS_OP_NAME.
	 */
	public void removeSceneListeners( int configuratorKey, int sceneIndexPart,
									  List<Integer> groupIndexesPart,
									  IAsyncOpObserver<DeviceBean> observer )
			throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			@Override
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getSceneHandler().removeListenersIndexes(
						configurator.getAddress(), sceneIndexPart, groupIndexesPart);
			}
			@Override
			public String getOpDescription() {
				return "Removing scene listener "+groupIndexesPart+
						" for scene ["+sceneIndexPart+"].";
			}
		};
		asyncOpPoll.startObservingOp( "KnxSceneIndexHandler."+REMOVE_SCENE_LISTENERS_OP_NAME,
									  opInvoker, observer );
	}

	/**
	 * Returns the configurator's persisted scenes keyed by application, after each scene has
	 * gained the device/FB pairs of its listener groups. groupIndexes is flattened across
	 * applications because a scene names its listener groups by number alone. If loading fails,
	 * the method still runs over an empty map, returns it and records one warning.
	 */
	public Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> initSceneIndexes(
			List<InfoBean> infos, int configuratorKey,
			Map<ConfiguratorBean.ApplicationType,List<GroupIndexBean>> groupIndexes,
			List<DeviceBean> devices, List<Integer> virutalDevicesAddresses )
			throws ModelException {

		// This runs first, before any findFb lookup below goes through the same updater.
		m_appLibsMemUpdater.initVirtualDevicesAddresses(virutalDevicesAddresses);
		Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> appScenesColl =
				new HashMap<ConfiguratorBean.ApplicationType, List<SceneIndexBean>>();
		// If the load throws PersistenceException, the empty map created above is kept as the
		// fallback.
		try {
			appScenesColl = m_persistentPlants.getSceneIndexesFromConfiguratorKey(configuratorKey);
		} catch (PersistenceException excPersistence) {
			infos.add(new WarningBean("Error loading scene indexes data for configurator ["+
									  configuratorKey+"] - "+excPersistence));
		}
		// A map of List<SceneIndexBean> is not a subtype of a map of List<? extends IndexBean>, so
		// the code passes the same map object through an unchecked double cast via Map<?,?>.
		buildPartitionedIndexes(infos, configuratorKey, 
								(Map<ConfiguratorBean.ApplicationType, List<? extends IndexBean>>)(Map<?,?>)appScenesColl);
		Map<Integer, GroupIndexBean> groupIndexesColl = new HashMap<Integer, GroupIndexBean>();
		for (List<GroupIndexBean> appGroups : groupIndexes.values()) {
			for (GroupIndexBean group : appGroups) {
				int index = group.getIndex();
				// Group numbers must be unique across applications. If group 5 exists in two
				// applications, a warning is added and the group iterated last replaces the
				// earlier one.
				if (groupIndexesColl.containsKey(index)) {
					infos.add(new WarningBean(
							"Inconsistent data for scenes initialization: found clashing (not partioned) groupIndex ["+
							group.getApplication().toString()+":"+index+"]."));
				}
				groupIndexesColl.put(index, group);
			}
		}
		DeviceFilter filter = new DeviceFilter();
		String opMsg = "initializing scenes data";
		String fbDetailMsg = "activator";
		Collection<List<SceneIndexBean>> sceneIndexesColl = appScenesColl.values();
		for (List<SceneIndexBean> sceneIndexes : sceneIndexesColl) {
			for (SceneIndexBean sceneIndexBean : sceneIndexes) {
				// Each pair is the (device address, fbId) of an activator block of this scene.
				List<Pair<Integer, Integer>> fbIds = sceneIndexBean.getFbIndexes();
				for (Pair<Integer, Integer> aFbId : fbIds) {

					int deviceAddress = Pair.get1(aFbId);
					int fbId = Pair.get2(aFbId);
					Pair<DeviceBean, FunctionalBlockBean> theFb =
							m_appLibsMemUpdater.findFb( infos, devices, deviceAddress, fbId,
														opMsg, fbDetailMsg );
					DeviceBean device = Pair.get1(theFb);
					FunctionalBlockBean fb = Pair.get2(theFb);
					// When a pair matches nothing, findFb yields a null-object block, so such
					// pairs are skipped instead of checked.
					if (!fb.isNull()) {
						checkSceneActivator(infos, sceneIndexBean, device, fb);
					}
				}
				// Listener blocks are gathered once per scene, after all its activators have been
				// checked.
				addSceneListeners(infos, sceneIndexBean, groupIndexesColl, devices);
			}
		}
		return appScenesColl;
	}

	/**
	 * Validates an activator without changing it; any problem only adds a warning. The channel
	 * test applies only to the block subtype that carries a channel, which must be "CH_Scene". For
	 * every block, its group objects are then cut down to those bound by a scene datapoint type,
	 * and if none remain a warning is added.
	 */
	protected void checkSceneActivator( List<InfoBean> infos, SceneIndexBean sceneIndexBean,
										DeviceBean device, FunctionalBlockBean fb ) {
		if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
			crs.etpro.model.vimar.beans.FunctionalBlockBean theVimarFb =
					(crs.etpro.model.vimar.beans.FunctionalBlockBean)fb;
			String theVimarFbChannel = theVimarFb.getChannel();
			if ( !theVimarFbChannel.equals("CH_Scene")) {
				infos.add(new WarningBean(
						"Inconsistent data for scene "+
								"["+sceneIndexBean.getApplication().toString()+":"+sceneIndexBean.getIndex()+"]"+
								": found activator FB in device \""+device.getName()+"\" with address ["+device.getAddress()+"]"+
								", fbId ["+fb.getFbid()+"]"+
								" with channel \""+theVimarFbChannel+"\"; expected \""+
								"CH_Scene"+"\"."));
			}
		}
		// This maps the device's group objects for this fbid to the datapoint types binding them;
		// keepOnlySceneGroups then prunes that map in place.
		crs.etpro.model.vimar.beans.filters.DeviceFilter filter = new crs.etpro.model.vimar.beans.filters.DeviceFilter();
		Map<GroupDatapointBean, Set<DatapointTypeBean>> fbBindedGroupObjects =
				filter.filterFbVimarGroups(device, fb.getFbid());
		keepOnlySceneGroups(fbBindedGroupObjects);
		if (fbBindedGroupObjects.isEmpty()) {
			infos.add(new WarningBean(
					"Inconsistent data for scene ["+sceneIndexBean.getApplication().toString()+":"+
					sceneIndexBean.getIndex()+
					"]: found no scene DPT for GroupObjects in activator FB in deviceAddress ["+
					device.getAddress()+"], fbId ["+fb.getFbid()+"]."));
		}
	}

	/**
	 * Walks the scene's listener group numbers. For a known group, each (device address, fbId)
	 * pair that findFb resolves is passed to addFbSceneListener. An unknown number adds a warning
	 * and is skipped: if the scene lists groups 3 and 9 and only 3 exists, the blocks of 3 are
	 * added and 9 warns.
	 */
	protected void addSceneListeners( List<InfoBean> infos, 
									  SceneIndexBean sceneIndexBean,
									  Map<Integer, GroupIndexBean> groupIndexes,
									  List<DeviceBean> devices ) {
		List<Integer> groupIndexIndList = sceneIndexBean.getGroupIndexPartList();
		DeviceFilter filter = new DeviceFilter();
		String opMsg = "initializing scenes data";
		String fbDetailMsg = "listener";
		for (Integer groupIndexInd : groupIndexIndList) {
			if (groupIndexes.containsKey(groupIndexInd)) {
				GroupIndexBean groupIndex = groupIndexes.get(groupIndexInd);
				List<Pair<Integer, Integer>> fbIndexes = groupIndex.getFbIndexes();
				for (Pair<Integer, Integer> aFbId : fbIndexes) {

					int deviceAddress = Pair.get1(aFbId);
					int fbId = Pair.get2(aFbId);
					Pair<DeviceBean, FunctionalBlockBean> theFb =
							m_appLibsMemUpdater.findFb( infos, devices, deviceAddress, fbId,
														opMsg, fbDetailMsg );
					DeviceBean device = Pair.get1(theFb);
					FunctionalBlockBean fb = Pair.get2(theFb);
					if (!fb.isNull()) {
						addFbSceneListener(infos, sceneIndexBean, device, fb);
					}
				}
			}
			else {
				infos.add(new WarningBean(
						"Inconsistent data for scene ["+sceneIndexBean.getApplication().toString()+":"+
						sceneIndexBean.getIndex()+
						"]: found no listener group with index ["+groupIndexInd+"]."));
			}
		}
	}

	/**
	 * Mirror of the activator check: a channel-carrying block on "CH_Scene" is flagged, because
	 * listeners must use another channel. The warning does not stop it, and the block's device
	 * address and fbid are still recorded on the scene.
	 */
	protected void addFbSceneListener( List<InfoBean> infos, 
									   SceneIndexBean sceneIndexBean,
									   DeviceBean device, FunctionalBlockBean fb ) {
		if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
			crs.etpro.model.vimar.beans.FunctionalBlockBean theVimarFb =
					(crs.etpro.model.vimar.beans.FunctionalBlockBean)fb;
			String theVimarFbChannel = theVimarFb.getChannel();
			if ( theVimarFbChannel.equals("CH_Scene") ) {
				infos.add(new WarningBean("Inconsistent data for scene "+
						"["+sceneIndexBean.getApplication().toString()+":"+sceneIndexBean.getIndex()+"]"+
						": found listener FB in deviceAddress ["+device.getAddress()+"]"+
						", fbId ["+fb.getFbid()+"]"+
						" with channel \""+theVimarFbChannel+"\"; expected a channel different from scene activators one."));
			}
		}
		crs.etpro.model.vimar.beans.filters.DeviceFilter filter = new crs.etpro.model.vimar.beans.filters.DeviceFilter();
		Map<GroupDatapointBean, Set<DatapointTypeBean>> fbBindedGroupObjects =
				filter.filterFbVimarGroups(device, fb.getFbid());
		keepOnlySceneGroups(fbBindedGroupObjects);
		sceneIndexBean.addFbIndex(device.getAddress(), fb.getFbid());
	}

	/**
	 * Returns true on the first prefix the name starts with, and false when none matches.
	 */
	private boolean isEnabledSceneActivatorFB_Part(String fbName) {

		for (String fbPrefix : KnxSceneIndexHandlerImpl.ENABLED_SCENE_ACTIVATORS_FB_NAMES_PREFIXES) {
			if (fbName.startsWith(fbPrefix))
				return true;
		}
		return false;
	}
	
	/**
	 * Prunes in place through the entry iterator, because it.remove() is the supported way to
	 * delete entries while iterating. A group stays if at least one of its datapoint types passes
	 * isSceneDpt; a group with an empty set is removed.
	 */
	private void keepOnlySceneGroups(Map<GroupDatapointBean, Set<DatapointTypeBean>> groupObjects) {
		
		Iterator<Map.Entry<GroupDatapointBean, Set<DatapointTypeBean>>> it = groupObjects.entrySet().iterator();
		while (it.hasNext()) {

			Map.Entry<GroupDatapointBean, Set<DatapointTypeBean>> group = it.next();
			Set<DatapointTypeBean> bindingDpts = group.getValue();
			boolean bBindedBySceneDpt = false;
			for (DatapointTypeBean datapointTypeBean : bindingDpts) {
				if (isSceneDpt(datapointTypeBean)) {

					bBindedBySceneDpt = true;
					break;
				}
			}
			if (!bBindedBySceneDpt)
				it.remove();
		}
	}
}
