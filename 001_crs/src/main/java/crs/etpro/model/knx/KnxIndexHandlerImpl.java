/*
 * Keeps the configurator index data of a KNX plant. Most queries resolve a configurator key to its
 * Address through persistence and delegate to the configurator handler of the application
 * libraries. The main path, addToExistingIndexes, turns the group addresses of each device's group
 * objects into indexes, merges them per configurator with the persisted indexes, and passes the
 * whole set to restoreIndexes. restoreIndexes queues the work on the LOGICAL-mode asynchronous
 * poll and blocks on a latch until its observer signals completion or a timeout passes.
 * Afterwards, fresh device images are read back, given the earlier user descriptions and written
 * to the shared DevicesCache.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.UnknownIndexException;
import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.IScene;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.vimar.anomalousdevices.INotExactlyBindedChannelsHandler;
import crs.etpro.model.vimar.anomalousdevices.NotExactlyBindedChannelsHandlerImpl;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.ChannelBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;
import crs.etpro.model.warning.GoNumberLinkWarningBean;
import crs.etpro.model.warning.WarningBean;
import crs.utils.DeviceUtils;
import crs.utils.TextUtils;
import crs.utils.filter.ListFilter;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Collaborators are built or received in the constructor and then only read. The DevicesCache and
 * the poll manager obtained through AsyncOpPollManager.getInstance are shared with other code, so
 * cache writes made here are visible outside this class.
 */
public class KnxIndexHandlerImpl implements IKnxIndexHandler
{
  /**
   * Used only by the watchdog thread that reports a slow index restore; all other logging goes
   * through DeviceBeanPrinter.
   */
  private static final Logger log = Logger.getLogger(KnxIndexHandlerImpl.class.getName());

  ////////////////////////////////////////////////////////////////////////////////////////
  //				Attributes
  ////////////////////////////////////////////////////////////////////////////////////////

	protected IKnxPersistentPlants		m_persistentPlants;
  /**
   * Holds the list of fixed-DPT group addresses for one configurator at a time.
   * initFixedDptsGroupAddresses must run for the current configurator before
   * isFixedDptGroupAddress or tryChannelForIndex is relied on. The protected constructor replaces
   * this instance.
   */
  protected AppLibsMemUpdater           m_appLibsMemUpdater;
	protected IBusCommunicationHandler	m_busCommHandler;
	protected IKnxApplicationLibraries	m_appLibs;
  /**
   * Read once at construction and shared with GroupAddressRemover and with the scene-listener
   * cleanup. Most other methods fetch the handler again through m_appLibs.getConfiguratorHandler()
   * on every call.
   */
  protected IConfigurator m_configuratorHandler;
  
	/**
	 * Each asynchronous operation in this class asks this manager for the LOGICAL bus-mode poll.
	 */
	protected AsyncOpPollManager m_asyncOpPollManager;

  /**
   * Refreshed after a restore, after an alternate channel produces an index, and after an FB is
   * removed from an index. Later readers of the cache therefore see the updated channels and index
   * membership.
   */
  protected DevicesCache m_devicesCache;
  
  /**
   * Strips a group address from a device's group object when that address maps to no usable index.
   * It is called only when bRemoveSpuriousGroupAddresses is true.
   */
  protected GroupAddressRemover m_groupAddressRemover;

  /**
   * Also serves as the IKnxIndexOffsetHandler, so both getters return this same object. It
   * computes the offset of each application, which turns a stored index into a partitioned index.
   */
  protected IKnxAddressHandler m_addressHandler;

	/**
	 * Static and shared by all instances. It extracts group datapoints, group objects and
	 * functional blocks from a DeviceBean.
	 */
	protected static DeviceFilter s_deviceFilter = new DeviceFilter();
	/**
	 * Tells by FB name or by device whether a channel may be bound loosely, and which alternate
	 * channel to try when the configurator cannot compute an index for a group address.
	 */
	protected INotExactlyBindedChannelsHandler m_notExactlyBindedChannelsHandler;

	public static final Set<String> NO_BINDED_GROUP_OBJECTS_DEVICES = new HashSet<String>();

	/**
	 * Fills NO_BINDED_GROUP_OBJECTS_DEVICES once, when the class is loaded.
	 */
	static 
  {

		NO_BINDED_GROUP_OBJECTS_DEVICES.add("ConvimarInterfacciaEnOcean");
		NO_BINDED_GROUP_OBJECTS_DEVICES.add("ByMeTouch3M");
		NO_BINDED_GROUP_OBJECTS_DEVICES.add("ByMeTouch4M");
		NO_BINDED_GROUP_OBJECTS_DEVICES.add("ByMeTouch3MColor");
		NO_BINDED_GROUP_OBJECTS_DEVICES.add("ByMeTouchVTS8");
	}

	/**
	 * Each operation name is appended to "KnxIndexHandler." to form the name given to
	 * startObservingOp, for example "KnxIndexHandler.configureIndex".
	 */
	public static final String CONFIGURE_INDEX_OP_NAME = "configureIndex";
  public static final String REMOVE_INDEX_OP_NAME = "removeIndex";
  public static final String REMOVE_FB_FROM_INDEX = "removeFb";
  
  // used with indexes, for channels
  public static final String DEFAULT_CHANNEL = "default";
  
  ////////////////////////////////////////////////////////////////////////////////////////
  //				Constructors
  ////////////////////////////////////////////////////////////////////////////////////////

  public KnxIndexHandlerImpl(IKnxPersistentPlants persPlants, IBusCommunicationHandler busCommHandler,
    IKnxApplicationLibraries appLibs, DevicesCache devicesCache)
  {
    // The order matters. m_appLibs must be set before the address handler is built, the address
    // handler must exist before AppLibsMemUpdater, and the configurator handler must be fetched
    // before GroupAddressRemover receives it.
    m_persistentPlants = persPlants;
	  m_busCommHandler = busCommHandler;
    m_appLibs = appLibs;
    m_addressHandler = new KnxAddressHandlerImpl(m_appLibs, m_persistentPlants);
    m_appLibsMemUpdater = new AppLibsMemUpdater(m_appLibs, m_persistentPlants, m_addressHandler);
    m_devicesCache = devicesCache;

		// Receives the same persistence, bus and cache collaborators that this handler uses.
		m_asyncOpPollManager = AsyncOpPollManager.getInstance(m_busCommHandler, m_appLibs, m_persistentPlants, m_devicesCache);
    m_configuratorHandler = m_appLibs.getConfiguratorHandler(); 
    m_groupAddressRemover = new GroupAddressRemover(m_devicesCache, m_configuratorHandler);

		m_notExactlyBindedChannelsHandler = new NotExactlyBindedChannelsHandlerImpl();
  }
  
  /**
   * Runs the full constructor and then swaps in the given AppLibsMemUpdater. The updater built by
   * the main constructor is discarded, while the address handler built there is kept.
   */
  protected KnxIndexHandlerImpl(IKnxPersistentPlants persPlants, IBusCommunicationHandler busCommHandler,
    IKnxApplicationLibraries appLibs, DevicesCache devicesCache, AppLibsMemUpdater appLibsMemUpdater)
  {
    this(persPlants, busCommHandler, appLibs, devicesCache);
    m_appLibsMemUpdater = appLibsMemUpdater;
  }
  
	//////////////////////////////////////////////////////////////////////////////////
	//				From IKnxIndexHandler
	//////////////////////////////////////////////////////////////////////////////////
	
  @Override
  public int getIndexOffset(int configuratorKey, ConfiguratorBean.ApplicationType application) 
    throws ApplicationLibrariesException 
  {
    // The returned offset is added to a stored index of this application to get the partitioned
    // index that the configurator handler works with.
    return m_addressHandler.getIndexOffset(configuratorKey, application);
  }

  @Override
  public IKnxIndexOffsetHandler getIndexOffsetHandler()
  {
    return m_addressHandler;
  }

  @Override
  public IKnxAddressHandler getAddressHandler()
  {
    return m_addressHandler;
  }
	
  /**
   * Resolves the key to the configurator's bus Address through persistence and then queries the
   * handler. getUsedIndexes, getIndexDeviceFBs, getIndex and the key-based getAddress follow the
   * same pattern.
   */
  public List<Integer> getFreeIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application) throws ModelException 
  {
    ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
		return m_appLibs.getConfiguratorHandler().getFreeIndexes(configuratorBean.getAddress(), application);
  }

  public List<Integer> getUsedIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application) throws ModelException 
  {
    ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
		return m_appLibs.getConfiguratorHandler().getInUseIndexes(configuratorBean.getAddress(), application);
  }

	@Override
	public List<DeviceBean> getIndexDeviceFBs(int configuratorKey, int index) throws ModelException
	{
    ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
		return m_appLibs.getConfiguratorHandler().getIndexDeviceFBs(configuratorBean.getAddress(), index);
	}

	public int getAddress(int configuratorKey, int index, String dptName) throws ModelException
	{
    ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
    // Delegates to the Address overload, so both forms of the call share one calculation.
    return getAddress(configuratorBean.getAddress(), index, dptName);
	}

	/**
	* Same as the public getAddress(), but for 
	* @param configuratorAddress the \<Area.Line.Number> address of the configurator set in \ref Address format
	*/
  public int getAddress(Address configuratorAddress, int index, String dptName) throws ModelException
	{
		// Turns a partitioned index and a DPT name into a group address. getIndex below does the
		// reverse mapping.
		return m_appLibs.getConfiguratorHandler().calculateGroupAddress(configuratorAddress, index, dptName);
	}
  
  /**
   * The reverse of getAddress. It throws UnknownIndexException when the configurator knows no
   * index for the group address, and getBelongToIndexes relies on that exception to try an
   * alternate channel.
   */
  public int getIndex(int configuratorKey, int groupAddress, String dptName) throws ModelException
	{
		ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
		return m_appLibs.getConfiguratorHandler().calculateIndex(configuratorBean.getAddress(), groupAddress, dptName);
	}
  
  public ConfiguratorBean.ApplicationType getApplication(int configuratorKey, int indexPart) throws ModelException
	{
    // Negative index parts are rejected before any persistence lookup. The Address overload
    // repeats the check because callers may use it directly.
    if (indexPart < 0)
    {
      throw new UnknownIndexException("For configurator [" + configuratorKey + "], required application for "
        + "invalid index [" + indexPart + "]; expected a not-negative value.");
    }
    
		ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
		return getApplication(configuratorBean.getAddress(), indexPart);
	}
  
  /**
	* Same as the public getApplication(), but for 
	* @param configuratorAddress the \<Area.Line.Number> address of the configurator set in \ref Address format
	*/  
  public ConfiguratorBean.ApplicationType getApplication(Address configuratorAddress, int indexPart) throws ModelException
	{
    if (indexPart < 0)
    {
      throw new UnknownIndexException("For configurator [" + configuratorAddress + "], required application for "
        + "invalid index [" + indexPart + "]; expected a not-negative value.");
    }
    
		// Only non-negative index parts reach the handler.
		return m_appLibs.getConfiguratorHandler().getApplication(configuratorAddress, indexPart);
	}

  /**
  * Calculates group addresses for each group object binded by the devices in the named KnxPlantKey,
  * identifies the index parts related to the calculated addresses and adds the indexes to configurators.
  *
  * @param relatedConfiguratorKeys Mapping between \<Area Line> and related configurator keys
  * @return the updated devices and the indexes added to each configurator
  */
public IndexesData addToExistingIndexes(List<InfoBean> infos, KnxPlantKey plantKey, Map<Pair<Integer, Integer>, Integer> relatedConfiguratorKeys,
		List<DeviceBean> devices) throws ModelException
  {
	  // For each device, the group addresses bound by its group objects become new IndexBeans
	  // collected per configurator. For each configurator with new indexes, they are merged with
	  // the persisted group and scene indexes and restored. The scene indexes are then completed
	  // with the group indexes that hold their listeners. Finally, fresh images are fetched for
	  // every device belonging to a restored index.
	  DeviceBeanPrinter.logInfo("**CALCULATING AND ADDING INDEXES** for Configurators "
	      + relatedConfiguratorKeys.toString() + "...");

	  // first, use indexes already existing in ApplicationLibraries, then add the indexes we're adding here.
    // the following map contains only the new indexes we're adding in the scope of this algorithm
    Map<Integer, List<IndexBean>> toAddIndexesData = new HashMap<Integer, List<IndexBean>>();
    // Every configurator in the map gets a list, even when no device maps to it. Later get calls
    // therefore never return null, and the summary can print a configurator with "[0] indexes."
    for (Integer aConfiguratorKey : relatedConfiguratorKeys.values())
    {
      if (! toAddIndexesData.containsKey(aConfiguratorKey))
      {
        toAddIndexesData.put(aConfiguratorKey, new ArrayList<IndexBean>());
      }
    }

    // The -1 sentinel matches no configurator key, so the first device always initialises the
    // fixed-DPT list.
    int lastUsedConfiguratorKey = -1;

    /* start obtaining index data */
    for (DeviceBean device : devices)
    {
      int deviceAddress = device.getAddress();

      // The area and line taken from the device address select the configurator. The result is -1
      // when that area-line pair is not in the map.
      int relatedConfiguratorKey = getRelatedConfigurator(relatedConfiguratorKeys, deviceAddress);
      if (relatedConfiguratorKey == -1)
      {
        infos.add(new WarningBean("Can't find related configurator for device with address ["
          + deviceAddress + "], a \"" + device.getName() + "\"; expexted devices only in area-line "
          + relatedConfiguratorKeys.keySet() + "."));

        // don't continue process
        break;
      }

      // The fixed-DPT list is reloaded only when the configurator changes between consecutive
      // devices. If devices alternate between configurators, it is reloaded at every switch, so
      // the list always matches the current device's configurator.
      if (relatedConfiguratorKey != lastUsedConfiguratorKey)
      {
        // for each configurator, when enter in it, we refresh the fixedDptsGroupAddresses list 
        m_appLibsMemUpdater.initFixedDptsGroupAddresses(relatedConfiguratorKey);
      }
      
      // Unlike the public getDeviceBelongToIndexes, this path removes group addresses that yield
      // no usable index from the device.
      boolean bRemoveSpuriousGroupAddresses = true;
      List<IndexBean> curDeviceBelongToIndexes = getDeviceBelongToIndexes(infos, device,
        relatedConfiguratorKey, bRemoveSpuriousGroupAddresses);
      // Indexes with the same number are merged into one bean, so each configurator's list ends
      // with at most one bean per index, as mergeIndexes asserts.
      mergeIndexes(toAddIndexesData.get(relatedConfiguratorKey), curDeviceBelongToIndexes);
    }

    // A set, so a device that belongs to several indexes or configurators is refreshed only once.
    Set<Integer> potentiallyUpdatedDeviceAddresses = new HashSet<Integer>();

    // add indexes to ApplicationLibraries
    for (Integer configuratorKey : toAddIndexesData.keySet())
    {
      List<IndexBean> curConfiguratorToAddIndexes = toAddIndexesData.get(configuratorKey);
      // Configurators that received no new index are not restored at all.
      if (curConfiguratorToAddIndexes.size() > 0)
      {
        // retrieve the indexes already existing in ApplicationLibraries, in order to render theese indexes
        // "mergeable" with the indexes we're adding here.

        List<GroupIndexBean> persistentGroupIndexes = new ArrayList<GroupIndexBean>();
        List<SceneIndexBean> persistentSceneIndexes = new ArrayList<SceneIndexBean>();

        Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> existingGroupIndexes
          = m_persistentPlants.getGroupIndexesFromConfiguratorKey(configuratorKey);
        for (List<GroupIndexBean> groupIdx : existingGroupIndexes.values())
        {
          // For configurators flagged by isBymeNotSaiConfigurator, this removes the fixed zone
          // group index before merging, so it is not restored with the other indexes.
          purifyIndexes(groupIdx, configuratorKey);

          persistentGroupIndexes.addAll(groupIdx);
        }

        Map<ConfiguratorBean.ApplicationType, List<SceneIndexBean>> existingSceneIndexes
          = m_persistentPlants.getSceneIndexesFromConfiguratorKey(configuratorKey);
        for (ConfiguratorBean.ApplicationType sceneApp : existingSceneIndexes.keySet())
        {
          // Persisted scene indexes are stored without the application offset. For example, stored
          // scene 5 with an offset of 256 becomes partitioned index 261, which is needed to query
          // getIndexDeviceFBs.
          int offset = getIndexOffset(configuratorKey.intValue(), sceneApp);
          for (SceneIndexBean sceneIndexBean : existingSceneIndexes.get(sceneApp))
          {
            // persistent indexes are positive,
            // but abstraction layer need a partitioned index to getIndexDeviceFBs() from ApplicationLibraries.
            int partitionedSceneIdx = sceneIndexBean.getIndex() + offset;
            // Mutates the bean returned by persistence, so from here on it carries the partitioned
            // number.
            sceneIndexBean.setIndex(partitionedSceneIdx);

            // add existing listener fbs to the sceneIndexBean, as it will be restored in appLibs
            persistentSceneIndexes.add(sceneIndexBean);

            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
            // Asks which devices and FBs the configurator currently holds in this scene. Each FB
            // that is not already a listener of the bean is added as an FB index, so the restore
            // keeps it.
            List<DeviceBean> indexDevices = m_appLibs.getConfiguratorHandler()
                .getIndexDeviceFBs(configuratorBean.getAddress(), partitionedSceneIdx);
            for (DeviceBean device : indexDevices)
            {
              for (FunctionalBlockBean fb : device.getFunctionalBlocks())
              {
                if (! sceneIndexBean.hasFbListener(device.getAddress(), fb.getFbid()))
                {
                  sceneIndexBean.addFbIndex(device.getAddress(), fb.getFbid());
                }
              }
            }
          }
        }

        try
        {
          // The overload merges, restores and returns the addresses of every device now in one of
          // this configurator's indexes. restoreIndexes inside it replaces the contents of devices
          // with fresh images.
          List<Integer> allBelongingDeviceAddresses = addToExistingIndexes(infos, configuratorKey.intValue(),
            toAddIndexesData.get(configuratorKey),
            persistentGroupIndexes, persistentSceneIndexes, devices);

          potentiallyUpdatedDeviceAddresses.addAll(allBelongingDeviceAddresses);

          // for scene components, once they are in the scene, we have to complete scene indexes
          // with "addedSceneListeners".
          rebuildSceneListenersGIs(infos, toAddIndexesData.get(configuratorKey), persistentGroupIndexes);
        }
        catch (ModelException excModel)
        {
          // The warning lists every input device, not only those of this configurator. Processing
          // continues with the next configurator.
          StringBuilder devicesMsg = new StringBuilder();
          devicesMsg.append("[");
          for (DeviceBean device : devices)
          {
            devicesMsg.append("A \"" + device.getName() + "\"");
            devicesMsg.append(" with address [" + device.getAddress() + "],");
          }
          devicesMsg.append("]");
          infos.add(new WarningBean("Error restoring indexes in configurator ["
            + configuratorKey + "] for devices " + devicesMsg + " - " + excModel.getMessage()));
        }
      }
    }

    // Only devices that belong to a restored index are returned, each as a fresh image from the
    // device handler.
    List<DeviceBean> updatedDevices = findUpdatedDevices(infos, plantKey, potentiallyUpdatedDeviceAddresses,
        devices);

    IndexesData result = new IndexesData(updatedDevices, toAddIndexesData);

	  // Logs the indexes added per configurator, then the collected infos for the whole operation.
	  DeviceBeanPrinter.logInfo(toSmartString(result));
	  DeviceBeanPrinter.logOperationInfos("Calculating and adding indexes for Configurators "
        + relatedConfiguratorKeys.toString() + ",", infos);

    return result;
	}

  /**
  * Update in-memory indexes path.
  */
  public List<Integer> addToExistingIndexes(List<InfoBean> infos, int configuratorKey, List<IndexBean> toAddIndexesData,
    List<GroupIndexBean> persistentGroupIndexes, List<SceneIndexBean> persistentSceneIndexes,
		List<DeviceBean> devices) throws ModelException
  { 
  	DeviceBeanPrinter.logInfo("**ADDING INDEXES** for Configurator [" + configuratorKey + "]...");

    // These are aliases, not copies. Merging here changes the caller's persistent lists, which the
    // caller passes on to rebuildSceneListenersGIs afterwards.
    List<GroupIndexBean> allGroupIndexes = persistentGroupIndexes; // access to already created object 
    List<SceneIndexBean> allSceneIndexes = persistentSceneIndexes;
    for (IndexBean toAddIndex : toAddIndexesData)
    {
      if (toAddIndex instanceof GroupIndexBean)
      {
        mergeIndexes(allGroupIndexes, (GroupIndexBean)toAddIndex);
      }
      else
      {
        // With assertions disabled, a non-group index of another type fails at the cast below with
        // ClassCastException.
        assert(toAddIndex instanceof EnhancedSceneIndexBean) : "Adding scene indexes for configurator restore, found a \"" +
            toAddIndex.getClass().getName() + "\"; expected only \"EnhancedSceneIndexBean\".";
        SceneIndexBean toAddSceneIndex = (EnhancedSceneIndexBean)toAddIndex;

        mergeIndexes(allSceneIndexes, toAddSceneIndex);
      }
    }

    // ask appLibs to restore indexes, returning new memory images for these
    restoreIndexes(infos, configuratorKey, allGroupIndexes, allSceneIndexes, devices);
  
    // LinkedHashSet drops duplicates and keeps first-seen order, with group-index devices before
    // scene-index devices.
    Set<Integer> allBelongingDeviceAddresses = new LinkedHashSet<Integer>();
    allBelongingDeviceAddresses.addAll(buildBelongingDeviceAddresses(allGroupIndexes));
    allBelongingDeviceAddresses.addAll(buildBelongingDeviceAddresses(allSceneIndexes));

    return new ArrayList<Integer>(allBelongingDeviceAddresses);
	}

  /**
  * Removes a FB from an index asynchronously
  */
	public void removeFbFromIndex(int configuratorKey, int index, int individualAddress, int fbIndex, IAsyncOpObserver observer)
    throws ModelException 
  {
	  // The configurator is resolved before queuing, so an unknown key fails at once instead of
	  // inside the asynchronous operation.
	  ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
		Address configuratorAddress = configuratorBean.getAddress();

    removeFbFromIndexAsyncApp(index, individualAddress, fbIndex,
      configuratorAddress, observer);
    
    // Refreshes the cache entry of the device that lost the FB. The same refresh is also issued
    // inside removeFbFromIndexAsyncApp.
    forceCacheUpdate(individualAddress);
	}
  
  /**
   * Starts a detached watchdog thread that waits on the same latch as restoreIndexes, for at most
   * RESTORE_INDEXES_WARNING_TIMEOUT_MILLIS. It only logs a warning if the latch is still open by
   * then. It cancels nothing and ends either way.
   */
  protected void logWarningIfTimingOut(final CountDownLatch synchronizationObj)
  {
    new Thread()
    {
      @Override
      public void run()
      {
        try
        {
          // await returns false when the wait expires before the count reaches zero.
          boolean timedOut = ! synchronizationObj.await(KnxIndexHandlerImpl.RESTORE_INDEXES_WARNING_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
          if (timedOut)
          {
            log.warning("*** restore index is slow, already passed " +
              KnxIndexHandlerImpl.RESTORE_INDEXES_WARNING_TIMEOUT_MILLIS + "milliseconds");
          }
        }
        catch (InterruptedException ex) 
        {
          // ignore
        }
      }
    }.start();
  }

  private void removeFbFromIndexAsyncApp(final int index, final int individualAddress, final int fbIndex, final Address configuratorAddress, IAsyncOpObserver observer)
    throws ModelException
  {
    // Bus communication is checked in LOGICAL mode before the operation is queued.
    m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);

    DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

    // The invoker captures the final parameters. Its invoke method does the removal when the poll
    // runs the operation, and the observer receives the outcome.
    IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
    {
      @Override
      public void invoke() throws ApplicationLibrariesException
      {
        m_appLibs.getConfiguratorHandler().removeFbFromIndex(configuratorAddress, index, individualAddress, fbIndex);
      }

      @Override
      public String getOpDescription()
      {
        return "Removing fb index = " + index + "  fbIndex = " + fbIndex + "";
      }
    };
    asyncOpPoll.startObservingOp("KnxIndexHandler." +
      KnxIndexHandlerImpl.REMOVE_FB_FROM_INDEX, opInvoker, observer);
    
    forceCacheUpdate(individualAddress);
  }
  
  // forza l'aggiornamento delle informazioni sul dispositivo che ha perso un fb dall'indice.
  private void forceCacheUpdate(int individualAddress) throws DeviceNotFoundException, ApplicationLibrariesException 
  {
    // The lookup runs from the address to the cache's id, then to the cached image, and then to a
    // fresh image read by that image's id. It throws DeviceNotFoundException when the address has
    // no cached device.
    BigInteger pyId = m_devicesCache.getDevicePythonId(individualAddress);
    DeviceBean oldDevImage = m_devicesCache.getDeviceFromCache(pyId);
    DeviceBean updatedDev = m_appLibs.getDeviceHandler().get(oldDevImage.getId());
    
    m_devicesCache.updateDevice(updatedDev);
  }

  /*
  * Check configurator info to know if the device has the searched function
  * @param configuratorKey the configurator key whose info are used to perform the check operation
  * @param individualAddress the address of the device containing the searched function
  * @param the searched function
  * @return \c true if the device has the searched function programmed inside the configurator
  */
  public boolean hasFunctionalBlock(int configuratorKey, int individualAddress, int fbIndex) throws ModelException
  {
    ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
    // An unknown configurator key gives false without asking the configurator handler.
    if (configuratorBean == null) return false;
    return m_appLibs.getConfiguratorHandler().hasFunctionalBlock(configuratorBean.getAddress(), 
            individualAddress, fbIndex);
  }

  /*
  * Check the datapoint type to know if the group object involved is a scene controller
  * @param dpt the datapoint connected to the selected group object
  * @return true if the dpt is a scene related dpt
  */
  public boolean isSceneDpt(DatapointTypeBean dpt)
  {
    // Scene detection relies only on the DPT name being in the constant set of scene DPT names.
    return Constants.VIMAR_SCENE_DPT_NAMES.contains(dpt.getName());
  }
  
  /**
  * Asynchronously creates an index in the configurator, enroling the devices of the given area and line
  *
  * @param indexPart the index that want to configure; @see IndexBean
  */
  public void configureIndex(final int configuratorKey, final int indexPart, final int area, final int line,
    IAsyncSupervisedOpObserver<DeviceBean> observer) throws ModelException 
  {
		// Bus communication is checked before anything is queued.
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);

    DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

		// Only the first configurator stored under the key is used. With assertions disabled, an
		// empty list fails at get(0) with IndexOutOfBoundsException.
		List<ConfiguratorBean> configurators = m_persistentPlants.getConfigurators(configuratorKey);
    assert ! configurators.isEmpty() : "No configurator found on db with key " + configuratorKey;
    final ConfiguratorBean configurator = configurators.get(0);

		// Read outside the invoker so the value captured for invoke is fixed when the operation is
		// queued.
		final int address = configurator.getPhysicalAddress();

    IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
    {
      @Override
      public void invoke() throws ApplicationLibrariesException {
			  // The USB interface is moved to the configurator's physical address before
			  // createIndex, so the index is created through that address.
			  setUsbInterfaceAddress(address);
			  m_appLibs.getConfiguratorHandler().createIndex(configurator.getAddress(), indexPart, area, line);
      }

      @Override
      public String getOpDescription()
      {
        return "configuring index [" + indexPart + "] and (eventually) enroling devices in [area: "
          + area + "; line:" + line + "].";
      }
    };
    asyncOpPoll.startObservingOp("KnxIndexHandler." +
      KnxIndexHandlerImpl.CONFIGURE_INDEX_OP_NAME, opInvoker, observer);
	}

  protected void setUsbInterfaceAddress(int address) throws ApplicationLibrariesException
  {
    // Writes the cEMI address only when it differs from the current one, which avoids a redundant
    // write.
    int readedAddress = m_appLibs.getCemi().getAddress();
    if (address != readedAddress)
    {
      m_appLibs.getCemi().setAddress(address);
    }
  }

  /**
  * @param indexPart the index that want to configure; @see IndexBean
  */
	  public void removeIndex(int configuratorKey, final int indexPart, IAsyncOpObserver observer)
    throws ModelException 
  {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);

    DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

		ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);

		// A final copy so the anonymous invoker can capture it.
		final ConfiguratorBean configuratorBeanFinal = configuratorBean;
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
    {
      @Override
      public void invoke() throws ApplicationLibrariesException
      {
			  m_appLibs.getConfiguratorHandler().removeIndex(configuratorBeanFinal.getAddress(), indexPart);
      }

      @Override
      public String getOpDescription()
      {
        return "Removing index [" + indexPart + "].";
      }
    };
    asyncOpPoll.startObservingOp("KnxIndexHandler." +
      KnxIndexHandlerImpl.REMOVE_INDEX_OP_NAME, opInvoker, observer);
	}

  /**
  * @param userChoice the record containing the info the operation is locked on
  */
	public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ModelException
  {
	  // Passes the user's choice to the poll manager, which holds the supervised operation waiting
	  // for it.
	  m_asyncOpPollManager.setSupervisedInfo(userChoice);
	}

	private AvailableChannels getAvailableChannel(String name)
	{
		// Enum valueOf throws IllegalArgumentException when the name matches no AvailableChannels
		// constant.
		return AvailableChannels.valueOf(name);
	}
	
	private int getFbid(BaseChannelBean baseChannelBean)
	{
		// An unchecked cast. isFbChannel calls this only after isChannelBean has succeeded.
		ChannelBean channelBean = (ChannelBean) baseChannelBean;
		return channelBean.getFbid();
	}
	
	private boolean isFbChannel(BaseChannelBean baseChannelBean, FunctionalBlockBean fb) 
	{
		// Short-circuit order matters: the default channel is excluded first, then the type is
		// checked, and only then is the cast in getFbid reached.
		return !isDefaulValue(baseChannelBean) && isChannelBean(baseChannelBean) && getFbid(baseChannelBean) == fb.getFbid();
	}
	
	private boolean isDefaulValue(BaseChannelBean baseChannelBean) 
	{
		return DEFAULT_CHANNEL.equals(baseChannelBean.getName());
	}
	
	private boolean isChannelBean(BaseChannelBean baseChannelBean) 
	{
		return baseChannelBean instanceof ChannelBean;
	}

	//////////////////////////////////////////////////////////////////////////////////
	//				IndexesData description
	//////////////////////////////////////////////////////////////////////////////////

  private String toSmartString(IndexesData indexesData)
  {
	  // Builds text such as "**ADDED INDEXES**:" followed by one "Configurator [k], [n] indexes"
	  // line per configurator, with index details when n is greater than 0.
	  StringBuilder strBuf = new StringBuilder();

	  if (indexesData.getToAddIndexes().isEmpty())
    {
      strBuf.append("**NO ADDED INDEXES**.");
    }
	  else
    {
      strBuf.append("**ADDED INDEXES**:" + TextUtils.NEW_LINE_STR);
      for (Map.Entry<Integer, List<IndexBean>> configIndexes : indexesData.getToAddIndexes().entrySet())
      {
	      strBuf.append("\tConfigurator [" + configIndexes.getKey() + "], ");

        List<IndexBean> indexes = configIndexes.getValue();
	      strBuf.append("[" + indexes.size() + "] indexes");

        if (indexes.isEmpty())
        {
          strBuf.append(".");
        }
        else
        {
          strBuf.append(":");
          strBuf.append(getIndexesDetailedDescr(indexes));
        }
      }
    }

    return strBuf.toString();
  }
  
  //////////////////////////////////////////////////////////////////////////////////
  //				Delegated to IKnxIndexOffsetHandler
  //////////////////////////////////////////////////////////////////////////////////
  
  public List<Integer> getFbIndexes(int configuratorKey, int address, int fbid, ConfiguratorBean.ApplicationType application) 
    throws ModelException
  {
    // Delegated to the address handler acting as the offset handler.
    return getIndexOffsetHandler().getFbIndexes(configuratorKey, address, fbid, application);
  }

  public AvailableChannels getIndexChannel(int configuratorKey, int index) throws ModelException 
  {
    return getIndexOffsetHandler().getIndexChannel(configuratorKey, index);
  }

  //////////////////////////////////////////////////////////////////////////////////
  //				Others
  //////////////////////////////////////////////////////////////////////////////////

  private static final int RESTORE_INDEXES_TIMEOUT_MILLIS = 60 * 60 * 1000;
  /**
   * One hour, 3,600,000 ms. It is a protected instance field so subclasses can shorten the
   * blocking wait in restoreIndexes.
   */
  protected int m_restoreIndexesTimeoutMillis = RESTORE_INDEXES_TIMEOUT_MILLIS;
  /**
   * Two minutes, 120,000 ms. After this long, the watchdog logs that the restore is slow.
   */
  private static final int RESTORE_INDEXES_WARNING_TIMEOUT_MILLIS = 2 * 60 * 1000;
  /**
   * 50 milliseconds, package visible.
   */
  static final int POLLER_CHANCE_TIMEOUT_MILLIS = 50;

  /**
  * Restore in-memory indexes in appLibs,
  * then replaces the content of devices with the updated devices
  */
  @Override
  public void restoreIndexes(final List<InfoBean> infos, final int configuratorKey, final List<GroupIndexBean> groups,
    final List<SceneIndexBean> scenes, List<DeviceBean> devices) throws ModelException
  {
	  // The latch has a count of 1 and is handed to IndexesRestoreObserver. The wait below ends
	  // when the count reaches zero or when m_restoreIndexesTimeoutMillis passes.
	  final CountDownLatch synchronizationObj = new CountDownLatch(1);

    final ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
    // The observer also receives the group and scene lists, the devices and the
    // GroupAddressRemover, so it can act on the restore result.
    IAsyncOpObserver<DeviceBean> observer = new IndexesRestoreObserver(infos, synchronizationObj,
      configuratorBean.getAddress(), groups, scenes, devices, m_groupAddressRemover);

    DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

    IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
    {
      @Override
      public void invoke() throws ApplicationLibrariesException
      {
        // The handler receives partitioned index numbers. Callers must have added the application
        // offsets before calling restoreIndexes.
        m_appLibs.getConfiguratorHandler().restoreIndexes(configuratorBean.getAddress(), groups, scenes);
      }

      @Override
      public String getOpDescription()
      {
        return "Restoring indexes in configurator [" + configuratorKey + "].";
      }
    };
    // Queued under the fixed name "KnxIndexHandler.restoreIndexes". The calling thread then blocks
    // below.
    asyncOpPoll.startObservingOp("KnxIndexHandler.restoreIndexes", opInvoker, observer);

	  // Wait for restoreIndex ends
	  try
    {
		  DeviceBeanPrinter.logInfo("(KnxIndexHandlerImpl.restoreIndex(): Waiting (max ["
        + m_restoreIndexesTimeoutMillis + "]ms) for 'ApplicationLibraries' restoreIndex end..)");

      // on slow reprogramming, displays a warning on log
      logWarningIfTimingOut(synchronizationObj);

		  // await returns false only when the timeout passed with the latch still closed.
		  boolean bTimeoutExpired = !synchronizationObj.await(m_restoreIndexesTimeoutMillis, TimeUnit.MILLISECONDS);

		  DeviceBeanPrinter.logInfo("(KnxIndexHandlerImpl.restoreIndex(): 'ApplicationLibraries' restoreIndex ended.");

      // After a timeout, an unfinished operation is reported as a FatalErrorBean. A finished
      // operation whose latch was never released is reported only as a warning. The code then goes
      // on to refresh the devices in both cases.
      if (bTimeoutExpired)
      {
        // Timeouted but reprogramming done?
        if (! asyncOpPoll.isOpFinished())
        {
		  ModelException excModel = new ModelException("Restore indexes on Configurator [" + configuratorKey + "] "
            + "not done after [" + m_restoreIndexesTimeoutMillis + "] milliseconds. Operation aborted.");

          infos.add(new FatalErrorBean(excModel));
        }
        else
        {
          infos.add(new WarningBean("Restore indexes on Configurator [" + configuratorKey
            + "] done, but timeout expired after [" + m_restoreIndexesTimeoutMillis + "] milliseconds; "
            + "check if client is invoking this operation from an observer's notify*() method."));
        }
      }
	  }
	  catch (InterruptedException ex) 
	  { 
		  // An interrupt is logged and the method continues with the device refresh. The thread's
		  // interrupt status is not restored.
		  DeviceBeanPrinter.logWarning("Interrupted KnxIndexHandlerImpl while waiting for "
        + "restoreIndexes() end notification.");
	  }

    // Clears devices and refills it with fresh images in the same order.
    getUpdatedDevices(infos, devices); // modifies the "devices" parameter
    
    // Must follow getUpdatedDevices, because it needs the freshly restored device images.
    purifyClimateFancoilSceneListeners(infos, scenes, devices);

	  logRestoredIndexesDetails(configuratorKey, groups, scenes);
  }
  
  /**
  * @return Map<\<App, indexPart>, \<index> partitioned index
  */
  Map<Pair<ConfiguratorBean.ApplicationType, Integer>, Integer> buildPartitionedIndexes(List<InfoBean> infos, int configuratorKey,
    Map<ConfiguratorBean.ApplicationType, List<? extends IndexBean>> indexes)
    throws ModelException
  {
    // Adds each application's offset to its stored indexes and also sets the new number on the
    // bean. For example, index 3 of an application with offset 512 gives the key (app, 3) mapped
    // to 515, and the bean now reads 515.
    Map<Pair<ConfiguratorBean.ApplicationType, Integer>, Integer> groupIndexesPartitions
      = new HashMap<Pair<ConfiguratorBean.ApplicationType, Integer>, Integer>();

    HashMap<ConfiguratorBean.ApplicationType, Integer> indexOffsetColl = getIndexOffsetColl(infos, configuratorKey,
      indexes.keySet());
	  Set<Map.Entry<ConfiguratorBean.ApplicationType, List<? extends IndexBean>>> indexesColl = indexes.entrySet();

    for (Map.Entry<ConfiguratorBean.ApplicationType, List<? extends IndexBean>> appIndexes : indexesColl)
    {
      ConfiguratorBean.ApplicationType curApp = appIndexes.getKey();
      List<? extends IndexBean> curAppIndexes = appIndexes.getValue();

      // Applications without an offset were skipped by getIndexOffsetColl with a warning. With
      // assertions disabled, the unboxing below then throws NullPointerException.
      assert indexOffsetColl.containsKey(curApp) : "Missing indexOffset for application \"" + curApp + "\" in configurator [" + configuratorKey + "].";

      int curAppIndexOffset = indexOffsetColl.get(curApp);

      for (IndexBean groupIndex : curAppIndexes)
      {
        int notPartIndex = groupIndex.getIndex();
        int indexPart = notPartIndex + curAppIndexOffset;

        // set correct partition in indexes, so appLibs can calculate groupAddresses
        groupIndexesPartitions.put(new Pair<ConfiguratorBean.ApplicationType, Integer>(curApp, notPartIndex), indexPart);
        groupIndex.setIndex(indexPart);
      }
    }

    return groupIndexesPartitions;
  }

  /**
   * Collects one offset per application. An application the address handler cannot find adds a
   * warning and is left out of the map.
   */
  protected HashMap<ConfiguratorBean.ApplicationType, Integer> getIndexOffsetColl(List<InfoBean> infos, int configuratorKey,
    Set<ConfiguratorBean.ApplicationType> applications) throws ModelException
  {
    HashMap<ConfiguratorBean.ApplicationType, Integer> indexOffsetColl = new HashMap<ConfiguratorBean.ApplicationType, Integer>();

    for (ConfiguratorBean.ApplicationType curApp : applications)
    {
      try
      {
        int appIndexOffset = getIndexOffset(configuratorKey, curApp);
        indexOffsetColl.put(curApp, appIndexOffset);
      }
      catch (ItemNotFoundException excItemNotFound)
      {
        infos.add(new WarningBean("Application \"" + curApp + "\" for configurator ["
          + configuratorKey + "] not found - " + excItemNotFound));
      }
      
    }

    return indexOffsetColl;
  }
  
  /**
   * For each address, the device id comes from the supplied devices if present, otherwise from
   * persistence and the cache. Then a fresh image is read from the device handler. Any failure
   * adds a warning, and that address is left out of the result.
   */
  List<DeviceBean> findUpdatedDevices(List<InfoBean> infos, KnxPlantKey plantKey,
      Set<Integer> potentiallyUpdatedDeviceAddresses, List<DeviceBean> knownRelatedDevices)
  {
    List<DeviceBean> updatedDevices = new ArrayList<DeviceBean>();

    for (Integer toFindDeviceAddress : potentiallyUpdatedDeviceAddresses)
    {
      ListFilter<DeviceBean> deviceBeanFilter = new ListFilter<DeviceBean>();
      deviceBeanFilter.addFilterCriteria(new DeviceAddressCrit<>(toFindDeviceAddress));

      // filterOnCopy leaves knownRelatedDevices unchanged.
      List<DeviceBean> filteredDevices = deviceBeanFilter.filterOnCopy(knownRelatedDevices);

      // The sentinel means no id was found. It stays unchanged when both lookups fail, and then
      // the address is skipped.
      BigInteger pythonDeviceId = crs.etpro.model.knx.beans.Constants.UNDEFINED_INSTANCE_ID;
      if (! filteredDevices.isEmpty())
      {
        assert filteredDevices.size() == 1 : "Expected no more than [1] device with "
          + "address [" + toFindDeviceAddress + "] as input of KnxIndexHandlerImpl.findUpdatedDevices(), "
          + "found [" + filteredDevices.size() + "].";

        DeviceBean origDevice = filteredDevices.get(0);
        pythonDeviceId = origDevice.getId();
      }
      else
      {
        try
        {
          // Only the first device key stored for the address in the plant is used.
          List<Pair<KnxDeviceKey, Integer>> deviceKeys = m_persistentPlants.getDeviceKey(plantKey, toFindDeviceAddress);
          if (! deviceKeys.isEmpty())
          {
            KnxDeviceKey deviceKey = Pair.get1(deviceKeys.get(0));
            try
            {
              pythonDeviceId = m_devicesCache.getDeviceId(deviceKey);
            }
            catch (DeviceNotFoundException excDevNotFound)
            {
              infos.add(new WarningBean("Can't find python id for device with address ["
                + toFindDeviceAddress + "] in plant [" + plantKey + "]; can't return "
                + "an updated DeviceBean for it; was missing an invocation of plantLibrary.setNewConfiguredDevice() in the past?."));
            }
          }
        }
        catch (PersistenceException excPersistence)
        {
          infos.add(new WarningBean("Error loading device key for device with address ["
            + toFindDeviceAddress + "] in plant [" + plantKey + "] - " + excPersistence.getMessage()));
        }

      }

      if (! pythonDeviceId.equals(crs.etpro.model.knx.beans.Constants.UNDEFINED_INSTANCE_ID))
      {
        try
        {
          DeviceBean updatedDevice = m_appLibs.getDeviceHandler().get(pythonDeviceId);
          updatedDevices.add(updatedDevice);
        }
        catch (ModelException excAppLibs)
        {
          infos.add(new WarningBean("Error getting an updated DeviceBean for device with "
            + "address [" + toFindDeviceAddress + "] - " + excAppLibs.getMessage()));
        }
      }
	  }
    
    return updatedDevices;
  }

  /**
   * Logs the counts of groups and scenes, and the detailed bean list only for non-empty kinds.
   */
  static void logRestoredIndexesDetails(int configuratorKey, List<GroupIndexBean> allGroupIndexes,
    List<SceneIndexBean> allSceneIndexes)
  {
    int numOfGroups = allGroupIndexes.size();
    int numOfScenes = allSceneIndexes.size();

	  DeviceBeanPrinter.logInfo(" **RESTORING CONFIGURATOR** [" + configuratorKey + "] with [" + numOfGroups
      + "] groups and [" + numOfScenes + "] scenes.");
	  if (numOfGroups > 0)
    {
		  DeviceBeanPrinter.logInfo(" Restored in configurator [" + configuratorKey + "] the [" + numOfGroups
        + "] groups: " + getIndexesDetailedDescr(allGroupIndexes) + ".");
	  }
	  if (numOfScenes > 0)
    {
		  DeviceBeanPrinter.logInfo(" Restored in configurator [" + configuratorKey + "] the [" + numOfScenes
        + "] scenes: " + getIndexesDetailedDescr(allSceneIndexes) + ".");
	  }
  }
  
  public List<IndexBean> getDeviceBelongToIndexes(List<InfoBean> infos,
	        DeviceBean device, int relatedConfiguratorKey) throws ModelException 
	{
	// The public entry point only computes indexes. It never removes group addresses from the
	// device.
	boolean bRemoveSpuriousGroupAddresses = false;
    return getDeviceBelongToIndexes(infos, device, relatedConfiguratorKey, bRemoveSpuriousGroupAddresses);
	}


	public boolean handleWrongFbChannel(List<InfoBean> infos, DeviceBean device, int configuratorKey) throws ModelException
	{
	  List<Integer> fbids = new ArrayList<Integer>();

	  // Loads the fixed-DPT list only when it is empty. A list already loaded for another
	  // configurator is kept as it is.
	  if (m_appLibsMemUpdater.
			  getFixedDptsGroupAddresses().isEmpty())
	  {
			m_appLibsMemUpdater.initFixedDptsGroupAddresses(configuratorKey);
	  }

	  // FB ids are copied first, and each FB is fetched again by id inside the loop below, so the
	  // loop does not iterate the device's FB list while channels are being tried.
	  for (FunctionalBlockBean fb : device.getFunctionalBlocks())
	  {
			fbids.add(fb.getFbid());
	  }

	  boolean changedAtLeastOneFbChannel = false;
	  for (int fbid: fbids) {
			FunctionalBlockBean fb = s_deviceFilter.getFb(device, fbid);

			if (m_notExactlyBindedChannelsHandler.hasNotBindedChannel(fb.getName()))
			{
				// Every FB is tried, even after an earlier FB has changed.
				changedAtLeastOneFbChannel = isChangeAfterGettingIndex(device, fb, configuratorKey, infos) || changedAtLeastOneFbChannel;
			}
		}

		return changedAtLeastOneFbChannel;
	}
	
	/**
	 * Tries the FB's own channel first, then the device channels bound to this FB, and returns
	 * true at the first one that changes the device. UnknownIndexException is logged and the next
	 * channel is tried. Other ModelExceptions propagate.
	 */
	private boolean isChangeAfterGettingIndex(DeviceBean device, FunctionalBlockBean fb, int configuratorKey, List<InfoBean> infos) throws ModelException 
	{
		List<AvailableChannels> toTryChannels = getAvailableChannels(device,fb);
		for (AvailableChannels toTryChannel: toTryChannels) {
			try
			{
				boolean isChanged = tryGettingIndexWithChannel(device, configuratorKey, fb, infos, toTryChannel);
				if (isChanged) return true;
			}
			catch (UnknownIndexException ex)
			{
			  DeviceBeanPrinter.logSevere(" **EXCEPTION TRYING TO GET INDEX WITH CHANNEL " + toTryChannel.toString() + " ** " +"\n" + ex.getMessage() + "\n" + ex.getTrace());
			}
		}
		return false;
	}
	
	private boolean tryGettingIndexWithChannel(DeviceBean device, int configuratorKey, FunctionalBlockBean fb, List<InfoBean> infos, AvailableChannels toTryChannel) 
			throws UnknownIndexException, ModelException 
	{
		// For each group datapoint of the FB, only the first DPT of its set is tried. The method
		// stops at the first group object whose attempt changes the device.
		Map<GroupDatapointBean, Set<DatapointTypeBean>> fbGroupDps = s_deviceFilter.filterFbVimarGroups(device, fb.getFbid());
		for (Map.Entry<GroupDatapointBean, Set<DatapointTypeBean>> groupDp: fbGroupDps.entrySet())
		{
			GroupDatapointBean goDp = groupDp.getKey();

			List<GroupObjectBean> relatedGos = s_deviceFilter.filterGroupObjects(device, goDp.getGoNumber());
			assert(relatedGos.size() == 1) : "In device with address [" + device.getAddress() + "], a \"" + device.getName() + "\", "
			+ "found [" + relatedGos.size() + "] GroupObjects with goNumber [" + goDp.getGoNumber() + "]; expected exactly one.";

			GroupObjectBean goBean = relatedGos.get(0);
			DatapointTypeBean dptBean = groupDp.getValue().iterator().next();
			DptBeanData dptData = new DptBeanData(configuratorKey, device, fb, goBean, dptBean);
			boolean bChanged = m_appLibsMemUpdater.tryGettingIndexWithChannelAndUpdateDevice(infos,dptData,toTryChannel);
			if (bChanged) return true;
		}
		return false;
	}  
	
	/**
	 * Calculate any indexes which an input DeviceBean is added to.
	 * Most of the work is delegated to AppLibs, which has all the information about indexes
	 */
	protected List<IndexBean> getDeviceBelongToIndexes(List<InfoBean> infos, DeviceBean device,
      int relatedConfiguratorKey, boolean bRemoveSpuriousGroupAddresses) throws ModelException
	{
		List<IndexBean> belongToIndexes = new ArrayList<IndexBean>();
    
	  // Device-level group datapoints are handled first, with a null-object FB. Then each FB's
	  // datapoints are handled one DPT at a time.
	  Map<GroupDatapointBean, DatapointTypeBean> deviceGroupDps = s_deviceFilter.filterDeviceGroups(device);
    addBelongToIndexes(infos, belongToIndexes, device, deviceGroupDps, relatedConfiguratorKey, bRemoveSpuriousGroupAddresses);

	  for (FunctionalBlockBean fb : device.getFunctionalBlocks())
	  {
      // each device function can have more than one dpt, with different goNumbers
      Map<GroupDatapointBean, Set<DatapointTypeBean>> fbGroupDps = s_deviceFilter.filterFbVimarGroups(device, fb.getFbid());
      for (Map.Entry<GroupDatapointBean, Set<DatapointTypeBean>> dps : fbGroupDps.entrySet())
      {
        GroupDatapointBean goDpBean = dps.getKey();
        for (DatapointTypeBean dpt : dps.getValue())
        {
          // A single-entry map, because addBelongToIndexes takes the channel from the first DPT in
          // its map. Wrapping one DPT at a time makes the channel lookup use exactly this DPT.
          Map<GroupDatapointBean, DatapointTypeBean> fakeMap = new HashMap<GroupDatapointBean, DatapointTypeBean>();
          fakeMap.put(goDpBean, dpt);

          addBelongToIndexes(infos, belongToIndexes, device, fb, fakeMap, relatedConfiguratorKey, bRemoveSpuriousGroupAddresses);
        }
      }
    }

    return belongToIndexes;
	}
	  
  private void addBelongToIndexes(List<InfoBean> infos, List<IndexBean> indexesData, DeviceBean device,
    Map<GroupDatapointBean, DatapointTypeBean> groupDps, int configuratorKey, boolean bRemoveSpuriousGroupAddresses) throws PersistenceException
  {
    // FunctionalBlockBean.newNull() lets device-level datapoints share the FB path.
    // buildSceneActivatorIndex skips FB registration when fb.isNull() is true.
    addBelongToIndexes(infos, indexesData, device, FunctionalBlockBean.newNull(), groupDps, configuratorKey, bRemoveSpuriousGroupAddresses);
  }

  private void addBelongToIndexes(List<InfoBean> infos, List<IndexBean> resultIndexes, DeviceBean device, FunctionalBlockBean fb,
    Map<GroupDatapointBean, DatapointTypeBean> groupDps, int configuratorKey, boolean bRemoveSpuriousGroupAddresses) throws PersistenceException
  {
    if (! groupDps.isEmpty())
    {
      // The channel is resolved once from the first DPT and then applied to every entry of the
      // map.
      DatapointTypeBean firstDpt = groupDps.values().iterator().next();
      String dptRelatedChannel = getDptRelatedChannel(device, firstDpt);
      // This literal is what getDptRelatedChannel returns when no matching channel-carrying FB
      // exists. In that case, nothing is added and a warning is issued.
      if (! dptRelatedChannel.equals("Undefined Channel Name"))
      {
        for (Map.Entry<GroupDatapointBean, DatapointTypeBean> groupDp : groupDps.entrySet())
        {
          GroupDatapointBean goDp = groupDp.getKey();

          List<GroupObjectBean> relatedGos = s_deviceFilter.filterGroupObjects(device, goDp.getGoNumber());
          assert(relatedGos.size() == 1) : "In device with address [" + device.getAddress() + "], a \"" + device.getName() + "\", "
            + "found [" + relatedGos.size() + "] GroupObjects with goNumber [" + goDp.getGoNumber() + "]; expected exactly one.";

          GroupObjectBean goBean = relatedGos.get(0);
          DatapointTypeBean dptBean = groupDp.getValue();

          DptBeanData dptData = new DptBeanData(configuratorKey, device, fb, goBean, dptBean);
          List<IndexBean> belongToIndexes = getBelongToIndexes(infos, dptData, dptRelatedChannel, bRemoveSpuriousGroupAddresses);
          mergeIndexes(resultIndexes, belongToIndexes);

        }
      }
      else
      {
        // An fbid of -1 marks a device-level datapoint, the same convention getDptRelatedChannel
        // uses.
        String msg = (firstDpt.getFbid() == -1) ? "Device" : "FB [" + firstDpt.getFbid() + "]";
        infos.add(new WarningBean("In device with address [" + device.getAddress() + "], a \"" + device.getName() + "\", "
          + "can't find the channel for " + msg + "."));
      }
    }
  }
	
	/**
	 * Calculate indexes (if any) to which we should bind a devices datapoint.
	 */
	List<IndexBean> getBelongToIndexes(List<InfoBean> infos, DptBeanData dptData,
      String dptRelatedChannel, boolean bRemoveSpuriousGroupAddresses)
      throws PersistenceException
	{
    // Each defined group address of the group object is mapped to a partitioned index and then to
    // an application, giving an IndexBean. Addresses that fail at any step add a warning and are
    // skipped, and with removal enabled, negative or unmatched ones are stripped from the device.
    List<IndexBean> belongToIndexes = new ArrayList<IndexBean>();

    int individualAddress = dptData.device.getAddress();

    String warningRootMsg = "In Configurator [" + dptData.configuratorKey + "], in device with address ["
        + individualAddress + "], a \"" + dptData.device.getName() + "\", ";
    String fbMsg = (dptData.dptBean.getFbid() == -1) ? "Device" : "FB [" + dptData.dptBean.getFbid() + "]";

    // A "CH_Scene" channel marks a scene activator, which must carry a scene DPT. Otherwise the
    // data is reported as inconsistent and no index is returned.
    boolean bSceneActivator = dptRelatedChannel.equals("CH_Scene");
    if (bSceneActivator && ! isSceneDpt(dptData.dptBean))
    {
      infos.add(new WarningBean(warningRootMsg + "inconsistent data for scene activator "
			  + "GroupObject [" + dptData.groupObjectBean.getGoNumber() + "] in " + fbMsg + "."));
      return belongToIndexes;
    }

    // Iterates over a copy because GroupAddressRemover may remove addresses from the group object
    // during the loop.
    List<Integer> groupAddresses = new ArrayList<Integer>(dptData.groupObjectBean.getGroups());
    for (int groupAddress : groupAddresses)
	  {
      // Undefined group addresses belong to no index and are skipped silently.
      if (groupAddress != Constants.UNDEFINED_GROUP_ADDRESS)
      {
        // we're considering NON empty addresses; if empty, it doesn't belong to any index
        String dptName = dptData.dptBean.getName();
      
        String warningBaseMsg = warningRootMsg + "can't get index related to groupAddress ["
          + groupAddress + "] for GroupObject [" + dptData.groupObjectBean.getGoNumber()
          + "] binded by DPT \"" + dptName + "\" in " + fbMsg;

		  int indexPart;
		  try
        {

			  // A fixed-DPT match returns at once with the indexes gathered so far. Any remaining
			  // group addresses of this group object are not examined.
			  if (m_appLibsMemUpdater.isFixedDptGroupAddress(dptName))
        	  {
        		  return belongToIndexes;
        	  }

    		  // Throws UnknownIndexException when the configurator has no index for this address
    		  // and DPT. The catch below then tries an alternate channel.
    		  indexPart = getIndex(dptData.configuratorKey, groupAddress, dptData.dptBean.getName());
        }
        catch (UnknownIndexException excUnknownIndex)
        {
		  // Returns the index found through an alternate channel, or -1. setInfosInModelException
		  // then adds a GoNumberLinkWarningBean whether or not the alternate channel succeeded.
		  indexPart = handleManuallySetChannelCases(infos, dptData, groupAddress, bRemoveSpuriousGroupAddresses, warningBaseMsg, fbMsg, excUnknownIndex);

		  setInfosInModelException(excUnknownIndex, infos, dptData, individualAddress, indexPart, groupAddress, fbMsg, dptName);

		  if (indexPart == -1)
            continue; // go to next groupAddress
        }
			catch (ModelException excModel)
        {
		  	infos.add(new WarningBean(warningBaseMsg + " - " + excModel));
          continue; // go to next groupAddress
        }
        // Reached when the configurator returned a negative index. The warning lists the fixed-DPT
        // group addresses to help explain it.
        if (indexPart < 0)
        {
			infos.add(new WarningBean(warningRootMsg + "calculated inapplicable index [" + indexPart
				+ "] related to found groupAddress [" + groupAddress + "] for GroupObject ["
				+ dptData.groupObjectBean.getGoNumber() + "] binded by DPT \"" + dptName + "\"  "
				+ "in " + fbMsg
				+ "; Fixed groupAddress-DPTs are " + m_appLibsMemUpdater.m_fixedDptsGroupAddresses + "."));

			if (bRemoveSpuriousGroupAddresses)
        {
				m_groupAddressRemover.remove(dptData.device, dptData.groupObjectBean, groupAddress, warningBaseMsg);
			}

			continue; // go to next groupAddress
        }

        ConfiguratorBean.ApplicationType application;
		    try
        {
			  // When no application is found, a GoNumberLinkWarningBean records the group address
			  // and group object number, and the address is skipped.
			  application = getApplication(dptData.configuratorKey, indexPart);
		  } catch (ModelException excModel) {
			  
			  setInfosInModelException(excModel, infos, dptData, individualAddress, indexPart, groupAddress, fbMsg, dptName);
			  continue;
		  }

        // Resolved once per group address so the built bean carries the configurator's bus
        // Address.
        ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(dptData.configuratorKey);

        IndexBean indexBean;
        // An activator gets a scene index that marks its FB as activator. Otherwise buildIndex
        // chooses between a scene listener and a group index from the DPT.
        if (bSceneActivator)
        {
			indexBean = buildSceneActivatorIndex(individualAddress, dptData.fb, dptData.groupObjectBean, indexPart,
                              configuratorBean.getAddress());
		} else {

			indexBean = buildIndex(individualAddress, dptData.fb, dptData.dptBean, indexPart,
                              configuratorBean.getAddress());
		}

        // The application is set on the bean so merging and restore know which partition the index
        // belongs to.
        indexBean.setApplication(application);
        belongToIndexes.add(indexBean);
      }
    }

    return belongToIndexes;
	}

	private void setInfosInModelException(ModelException excModel, List<InfoBean> infos, DptBeanData dptData, int individualAddress, int indexPart,
			int groupAddress, String fbMsg, String dptName) {
		// The bean carries the group address, the group object number and the fbid, so the warning
		// can point back to the exact link.
		infos.add(new GoNumberLinkWarningBean("In Configurator [" + dptData.configuratorKey + "], in device with address ["
				+ individualAddress + "], a \"" + dptData.device.getName() + "\", can't get application related to "
				+ "[index:" + indexPart + ", groupAddress:" + groupAddress + "] for GroupObject [" + dptData.groupObjectBean.getGoNumber()
				+ "] binded by DPT \"" + dptName + "\"  "
				+ "in " + fbMsg  + " - " + excModel,
				groupAddress, dptData.groupObjectBean.getGoNumber(), dptData.fb.getFbid()));
	}

	/**
	 * There are three outcomes. With an alternate channel, the memory updater returns the updated
	 * device and index, and the device is written to the cache. With no alternate channel and no
	 * loosely bound channel on the device, the address may be removed and a warning is added,
	 * giving -1. Otherwise the result is -1 with no warning here.
	 */
	private int handleManuallySetChannelCases(List<InfoBean> infos,
			DptBeanData dptData, int groupAddress,
			boolean bRemoveSpuriousGroupAddresses, String warningBaseMsg,
			String fbMsg, UnknownIndexException excUnknownIndex) {
		int indexPart;
		indexPart = -1;
		String fbName = dptData.fb.getName();
		AvailableChannels alternateChannel = m_notExactlyBindedChannelsHandler.getToTryChannelForIndex(fbName);
		if (alternateChannel != AvailableChannels.None)
		{
			Pair<DeviceBean,Integer> updatedData = m_appLibsMemUpdater
					.tryChannelForIndex(infos, dptData, groupAddress, alternateChannel, fbMsg);
			// The device changed by trying the alternate channel is written to the shared cache at
			// once.
			m_devicesCache.updateDevice(Pair.get1(updatedData));
			indexPart = Pair.get2(updatedData);
		}
		else if (!m_notExactlyBindedChannelsHandler.hasNotBindedChannel(dptData.device))
		{
			if (bRemoveSpuriousGroupAddresses) {
				m_groupAddressRemover.remove(dptData.device, dptData.groupObjectBean, groupAddress, warningBaseMsg);
			}
			infos.add(new WarningBean(warningBaseMsg + " - " + excUnknownIndex));
		}
		return indexPart;
	}

  /**
  * Builds the scene index in which the given FB is the activator.
  */
  private IndexBean buildSceneActivatorIndex(int individualAddress, FunctionalBlockBean fb,
      GroupObjectBean groupObjectBean, int indexPart, Address configuratorAddress) throws PersistenceException
  {
    SceneIndexBean indexBean;
    indexBean = new EnhancedSceneIndexBean(configuratorAddress, indexPart);

    if (! fb.isNull())
    {
      String fbName = fb.getName();
      int fbPart = 0;
      // For FBs matching this name prefix, the part depends on the scene handler's lists. It is 1
      // when the group object number is in the SCENARIO_UP list, and 0 when it is in the
      // SCENARIO_DOWN list. The down check runs last, so a number in both lists gives 0. If the
      // lookup fails, the part keeps its current value and the error is logged.
      if(fbName.startsWith("ConvimarBasculante"))
      {
        try
        {
          IScene scene = m_appLibs.getSceneHandler();
          List<Integer> upGoNumbers = scene.getGroupObjectNumbers(SceneGroupObjectType.SCENARIO_UP);
          if(upGoNumbers.contains(groupObjectBean.getGoNumber()))
          {
            fbPart = 1;
          }
          List<Integer> downGoNumbers = scene.getGroupObjectNumbers(SceneGroupObjectType.SCENARIO_DOWN);
          if(downGoNumbers.contains(groupObjectBean.getGoNumber()))
          {
            fbPart = 0;
          }
        }
        catch(ApplicationLibrariesException ex)
        {
         DeviceBeanPrinter.logSevere(" **EXCEPTION TRYING TO BUILD SCENE ACTIVATOR INDEX ** " +"\n" + ex.getMessage() + "\n" + ex.getTrace());
        }
      }

      // The FB is registered and marked as activator with the same part, so the index bean records
      // which half of the FB activates the scene.
      indexBean.addFbIndex(individualAddress, fb.getFbid(), fbPart);
      indexBean.setAsActivator(individualAddress, fb.getFbid(), fbPart);
    }
    // not needed: if fb is null, we don't have a scene object, but a Device with a scene object
    // in this case, adding a pair <fb=-1,device> to index has no sense.

    return indexBean;
  }

  private IndexBean buildIndex(int individualAddress, FunctionalBlockBean fb,
      DatapointTypeBean dptBean, int indexPart, Address configuratorAddress)
  {
    IndexBean indexBean;
    // A scene DPT makes the FB a listener of a scene index. Any other DPT makes a group index with
    // the FB as a member.
    if (isSceneDpt(dptBean))
    {
      indexBean = new EnhancedSceneIndexBean(configuratorAddress, indexPart);

      ((EnhancedSceneIndexBean)indexBean).addListenerFb(individualAddress, fb.getFbid());
    }
    else
    {
      indexBean = new GroupIndexBean(configuratorAddress, indexPart);
      indexBean.addFbIndex(individualAddress, fb.getFbid());
    }

    return indexBean;
  }

  /**
   * With an fbid of -1, this returns the device's channel. Otherwise it returns the channel of the
   * FB with that id, provided the FB is the channel-carrying subtype. If no such FB exists, it
   * returns the undefined marker.
   */
  private String getDptRelatedChannel(DeviceBean device, DatapointTypeBean dptBean)
  {
    // this string must be modyfied to avoid user define this particular string
    String channel = "Undefined Channel Name";
    int fbIndex = dptBean.getFbid();

    if (fbIndex != -1) // it is a Function Block
    {
      List<FunctionalBlockBean> fbs = device.getFunctionalBlocks();

      for (FunctionalBlockBean fb : fbs)
      {
        if (fb.getFbid() == fbIndex && fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)
        {
          channel = ((crs.etpro.model.vimar.beans.FunctionalBlockBean)fb).getChannel();

          return channel;
        }
      }

      return channel;
    }
    else
    {
      channel = device.getChannel();
      return channel;
    }
  }
  
  int getRelatedConfigurator(Map<Pair<Integer, Integer>, Integer> relatedConfiguratorKeys, int deviceAddress)
  {
    int relatedConfiguratorKey = -1; // a wrong address...

    Pair<Integer, Integer> relatedAreaLine = DeviceUtils.getAreaLine(deviceAddress);
    if (relatedConfiguratorKeys.containsKey(relatedAreaLine))
    {
      relatedConfiguratorKey = relatedConfiguratorKeys.get(relatedAreaLine);
    }

    return relatedConfiguratorKey;
  }

  /**
   * Each new bean is merged in turn, then uniqueness of the index numbers is asserted. The check
   * is only active when assertions are enabled.
   */
  void mergeIndexes(List<IndexBean> targetIndexes, List<IndexBean> toAddIndexes)
  {
    for (IndexBean toAddIndex : toAddIndexes)
    {
      mergeIndexes(targetIndexes, toAddIndex);
    }

    assertIndexesUniqueness(targetIndexes);
  }

  /**
   * Merges through a List<IndexBean> copy and copies the result back with casts. The target list
   * is cleared and refilled in place, so the caller's reference still sees the result.
   */
  private void mergeIndexes(List<GroupIndexBean> targetIndexes, GroupIndexBean toAddIndex)
  {
    // merge through a List<IndexBean> copy, then copy the result back
    List<IndexBean> copy = new ArrayList<IndexBean>(targetIndexes);
    mergeIndexes(copy, toAddIndex);

    targetIndexes.clear();
    for (IndexBean index : copy)
    {
      targetIndexes.add((GroupIndexBean)index);
    }
  }

  /**
   * The same copy-merge-copy-back scheme for scene lists. This works only because scene beans are
   * merged only with scene beans.
   */
  private void mergeIndexes(List<SceneIndexBean> targetIndexes, SceneIndexBean toAddIndex)
  {
    List<IndexBean> copy = new ArrayList<IndexBean>(targetIndexes);
    mergeIndexes(copy, toAddIndex);
    targetIndexes.clear();
    for (IndexBean index : copy)
    {
      targetIndexes.add((SceneIndexBean)index);
    }
  }

  /**
   * The new bean is merged into every target that accepts it, which may be more than one. It is
   * appended only when none accepts it, so it is never both merged and added.
   */
  private void mergeIndexes(List<IndexBean> targetIndexes, IndexBean toAddIndex)
  {
    boolean bSomethingMerged = false;

    for (IndexBean targetIndex : targetIndexes)
    {
      if (targetIndex.isMergeable(toAddIndex))
      {
        try
        {
          targetIndex.merge(toAddIndex);
          bSomethingMerged = true;
        }
        catch (ModelException excModel)
        {
          // With assertions disabled, a failed merge is ignored and does not count as merged for
          // that target.
          assert false : "Trying to merge not mergeable indexes - " + excModel.getMessage();
        }
      }
    }

    if (! bSomethingMerged)
    {
      targetIndexes.add(toAddIndex);
    }
  }

  /**
   * Every index number must appear once in the merged list. With assertions disabled, this only
   * builds a set and reports nothing.
   */
  private void assertIndexesUniqueness(List<IndexBean> indexes)
  {
    Set<Integer> knownIdxs = new HashSet<Integer>();
    for (IndexBean index : indexes)
    {
      int idx = index.getIndex();
      if (knownIdxs.contains(idx))
      {
        assert false : "Duplicated index [" + idx + "] obtained merging IndexBeans " + indexes.toString();
      }
      else
      {
        knownIdxs.add(idx);
      }
    }
  }

  /**
  * @param toAddIndexesData the single added indexes we're ADDING to configurator.
  */
  void rebuildSceneListenersGIs(List<InfoBean> infos, List<IndexBean> toAddIndexesData,
      List<GroupIndexBean> persistentGroupIndexes)
  {
    // find any newly added Scene for this configurator( toAddIndexesData parameter).
    List<EnhancedSceneIndexBean> newlyAddedSceneIndexes = new ArrayList<EnhancedSceneIndexBean>();
    // Only newly added scene indexes that have listener FBs need completing. Persisted scenes are
    // left as they are.
    for (IndexBean newlyAddedIndex : toAddIndexesData)
    {
      if (newlyAddedIndex instanceof EnhancedSceneIndexBean)
      {
        // only scenes with listeners need to be completed
        EnhancedSceneIndexBean sceneIndex = (EnhancedSceneIndexBean) newlyAddedIndex;
        boolean bToCompleteListeners = ! sceneIndex.getAllListenerFbs().isEmpty();
        if (bToCompleteListeners)
        {
          newlyAddedSceneIndexes.add(sceneIndex);
        }
      }
    }

    // newly added group indexes together with the persistent ones
    List<GroupIndexBean> allKnownGroupIndexes = new ArrayList<GroupIndexBean>();
    for (IndexBean newlyAddedIndex : toAddIndexesData)
    {
      if (newlyAddedIndex instanceof GroupIndexBean)
      {
        allKnownGroupIndexes.add((GroupIndexBean)newlyAddedIndex);
      }
    }
    // New group indexes come first, then persisted ones. Duplicated numbers do no harm because the
    // containing indexes are collected as a set.
    allKnownGroupIndexes.addAll(persistentGroupIndexes);

    calculateAdmissibleSceneListeners(infos, newlyAddedSceneIndexes, allKnownGroupIndexes);
  }
  
  void calculateAdmissibleSceneListeners(
      List<InfoBean> infos,
      List<EnhancedSceneIndexBean> toCompleteSceneIndexes,
      List<GroupIndexBean> allKnownGroupIndexes)
  {
    // for each scene to complete, add the group indexes containing its listeners
    for (EnhancedSceneIndexBean toCompleteSceneIndex : toCompleteSceneIndexes)
    {
      // Each scene receives as group index parts the numbers of all known group indexes that
      // contain at least one of its listener FBs.
      List<Pair<Integer, Integer>> listenerFbs = toCompleteSceneIndex.getAllListenerFbs();

      Set<Integer> containtingGroupIndexes = findContainingGroupIndexes(infos, toCompleteSceneIndex.getIndex(),
        listenerFbs, allKnownGroupIndexes);
      for (int groupIdx : containtingGroupIndexes)
      {
        toCompleteSceneIndex.addGroupIndexPart(groupIdx);
      }
    }
  }
  
  /**
   * A group index counts when it contains at least one (address, fbid) listener pair. For example,
   * listener (4352, 1) and group index 7 containing (4352, 1) add 7. An empty result adds a
   * warning.
   */
  private Set<Integer> findContainingGroupIndexes(List<InfoBean> infos, int sceneIdx,
    List<Pair<Integer, Integer>> listenerFbs, List<GroupIndexBean> allKnownGroupIndexes)
  {
    Set<Integer> containingGroupIndexes = new HashSet<Integer>();

    for (GroupIndexBean knIdx : allKnownGroupIndexes)
    {
      for (Pair<Integer, Integer> fb : listenerFbs)
      {
        // at least ONE listener fb is in in this groupIndex
        if (knIdx.getFbIndexes().contains(fb))
        {
          containingGroupIndexes.add(knIdx.getIndex());
        }
      }
    }
   
    if (containingGroupIndexes.isEmpty())
    {
      infos.add(new WarningBean("While rebuilding scene [" + sceneIdx + "], can't find "
        + "a container groupIndex for listeners " + listenerFbs + "."));
    }

    return containingGroupIndexes;
  }
  
  /**
   * Stricter than findContainingGroupIndexes. It returns the first group index containing every
   * listener pair, or -1 with a warning.
   */
  private int findContainingGroupIndex(List<InfoBean> infos, int sceneIdx,
    List<Pair<Integer, Integer>> listenerFbs, List<GroupIndexBean> allKnownGroupIndexes)
  {
    int containingGroupIndex = -1;

    for (GroupIndexBean idx : allKnownGroupIndexes)
    {
      // the group index must contain all the listeners
      if (idx.getFbIndexes().containsAll(listenerFbs))
      {
        containingGroupIndex = idx.getIndex();
        return containingGroupIndex;
      }
    }

    infos.add(new WarningBean("While rebuilding scene [" + sceneIdx + "], can't find "
      + "a container groupIndex for all listeners " + listenerFbs + "."));
    return containingGroupIndex;
  }
  
  /**
   * Asks the configurator handler, index by index, which devices are enrolled, and collects their
   * addresses with duplicates dropped.
   */
  private Set<Integer> buildBelongingDeviceAddresses(
      List<? extends IndexBean> indexes) throws ApplicationLibrariesException
  {
    Set<Integer> belongingDeviceAddresses = new HashSet<Integer>();
    for (IndexBean index : indexes)
    {
      // retrieve addresses of the devices associated to the index
      List<DeviceBean> belongingDevices = m_appLibs.getConfiguratorHandler().getIndexDeviceFBs(
        index.getConfiguratorAddress(), index.getIndex());

      for (DeviceBean device : belongingDevices)
      {
        belongingDeviceAddresses.add(device.getAddress());
      }
    }

    return belongingDeviceAddresses;
  }

  /**
   * Puts one bean per line, tab-indented, inside braces, each followed by a comma.
   */
  private static String getIndexesDetailedDescr(List<? extends IndexBean> indexes)
  {
    StringBuilder strBuf = new StringBuilder();

    strBuf.append(TextUtils.NEW_LINE_STR);
	  strBuf.append("\t{");
    for (IndexBean index : indexes)
    {
      strBuf.append(TextUtils.NEW_LINE_STR);
      strBuf.append("\t\t");
      strBuf.append(index.toString());
      strBuf.append(", ");
    }
    strBuf.append(TextUtils.NEW_LINE_STR);
	  strBuf.append("\t}");

    return strBuf.toString();
  }
  
  /**
  * Get "returnRequired" devices observing how their channel(s)
  * has changed respect to original ones.
  * original devices MUST be COMPLETE.
  * @param devicesColl [impure] device vector returned from installAndConfigurePlant,
  *      containing the new updated devices.
  */
  private void getUpdatedDevices(List<InfoBean> infos, List<DeviceBean> devicesColl) throws ApplicationLibrariesException
  {
    // Takes a snapshot, then clears and refills the caller's list in the same order. If
    // getByAddress throws part-way, the exception propagates and the list holds only the devices
    // already refreshed.
    List<DeviceBean> oldDevicesImages = new ArrayList<DeviceBean>(devicesColl);
    devicesColl.clear();

    for (DeviceBean oldDeviceImage : oldDevicesImages)
    {
      DeviceBean updatedDev = m_appLibs.getDeviceHandler().getByAddress(oldDeviceImage.getAddress());

      // The differences are only logged. The fresh image replaces the old one whether or not
      // channels changed.
      Map<Integer, String> channelDifferences = getChannelDifferences(oldDeviceImage, updatedDev);
	  if (! channelDifferences.isEmpty())
      {
        DeviceBeanPrinter.logFineDevice("**UPDATED** device channel/s (due to index membership) "
          + channelDifferences + ":", updatedDev);
      }
    
      // keep the user descriptions of the original device in the updated one
      for (FunctionalBlockBean fbBeanUpdated : updatedDev.getFunctionalBlocks())
      {
        for (FunctionalBlockBean fbBeanOld : oldDeviceImage.getFunctionalBlocks())
        {
          if (fbBeanUpdated.getFbid() == fbBeanOld.getFbid())
          {
            fbBeanUpdated.setUserDescription(fbBeanOld.getUserDescription());
            break;
          }
        }
      }

      updatedDev.setDevUserDescription(oldDeviceImage.getDevUserDescription());
      updatedDev.setPropertyUserDescr(oldDeviceImage.getPropertyUserDescr());

      // add updated data in result to return to the client
		  devicesColl.add(updatedDev);

			// The cache receives the same image that is returned to the caller.
			m_devicesCache.updateDevice(updatedDev);
    }
	}

  /**
   * Key -1 holds a changed device channel, and other keys hold fbids of FBs whose channel changed,
   * mapped to the new value. For example, FB 2 whose channel changed gives {2: newChannel}. FB
   * channels are compared only for the specialised device type checked below.
   */
  private Map<Integer, String> getChannelDifferences(DeviceBean origDeviceImage, DeviceBean updatedDeviceImage)
  {
    Map<Integer, String> channelDifferences = new HashMap<Integer, String>();

    String oldDeviceChannel = origDeviceImage.getChannel();
    String updatedDevChannel = updatedDeviceImage.getChannel();
    if (! updatedDevChannel.equals(oldDeviceChannel))
    {
      channelDifferences.put(-1, updatedDevChannel);
    }
  
    if (origDeviceImage instanceof BymeDeviceBean)
    {
      assert(updatedDeviceImage instanceof BymeDeviceBean) : "Expected a Byme DeviceBean for device " + origDeviceImage.getName()
        + " with address [" + origDeviceImage.getAddress() + "] and python id [" + origDeviceImage.getId() + "], found a \""
		  + updatedDeviceImage.getClass().getName() + "\"";

      // to speed up search, create a map of <FBid, channel> pairs
      Map<Integer, String> origFbsChannels = getVimarFbsChannels(origDeviceImage);
      Map<Integer, String> updatedFbsChannels = getVimarFbsChannels(updatedDeviceImage);
      for (Map.Entry<Integer, String> origFbCh : origFbsChannels.entrySet())
      {
        final int origFbIndex = origFbCh.getKey().intValue();
        final String origFbChStr = origFbCh.getValue();

        assert updatedFbsChannels.containsKey(origFbIndex) : "Missing FB [" + origFbIndex + "] in updated bean for device " + origDeviceImage.getName()
          + " with address [" + origDeviceImage.getAddress() + "] and python id [" + origDeviceImage.getId() + "]";

        String updatedFbChStr = updatedFbsChannels.get(origFbIndex);
        // clean found FBs, so that only newly added FBs remain
        updatedFbsChannels.remove(origFbIndex);

        if (! updatedFbChStr.equals(origFbChStr))
        {
          channelDifferences.put(origFbIndex, updatedFbChStr);
        }
      }
    
      assert updatedFbsChannels.isEmpty() : "Newly found FBs " + updatedFbsChannels.keySet()
        + " in updated bean for device " + origDeviceImage.getName()
        + " with address [" + origDeviceImage.getAddress() + "] and python id [" + origDeviceImage.getId() + "]";
    }
    
    return channelDifferences;
  }
  
  private Map<Integer, String> getVimarFbsChannels(DeviceBean device)
  {
    Map<Integer, String> vimarFbsChannels = new HashMap<Integer, String>();
    for (FunctionalBlockBean fb : device.getFunctionalBlocks())
    {
      if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)
      {
        vimarFbsChannels.put(fb.getFbid(), ((crs.etpro.model.vimar.beans.FunctionalBlockBean)fb).getChannel());
      }
    }

    return vimarFbsChannels;
  }
  
  /**
   * Hide from prepare add indexes functions, some shift in indexes due to bymeNotSaiConfigurator.<BR>
   * Before indexes are merged, they are purged ...
   * @param appGroupIndexes
   */
  protected void purifyIndexes(List<GroupIndexBean> appGroupIndexes, int configuratorKey) throws PersistenceException
  {
    // Only the first configurator stored under the key is examined. With assertions disabled, an
    // empty list fails at get(0).
    List<ConfiguratorBean> configurators = m_persistentPlants.getConfigurators(configuratorKey);
    assert ! configurators.isEmpty() : "No configurator found on db with key " + configuratorKey;
    final ConfiguratorBean configurator = configurators.get(0);

    // Only these configurators drop FIXED_SAI_ZONE_GROUP_INDEX. The iterator's remove is used so
    // the list can shrink during iteration.
    if (configurator.isBymeNotSaiConfigurator())
    {
      Iterator<GroupIndexBean> it = appGroupIndexes.iterator();
      while (it.hasNext())
      {
        GroupIndexBean groupIndexBean = it.next();
        if (groupIndexBean.getIndex() == Constants.FIXED_SAI_ZONE_GROUP_INDEX)
          it.remove();
      }
    }
  }
  
  /**
   * Collects every FB that AppLibsMemUpdater.isClimateFancoilRele flags. Each one is then removed
   * from every scene, both from the configurator's in-memory data and from the bean. Each pair is
   * tried on each scene whether or not it is a member, and failures become warnings.
   */
  protected void purifyClimateFancoilSceneListeners(List<InfoBean> infos,
      List<SceneIndexBean> scenes, List<DeviceBean> devices)
  {
    // devices array MUST contain newly restored devices
    
    List<Pair<Integer, Integer>> toRemoveFbs = new ArrayList<Pair<Integer, Integer>>();
    for (DeviceBean device : devices)
    {
      int deviceAddress = device.getAddress();
      
      for (FunctionalBlockBean fb : device.getFunctionalBlocks())
      {
        if (AppLibsMemUpdater.isClimateFancoilRele(device, fb))
        {
          toRemoveFbs.add(new Pair<Integer, Integer>(deviceAddress, fb.getFbid()));
        }
      }
    }
    
    for (SceneIndexBean theSceneIndex : scenes)
    {
      final int curSceneIndex = theSceneIndex.getIndex();
      final Address relatedConfiguratorAddress = theSceneIndex.getConfiguratorAddress();

      for (Pair<Integer, Integer> toRemoveFb : toRemoveFbs)
      {
        int deviceAddress = Pair.get1(toRemoveFb);
        int fbIndex = Pair.get2(toRemoveFb);
        
        DeviceBeanPrinter.logFinest("(HACK for #1448), restoring indexes for configurator ["  
          + relatedConfiguratorAddress + "]: removing wrongly added FB for scene ["
          + curSceneIndex + "], deviceAddress [" + deviceAddress + "] and FB [" + fbIndex + "]...");

        try
        {
          // The in-memory configurator change comes first. The bean is updated only if that call
          // did not throw, so both stay consistent for each pair.
          m_configuratorHandler.removeFbFromIndexOnMemoryOnly(relatedConfiguratorAddress, curSceneIndex, deviceAddress, fbIndex);
          theSceneIndex.removeFbIndex(deviceAddress, fbIndex);
          
          DeviceBeanPrinter.logFinest("(HACK for #1448), restoring indexes for configurator ["  
            + relatedConfiguratorAddress + "]: correctly removed FB (" + deviceAddress + ", " 
            + fbIndex + ") from scene [" + curSceneIndex + "].");
        }
        catch (ApplicationLibrariesException excAppLibs)
        {
          infos.add(new WarningBean("Restoring indexes for configurator [" + relatedConfiguratorAddress
            + "], error removing wrongly added FB (HACK for #1448) for scene ["
            + curSceneIndex + "], deviceAddress [" + deviceAddress + "] and FB [" + fbIndex
            + "] - " + excAppLibs.getMessage())); 
        }
      }
    }
  }
  
	/**
	 * Add an empty index to a configurator
	 */
	public void addEmptyIndex(int configuratorKey, int indexPart) throws ModelException
	{
    // The configurator key is resolved to its Address, and the handler adds an index with no
    // members.
    ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
    m_appLibs.getConfiguratorHandler().addEmptyIndex(configuratorBean.getAddress(), indexPart);
  }

  public int getIndexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType application) 
    throws ApplicationLibrariesException
  {
    // The Address form of getIndexOffset, for callers that already hold the configurator's bus
    // address.
    return m_addressHandler.getIndexOffset(configuratorAddress, application);
	}
	
	public List<Integer> getIndexesCanConfigureItemInApplication(ConfiguratorBean.ApplicationType application, Address configAddress,
			Address deviceAddress, int fbid) throws ModelException
	{
		// Pure delegation. The configurator handler decides which indexes of the application can
		// take the FB.
		return m_appLibs.getConfiguratorHandler().getIndexesCanConfigureItemInApplication(application,configAddress,deviceAddress,fbid);
	}

	public List<Integer> getFbidsCanBeConfiguredInIndex(Address configAddress, int indexPart, Address deviceAddress)
			throws ModelException
	{
		return m_appLibs.getConfiguratorHandler().getFbidsCanBeConfiguredInIndex(configAddress,indexPart,deviceAddress);
	}

	public void addCcfbToCcindex(Address configAddress, int indexPart, Address deviceAddress, int fbid) 
			throws ModelException
	{
		m_appLibs.getConfiguratorHandler().addCcfbToCcindex(configAddress,indexPart,deviceAddress,fbid);
	}

	public void removeCcfbToCcindex(Address configAddress, int indexPart, Address deviceAddress,  int fbid)
			throws ModelException
	{
		m_appLibs.getConfiguratorHandler().removeCcfbToCcindex(configAddress,indexPart,deviceAddress,fbid);
	}
  
  /**
   * The FB's own channel comes first. Then each device channel bound to this FB is added: a
   * non-default ChannelBean with a matching fbid, without duplicates. The order sets the order in
   * which isChangeAfterGettingIndex tries channels.
   */
  private List<AvailableChannels> getAvailableChannels (DeviceBean device, FunctionalBlockBean fb) {
  	List<AvailableChannels> availableChannels = getFbChannels(fb);
		for (BaseChannelBean baseChannelBean : device.getAvailableChannels())
		{
			if (isFbChannel(baseChannelBean,fb))
			{
				AvailableChannels availableChannel = getAvailableChannel(baseChannelBean.getName());
				if (!availableChannels.contains(availableChannel)) {
					availableChannels.add(availableChannel);
				}
			}
		}
		return availableChannels;
  }

		private List<AvailableChannels> getFbChannels(FunctionalBlockBean fb) {
		List<AvailableChannels> availableChannels = new ArrayList<AvailableChannels>();
		// Only the channel-carrying FB subtype contributes a channel. For any other FB, the list
		// starts empty.
		if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
			crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb = (crs.etpro.model.vimar.beans.FunctionalBlockBean) fb;
			availableChannels.add(getAvailableChannel(vimarFb.getChannel()));
		}
		return availableChannels;
	}
}
