/*
 * Rebuilds in-memory KNX device images from persisted configurator data through the application
 * libraries, then binds their group objects to group and scene addresses. The expected order is:
 * createDevice per device, initDevicesChannels to restore properties that choose channels,
 * unifyDevicesProps to turn persisted raw properties into per-device maps, initDevicesProps to
 * restore those values, and initDevicesLinks to write group and scene addresses. Most problems
 * become WarningBean or FatalErrorBean entries in a caller-supplied info list, so one bad property
 * or FB does not abort the whole plant. Shared state is the fixed-DPT group address map and the
 * virtual device address list, both replaced by initDevicesLinks, plus the scene activator group
 * object numbers loaded once in the constructor. A second group of methods (tryGettingIndex,
 * tryChannelForIndex and their helpers) forces an FB onto another channel until a group address
 * maps back to a configurator index.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.exceptions.configurator.UnknownDPTException;
import crs.etpro.applicationlibraries.exceptions.configurator.UnknownIndexException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FBHelper;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.vimar.anomalousdevices.AnomalousDevicesHandlerImpl;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.etpro.model.vimar.anomalousdevices.INotExactlyBindedChannelsHandler;
import crs.etpro.model.vimar.anomalousdevices.NotExactlyBindedChannelsHandlerImpl;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitSet;
import crs.utils.TextUtils;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps no device images of its own: every method takes the device list or image to work on and
 * returns or stores the updated image, because each call to the device handler yields a new
 * DeviceBean.
 */
class AppLibsMemUpdater
{
    /**
     * Sentinel fbIndex meaning "the device itself, not an FB": innerUpdateImageChannels and
     * innerRestoreRawProperties switch to device-level property filtering when fbIndex equals it,
     * and getFreshDpt then matches DPTs whose FB id is this value.
     */
    public static final int VIMAR_UNDEFINED_FB_PART = -1;
    /**
     * The one DPT name used for every scene address in initDevicesLinks; group linking removes
     * DPTs with this name from each group object, compared case-insensitively, so scene bindings
     * never influence a group address.
     */
    public static final String VIMAR_PRE_1_14_SCENE_DPT_NAME = "DPTVimarScene";
    /**
     * Marks a free slot in a group object's groups list; addLink writes a new address into the
     * first slot holding it, and index lookups skip it.
     */
    public static final int VIMAR_UNDEFINED_GROUP_ADDRESS = Constants.UNDEFINED_GROUP_ADDRESS;
    public static final String VIMAR_CONVIMAR_BASCULANTE_FB_NAME_PREFIX = "ConvimarBasculante";
    public static final int VIMAR_CONVIMAR_BASCULANTE_UP_FB_PART = 1;
    public static final int VIMAR_CONVIMAR_BASCULANTE_DOWN_FB_PART = 0;
    public static final String VIMAR_CONVIMAR_TACTIL_FB_NAME = "ByMeBasculanteTactil";
    public static final String VIMAR_CONVIMAR_DIMMER_FB_NAME = "ByMeBasculanteDimmer";


    IKnxApplicationLibraries m_appLibs;
    IKnxPersistentPlants m_persistentPlants;
    INotExactlyBindedChannelsHandler m_notExactlyBindedChannelsHandler;
    /**
     * Shared lookup helper for FBs, group objects and property bindings; all filtering in this
     * class goes through it or a new channel-aware filter.
     */
    DeviceFilter m_deviceFilter = new DeviceFilter();
    /**
     * Built in the constructor from the persistent plants and index offset handler;
     * unifyDevicesProps uses it to merge raw properties, and getPropertiesHelper exposes it.
     */
    ByMeBuggedConfiguratorPropertiesHelper m_propertiesHelper;
    /**
     * Addresses of virtual devices; findFb suppresses its "expected exactly one FB" warning for
     * these. initDevicesLinks replaces the list on every call.
     */
    List<Integer> m_virtualDevicesAddresses = new ArrayList<>();
    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list are
     * seen by findFb.
     */
    void initVirtualDevicesAddresses(List<Integer> virutalDevicesAddresses) {
        this.m_virtualDevicesAddresses = virutalDevicesAddresses;
    }


    /**
     * Holds the scene-up and scene-down group object numbers passed to GroupObjMode.isToKeep when
     * choosing which group objects join a scene; the constructor always puts both keys, so lookups
     * by either type find a list.
     */
    Map<SceneGroupObjectType, List<Integer> > m_sceneActivatorsGroupObjectNumbers = new HashMap<>();
    /**
     * The index offset handler is only handed to the properties helper and the anomalous devices
     * handler; the constructor itself never throws when scene data cannot be read.
     */
    AppLibsMemUpdater(IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants
                    , IKnxIndexOffsetHandler indexOffsetHandler
                    )
    {
        m_appLibs = appLibs;
        m_persistentPlants = persistentPlants;
        m_propertiesHelper = new ByMeBuggedConfiguratorPropertiesHelper( persistentPlants, indexOffsetHandler );
        IAnomalousDevicesHandler anomalousDevicesHandler = new AnomalousDevicesHandlerImpl(persistentPlants, indexOffsetHandler);
        // Only the not-exactly-bound channels handler is kept; the wrapping anomalous devices
        // handler is dropped after this call.
        m_notExactlyBindedChannelsHandler = anomalousDevicesHandler.getNotExactlyBindedChannelsHandler();

        try
        {
            // Both lists are fetched once here and reused for every scene link, so scene handler
            // changes after construction are not seen.
            List<Integer> sceneUpGos = m_appLibs.getSceneHandler().getGroupObjectNumbers(SceneGroupObjectType.SCENARIO_UP);
            List<Integer> sceneDownGos = m_appLibs.getSceneHandler().getGroupObjectNumbers(SceneGroupObjectType.SCENARIO_DOWN);
            
            m_sceneActivatorsGroupObjectNumbers.put(SceneGroupObjectType.SCENARIO_UP, sceneUpGos);
            m_sceneActivatorsGroupObjectNumbers.put(SceneGroupObjectType.SCENARIO_DOWN, sceneDownGos);
        }
        catch (ApplicationLibrariesException excAppLibs)
        {
            // On failure both keys get empty lists, so scene filtering still runs with no
            // activator numbers, and the error goes to the log instead of the info list.
            m_sceneActivatorsGroupObjectNumbers.put(SceneGroupObjectType.SCENARIO_UP, new ArrayList<Integer>() );
            m_sceneActivatorsGroupObjectNumbers.put(SceneGroupObjectType.SCENARIO_DOWN, new ArrayList<Integer>() );
            DeviceBeanPrinter.logWarning( "Error getting scene activator group object numbers - "  + excAppLibs);
        }
    }

    /**
     * Asks the device handler to create a fresh device image at the given address from the
     * descriptor's manufacturer, device type and version; a ModelException from the handler
     * reaches the caller with nothing logged.
     */
    DeviceBean createDevice(List<InfoBean> infos, int deviceAddress, DescriptorBean deviceDescriptor)
                    throws ModelException
    {
        DeviceBean device = m_appLibs.getDeviceHandler().create(deviceAddress
                                    , deviceDescriptor.getManufacturer(), deviceDescriptor.getDeviceType()
                                    , deviceDescriptor.getVersion()
                                );
        DeviceBeanPrinter.logInfoDevice("**CREATED** device:", device);
        return device;
    }

    /**
     * Converts each device's persisted properties into a PropertyPartSpecification-to-raw-string
     * map, then lets the properties helper unify it; devices with no persisted entry get an empty
     * map. The result has one entry per device address, and a later device with a duplicate
     * address replaces an earlier one.
     */
    Map<Integer, Map<PropertyPartSpecification, String>> unifyDevicesProps(List<DeviceBean> devicesColl
                    , Map<Integer, Map<KnxPersistentDeviceProperty, Pair<String, Integer>>> persistentConfiguratorDevicesRawProps)
                    throws ModelException
    {
        Map<Integer, Map<PropertyPartSpecification, String>> allDevicesRawProps = new HashMap<>();
        Iterator<DeviceBean> iter = devicesColl.iterator();
        while (iter.hasNext())
        {
            DeviceBean device = iter.next();
            int deviceAddress = device.getAddress();
            Map<KnxPersistentDeviceProperty, Pair<String, Integer>> deviceRawProperties = new HashMap<>();
            if (persistentConfiguratorDevicesRawProps.containsKey(deviceAddress))
            {
                deviceRawProperties = persistentConfiguratorDevicesRawProps.get(deviceAddress);
            }

            Map<PropertyPartSpecification, String> deviceRawProps = new HashMap<>();
            // Each persisted value is a pair whose first element is the raw string kept in the
            // map; the whole pair also feeds parseFrom. If two keys parse to the same
            // specification, the one met later in HashMap iteration wins.
            for (Map.Entry<KnxPersistentDeviceProperty, Pair<String, Integer>> curProp : deviceRawProperties.entrySet())
            {
                KnxPersistentDeviceProperty curPropKey = curProp.getKey();
                Pair<String, Integer> curPropData = curProp.getValue();
                PropertyPartSpecification curPropSpec = PropertyPartSpecification.parseFrom(curPropKey, curPropData);
                deviceRawProps.put(curPropSpec, Pair.get1(curPropData));
            }

            Map<PropertyPartSpecification, String> unifiedDeviceRawProperties
                    = m_propertiesHelper.unifyProp(device, deviceRawProps);
            allDevicesRawProps.put(deviceAddress, unifiedDeviceRawProperties);
        }
        return allDevicesRawProps;
    }

    /**
     * Replaces every list element in place with its channel-updated image, keeping list order.
     * Devices without persisted properties still go through updateDeviceChannels with an empty
     * map.
     */
    void initDevicesChannels(List<InfoBean> infos, List<DeviceBean> devicesColl, Map<Integer, Map<PropertyPartSpecification, String>> persistentConfiguratorDevicesRawProps)
                    throws ModelException
    {
        ListIterator<DeviceBean> iter = devicesColl.listIterator();
        while (iter.hasNext())
        {
            DeviceBean device = iter.next();
            int deviceAddress = device.getAddress();
            Map<PropertyPartSpecification, String> deviceRawProperties = new HashMap<>();
            if (persistentConfiguratorDevicesRawProps.containsKey(deviceAddress))
            {
                deviceRawProperties = persistentConfiguratorDevicesRawProps.get(deviceAddress);
            }

            // update device with right channels
            device = updateDeviceChannels(infos, device, deviceRawProperties);

            // remove drops the element just returned by next and add inserts the new image at the
            // same position, before the cursor; for [A, B] after reaching A the list becomes [A',
            // B] and iteration continues with B.
            iter.remove();
            iter.add(device);
        }
    }

    /**
     * Restores persisted property values into each device, replacing list elements in place the
     * same way as initDevicesChannels; expects the maps produced by unifyDevicesProps.
     */
    void initDevicesProps(List<InfoBean> infos, List<DeviceBean> devicesColl, Map<Integer, Map<PropertyPartSpecification, String>> unifiedConfiguratorDevicesRawProps)
                    throws ModelException
    {
        ListIterator<DeviceBean> iter = devicesColl.listIterator();
        while (iter.hasNext())
        {
            DeviceBean device = iter.next();
            int deviceAddress = device.getAddress();
            Map<PropertyPartSpecification, String> unifiedDeviceRawProperties = new HashMap<>();
            if (unifiedConfiguratorDevicesRawProps.containsKey(deviceAddress))
            {
                unifiedDeviceRawProperties = unifiedConfiguratorDevicesRawProps.get(deviceAddress);
            }

            // update properties with calculated values
            if (device.getName().equals("ByMeControlloCarichi"))
            {
                // properties are restored without sending each change, then the device is sent once with creation hooks
                device = updatePropertiesImage(infos, device, unifiedDeviceRawProperties, false);
                // For the one device name checked above, restored values were not sent one by one,
                // so this single update with creation hooks is what pushes them to the device
                // handler.
                device = m_appLibs.getDeviceHandler().updateWithCreationHooks(device);
            }
            else
            {
                device = updatePropertiesImage(infos, device, unifiedDeviceRawProperties);
            }
            iter.remove();
            iter.add(device);
        }
    }

    /**
     * Loads the DPT-name-to-fixed-group-address map for the given configurator; on ModelException
     * the map becomes empty, so no DPT is treated as fixed and every address is calculated from
     * the index.
     */
    void initFixedDptsGroupAddresses(int configuratorKey)
    {
        try
        {
            ConfiguratorBean configuratorBean
                    = m_persistentPlants.getConfigurator(configuratorKey);
            m_fixedDptsGroupAddresses
                    = m_appLibs.getConfiguratorHandler().getFixedDptsGroupAddresses( configuratorBean.getAddress() );
        }
        catch (ModelException excAppLibs)
        {
            m_fixedDptsGroupAddresses = new HashMap<>();
            DeviceBeanPrinter.logWarning( "Error getting fixed DPTs groupAddresses - "  + excAppLibs);
        }
    }
    /**
     * Reflects the map from the latest initFixedDptsGroupAddresses call; before any such call the
     * map starts empty and this returns false.
     */
    boolean isFixedDptGroupAddress(String dptName)
    {
        return m_fixedDptsGroupAddresses.containsKey(dptName);
    }


    /**
     * Synchronized on this instance so two calls cannot interleave their replacement of the
     * virtual address list and fixed-DPT map. Scenes are linked first, then group-type groups, and
     * each changed device is sent once at the end and swapped into the devices list.
     */
    synchronized
    void initDevicesLinks(List<InfoBean> infos, List<DeviceBean> devices, int configuratorKey
                            , List<GroupIndexBean> groupIndexes, List<SceneIndexBean> sceneIndexes, List<Integer> virtualDevicesAddresses
                        )
                    throws ModelException
    {
        // Collects changed devices across scenes and groups so a device touched by many links is
        // updated only once; uniqueness depends on DeviceBean equality.
        Set<DeviceBean> updatedLinksDevices = new HashSet<>();
        initVirtualDevicesAddresses(virtualDevicesAddresses);
        initFixedDptsGroupAddresses(configuratorKey);


        // init cache
        Map<Pair<Integer, String>, Integer> groupAddressesCache = new HashMap<>();
        
        // init scenes links
        for (SceneIndexBean scene : sceneIndexes)
        {
            // Every scene uses the same scene DPT, so its address depends only on the scene index
            // and the configurator. The cache declared above, keyed by (index part, DPT name),
            // lives only for this call and is shared by scenes and groups.
            String sceneDpt = VIMAR_PRE_1_14_SCENE_DPT_NAME;
            int sceneIndexPart = scene.getIndex();
            ConfiguratorBean configuratorBean
                    = m_persistentPlants.getConfigurator(configuratorKey);
            int sceneAddress = getGroupAddress(groupAddressesCache, configuratorBean.getAddress(), sceneIndexPart, sceneDpt);
            String opMsg = "initializing scenes links";
            List<Pair<Integer, Integer>> fbIndexes = scene.getFbIndexes();
            // Each pair is (device address, FB id); initSceneLinks further narrows it to the FB
            // parts the scene lists for that pair.
            for (Pair<Integer, Integer>  fbIndex : fbIndexes)
            {
                int deviceAddress = Pair.get1(fbIndex);
                int fbId = Pair.get2(fbIndex);
                initSceneLinks(infos, devices, scene, deviceAddress, fbId, sceneAddress, sceneDpt, updatedLinksDevices, opMsg);
            }
        }
        
        
        // init groups links
        String opMsg = "initializing groups links";
        for (GroupIndexBean group : groupIndexes)
        {
            // Only indexes whose application is a group application are linked; other application
            // types in the list are skipped without a warning.
            boolean bRealGroup = ConfiguratorBean.ApplicationType.isAGroupApplication( group.getApplication() );
            if (bRealGroup)
            {
                List<Pair<Integer, Integer>> fbIndexes = group.getFbIndexes();
                for (Pair<Integer, Integer>  fbIndex : fbIndexes)
                {
                    int deviceAddress = Pair.get1(fbIndex);
                    int fbId = Pair.get2(fbIndex);
                    
                    Pair<DeviceBean, FunctionalBlockBean> theFb = findFb(infos, devices, deviceAddress, fbId, opMsg);
                    DeviceBean device = Pair.get1(theFb);
                    FunctionalBlockBean fb = Pair.get2(theFb);
                    
                    // findFb returns a null FB (after adding a warning) when no match exists; such
                    // entries are skipped here.
                    if (!fb.isNull())
                    {
                        boolean bSomeGroupLinkAdded = initDeviceGroupLinks(infos, groupAddressesCache, device, group.getConfiguratorAddress(), fb, group.getIndex());
                        if (bSomeGroupLinkAdded)
                        {
                            updatedLinksDevices.add(device);
                        }
                    }
                }
            }
        }



        // save changed devices
        for (DeviceBean dev : updatedLinksDevices)
        {
            // The handler returns a new image, which update swaps into the caller's list by device
            // id so later callers see the linked version.
            DeviceBean updatedDev = m_appLibs.getDeviceHandler().update(dev);
            update(devices, updatedDev);
            DeviceBeanPrinter.logInfoDevice("**UPDATED** device links**:", updatedDev);
        }
    }



    /**
     * Links one FB of a device to one group index. For each group object of the FB, scene DPTs are
     * dropped, a group address is derived from the remaining DPTs, and the address is added to the
     * group object. Returns true when at least one group object actually received a new address.
     */
    protected
    boolean initDeviceGroupLinks(List<InfoBean> infos, Map<Pair<Integer, String>, Integer> groupAddressesCache
                        , DeviceBean device, Address configuratorKey, FunctionalBlockBean fb, int groupIndexPart)
                    throws ModelException
    {
        boolean bSomeLinkAdded = false;
        String opMsg = "initializing groups links";


        // Stays empty for FBs without a channel; it is only used in warning texts.
        String fbChannel = "";
        if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)
        {
            fbChannel
                = ((crs.etpro.model.vimar.beans.FunctionalBlockBean)fb).getChannel();

            // A scene activator FB in a group gets a warning, but its group objects are still
            // processed below.
            if (fbChannel.equals("CH_Scene"))
            {
                infos.add(new WarningBean("Error " + opMsg
                            + "; found a scene activator FB in device \"" + device.getName()
                            + "\" with address [" + device.getAddress() + "], fbId [" + fb.getFbid()
                            + "]; expected a FB with any channel other than \"" + fbChannel + "\"."
                        ));
            }
        }

        boolean bSuitableGoFound = false;
        crs.etpro.model.vimar.beans.filters.DeviceFilter vimarFilter
                = new crs.etpro.model.vimar.beans.filters.DeviceFilter();
        Map<GroupDatapointBean, Set<DatapointTypeBean> >  fbGroups
                = vimarFilter.filterFbVimarGroups(device, fb.getFbid() );


        // Link device: for each GO ...
        for (Map.Entry<GroupDatapointBean, Set<DatapointTypeBean> > fbGo : fbGroups.entrySet())
        {
            // fbGroups maps each group object of the FB to the set of DPTs bound to it; the set is
            // changed in place by discardSceneDpts.
            GroupDatapointBean goDp = fbGo.getKey();
            Set<DatapointTypeBean> goDpts = fbGo.getValue();
            String sceneDpt = VIMAR_PRE_1_14_SCENE_DPT_NAME;
            discardSceneDpts(goDpts, sceneDpt);
            int goNumber = goDp.getGoNumber();
            // Example: a group object bound to {Switch, scene DPT} keeps only {Switch}; one bound
            // only to the scene DPT ends up empty and is skipped.
            if (goDpts.isEmpty())
            {
                // GOs bound only to scene DPTs are not linked to groups
                continue;
            }



            // Link device: GO ...

            int groupAddress = VIMAR_UNDEFINED_GROUP_ADDRESS;
            // groupAddress starts undefined for each group object; the first DPT that resolves
            // sets it and later DPTs are checked against it.
            GroupObjectBean go = findGo(infos, device, fb.getFbid(), goNumber, opMsg);
            if (!go.isNull())
            {
                // Link device: GO: related groupAddress ...

                for (DatapointTypeBean curDpt : goDpts)
                {
                    // Set iteration order decides which DPT is "first"; if DPT A gives 10 and DPT
                    // B gives 12, whichever comes first wins and the other triggers the mismatch
                    // warning while the group object still links to the first address.
                    int curDptGeneratedAddress = VIMAR_UNDEFINED_GROUP_ADDRESS;
                    try
                    {
                        curDptGeneratedAddress = getGroupAddress(groupAddressesCache, configuratorKey, groupIndexPart, curDpt.getName());
                        if (groupAddress == VIMAR_UNDEFINED_GROUP_ADDRESS)
                        {
                            groupAddress = curDptGeneratedAddress;
                            continue;
                        }
                        if (curDptGeneratedAddress != groupAddress)
                        {
                            infos.add(new WarningBean("Error " + opMsg
                                        + "; found a DPT that generated unexpected address in device \"" + device.getName()
                                        + "\" with address [" + device.getAddress() + "], fbId [" + fb.getFbid()
                                        + "], goNumber [" + goNumber + "]; expected [" + groupAddress + "]"
                                        + ", binded DPT \"" + curDpt.getName()
                                        + "\" generates [" + curDptGeneratedAddress + "]."
                                    ));
                        }
                    }
                    catch (UnknownDPTException ex)
                    {
                        // An unknown DPT only adds a warning; a later DPT in the same set can
                        // still define the address.
                        infos.add(new WarningBean("Error calculating group address from index ["
                                        + groupIndexPart + "] , device [" + device.getAddress()
                                        + "], fbId [" + fb.getFbid() + "], fbChannel [" + fbChannel + "]"
                                        + "; DPT \"" + curDpt.getName() + "\" is not known."
                                    ));
                    }
                }
                // No DPT resolved, so this group object is left unlinked and does not count as
                // suitable.
                if (groupAddress == VIMAR_UNDEFINED_GROUP_ADDRESS)
                {
                    infos.add(new WarningBean("Error " + opMsg
                                + "; found a GO with not binded usable DPTs in device \"" + device.getName()
                                + "\" with address [" + device.getAddress() + "], fbId [" + fb.getFbid()
                                + "], goNumber [" + goNumber + "] for group [" + groupIndexPart + "]"
                                + "; expected at least one."
                            ));
                    continue;
                }
                // In the addLink call below it is the left operand of ||, so addLink runs for
                // every group object; with the operands swapped, short-circuiting would skip all
                // links after the first added one.
                bSuitableGoFound = true;
                
                
                // Link device: GO: set groupAddress to GO groups
                bSomeLinkAdded = addLink(infos, device, go, groupAddress) || bSomeLinkAdded;
            }
        }
        // Devices named in the no-group-objects list are exempt from the "no suitable group
        // object" warning.
        boolean bSkipCheck = isKnownNotGOsDevice(device);
        if ( (!bSuitableGoFound)
                && (!bSkipCheck)
                )
        {
            infos.add(new WarningBean("Error " + opMsg
                        + "; found no GO suitable to be added in device \"" + device.getName()
                        + "\" with address [" + device.getAddress() + "], fbId [" + fb.getFbid()
                        + "] for group [" + groupIndexPart + "]"
                        + "; expected at least one."
                    ));
        }
        return bSomeLinkAdded;
    }




    /**
     * Links every FB part that the scene lists for this device and FB to the scene address; each
     * triple's third element is the FB part. The device joins the updated set only if some part
     * added a link.
     */
    protected
    void initSceneLinks(List<InfoBean> infos, List<DeviceBean> devices, SceneIndexBean scene
                        , int deviceAddress, int fbId, int sceneAddress, String sceneDpt
                        , Set<DeviceBean> updatedLinksDevices, String opMsg)
                    throws ModelException
    {
        List<Triple<Integer, Integer, Integer> > relatedFbParts
                = scene.getFbPartIndexes(deviceAddress, fbId);
        Pair<DeviceBean, FunctionalBlockBean> theFb = findFb(infos, devices, deviceAddress, fbId, opMsg);
        DeviceBean device = Pair.get1(theFb);
        FunctionalBlockBean fb = Pair.get2(theFb);
        
        if (!fb.isNull())
        {
            boolean bSomeSceneLinkAdded = false;
            for (Triple<Integer, Integer, Integer>  curFbPart : relatedFbParts)
            {
                int fbPart = Triple.get3(curFbPart);
                // addLink work happens inside initDeviceSceneLinks, which is kept on the left of
                // || so it runs for every part.
                bSomeSceneLinkAdded
                                = initDeviceSceneLinks(infos, device, fb, fbPart, scene.getIndex(), sceneDpt, sceneAddress)
                                || bSomeSceneLinkAdded;
            }
            if (bSomeSceneLinkAdded)
            {
                updatedLinksDevices.add(device);
            }
        }
    }



    /**
     * Links one FB part to a scene: GroupObjMode, computed from the FB and part, together with the
     * scene activator numbers, picks which group objects to keep, and every kept group object
     * receives the same scene address with no per-DPT calculation. Returns true when at least one
     * link was added.
     */
    protected
    boolean initDeviceSceneLinks(List<InfoBean> infos, DeviceBean device
                                        , FunctionalBlockBean fb, int fbPart
                                        , int sceneIndexPart, String sceneDpt
                                        , int sceneAddress
                                    )
                        throws ModelException
    {
        boolean bSomeLinkAdded = false;
        GroupObjMode goMode = GroupObjMode.getMode(fb, fbPart);

        String opMsg = "initializing scenes links";
        boolean bSuitableGoFound = false;
        crs.etpro.model.vimar.beans.filters.DeviceFilter vimarFilter
                = new crs.etpro.model.vimar.beans.filters.DeviceFilter();
        Map<GroupDatapointBean, Set<DatapointTypeBean> >  fbGroups
                = vimarFilter.filterFbVimarGroups(device, fb.getFbid() );
        for (Map.Entry<GroupDatapointBean, Set<DatapointTypeBean> > fbGo : fbGroups.entrySet())
        {
            GroupDatapointBean goDp = fbGo.getKey();
            Set<DatapointTypeBean> goDpts = fbGo.getValue();
            int goNumber = goDp.getGoNumber();
            if (GroupObjMode.isToKeep(goDp, goDpts, goMode, sceneDpt, m_sceneActivatorsGroupObjectNumbers))
            {
                GroupObjectBean go = findGo(infos, device, fb.getFbid(), goNumber, opMsg);
                if (!go.isNull())
                {
                    // A found group object counts as suitable even when addLink reports nothing
                    // new because the address was already present.
                    bSuitableGoFound = true;

                    // Link device: GO: set groupAddress to GO groups
                    bSomeLinkAdded
                                = addLink(infos, device, go, sceneAddress)
                                || bSomeLinkAdded;
                }
            }
        }
        // Climate or fancoil relay FBs and devices in the non-scene-listener list do not produce
        // the warning when no group object qualifies.
        boolean bSkipCheck = isKnownNotTrulySceneListener( device, fb );
        if ( (!bSuitableGoFound)
                && (!bSkipCheck)
                )
        {
            infos.add(new WarningBean("Error " + opMsg
                        + "; found no GO suitable to be added in device \"" + device.getName()
                        + "\" with address [" + device.getAddress() + "], fbId [" + fb.getFbid()
                        + "] for scene [" + sceneIndexPart + "]"
                        + "; expected at least one."
                    ));
        }
        return bSomeLinkAdded;
    }






    /**
     * True when the FB is a climate/fancoil relay as defined by isClimateFancoilRele, or the
     * device name is in the non-scene-listener device list.
     */
    static
    boolean isKnownNotTrulySceneListener(DeviceBean device, FunctionalBlockBean fb)
    {
        boolean bClimateFancoilToSkip
                = isClimateFancoilRele(device, fb);
        
        String deviceName = device.getName();
        boolean bOtherNotSceneListenerDevice
                = KnxSceneIndexHandlerImpl.NO_SCENE_LISTENER_DEVICES.contains(deviceName);

        return (   bClimateFancoilToSkip
                || bOtherNotSceneListenerDevice
            );
    }

    /**
     * Looks up the device name in the list of devices known to have no bound group objects.
     */
    static
    boolean isKnownNotGOsDevice(DeviceBean device)
    {
        return KnxIndexHandlerImpl.NO_BINDED_GROUP_OBJECTS_DEVICES.contains(device.getName());
    }

    /**
     * True only for an FB of the channel-aware subclass whose channel equals the CH_Clima or
     * CH_Fancoil enum name, on a device not listed as scene-enabled for climate/fancoil; FBs
     * without channels always give false.
     */
    static
    boolean isClimateFancoilRele(DeviceBean device, FunctionalBlockBean fb)
    {
        boolean bClimateFancoilCh = false;
        if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)
        {
            String ch = ((crs.etpro.model.vimar.beans.FunctionalBlockBean)fb).getChannel();

            String climateCh = crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels.CH_Clima.name();
            String fancoilCh = crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels.CH_Fancoil.name();
            bClimateFancoilCh
                = (ch.equals(climateCh) || ch.equals(fancoilCh));
        }

        String deviceName = device.getName();
        return bClimateFancoilCh
                    && !KnxSceneIndexHandlerImpl.CLIMA_FANCOIL_ENABLED_SCENE_LISTENER_DEVICES.contains(deviceName);
    }


    /**
     * Filled by initFixedDptsGroupAddresses; the getter returns this same map, not a copy.
     */
    Map<String, Integer> m_fixedDptsGroupAddresses = new HashMap<>();
    public
    Map<String, Integer> getFixedDptsGroupAddresses()
    {
        return m_fixedDptsGroupAddresses;
    }
    /**
     * Returns the helper created in the constructor, typed as PropertiesHelper.
     */
    public
    PropertiesHelper getPropertiesHelper()
    {
        return m_propertiesHelper;
    }



    /**
     * Writes the address into the first free (undefined) slot of the group object's groups list if
     * it is not already there, and returns true only when a slot was written. Examples: groups [5,
     * U, U] with 7 becomes [5, 7, U] and returns true; with 5 nothing changes and there is no
     * warning; [5, 6] with 7 returns false and adds a "no free space" warning.
     */
    protected
    boolean addLink(List<InfoBean> infos, DeviceBean device, GroupObjectBean go, int address)
    {
        boolean bAdded = false;
        // Holding the group object's monitor makes the contains check and the slot write one step
        // for any other code that locks the same object.
        synchronized (go)
        {
            if (!go.getGroups().contains(address))
            {
                ListIterator<Integer> it = go.getGroups().listIterator();
                while (it.hasNext())
                {
                    int existentGoLink = it.next();
                    if (existentGoLink == VIMAR_UNDEFINED_GROUP_ADDRESS)
                    {
                        it.set(address);
                        bAdded = true;
                        break;
                    }
                }
            }            
        }
        // Checked again outside the lock: the warning appears only when the address is still
        // missing, meaning every slot was taken.
        if (!go.getGroups().contains(address))
        {
            infos.add(new WarningBean("Error initializing links"
                        + "; can't add link [" + address + "] to GOs"
                        + " for device \"" + device.getName()
                        + "\" with address [" + device.getAddress() + "]"
                        + ", go [" + go.getGoNumber() + "]"
                        + "; no free space."
                    ));

        }
        return bAdded;
    }


    /**
     * Same lookup with no extra detail in the warning text.
     */
    protected
    Pair<DeviceBean, FunctionalBlockBean> findFb(List<InfoBean> infos, List<DeviceBean> devices
                    , int deviceAddress, int fbId, String opMsg)
    {
        return findFb(infos, devices, deviceAddress, fbId, opMsg, "");
    }

    /**
     * Filters the devices for FBs at the address with the given id; any count other than one adds
     * a warning unless the address is a virtual device. Returns the first match, or a pair of null
     * device and null FB when there is none, so callers must test isNull. Example: two matches
     * give a "found [2]" warning and the first is used.
     */
    protected
    Pair<DeviceBean, FunctionalBlockBean> findFb(List<InfoBean> infos, List<DeviceBean> devices
                    , int deviceAddress, int fbId, String opMsg, String fbDetailMsg)
    {
        // The trailing space makes the message read "found [n] detail FB" instead of running the
        // words together.
        if (!fbDetailMsg.isEmpty())
        {
            fbDetailMsg = fbDetailMsg + " ";
        }
        List<Pair<DeviceBean, FunctionalBlockBean>> fbs = m_deviceFilter.filterFbs(devices, deviceAddress, fbId);
        boolean bVirtualWirelessDevice = m_virtualDevicesAddresses.contains(deviceAddress);
        if ( (fbs.size() != 1)
                && (!bVirtualWirelessDevice)
                )
        {
            infos.add(new WarningBean("Error " + opMsg
                        + "; found [" + fbs.size() + "] " + fbDetailMsg
                        + "FB for deviceAddress [" + deviceAddress + "], fbId [" + fbId + "]"
                        + "; expected exactly one."
                    ));
        }
        Pair<DeviceBean, FunctionalBlockBean> toReturn;
        if (fbs.size() >= 1)
        {
            toReturn = fbs.get(0);
        }
        else
        {
            toReturn = new Pair<>(DeviceBean.newNull(), FunctionalBlockBean.newNull());
        }
        return toReturn;
    }

    /**
     * Looks the group object up by number across the whole device; fbId appears only in the
     * warning. Any count other than one warns, the first match is returned, and none gives a null
     * group object.
     */
    protected
    GroupObjectBean findGo(List<InfoBean> infos, DeviceBean device, int fbId, int goNumber, String opMsg)
    {
        List<GroupObjectBean> gos = m_deviceFilter.filterGroupObjects(device, goNumber);
        if (gos.size() != 1)
        {
            infos.add(new WarningBean("Error " + opMsg
                        + "; found [" + gos.size() + "] GOs for device \"" + device.getName()
                        + "\" with address [" + device.getAddress() + "], fbId [" + fbId + "]"
                        + ", go [" + goNumber + "]"
                        + "; expected exactly one."
                    ));
        }
        GroupObjectBean toReturn;
        if (gos.size() >= 1)
        {
            toReturn = gos.get(0);
        }
        else
        {
            toReturn = GroupObjectBean.newNull();
        }
        return toReturn;
    }

    /**
     * Removes, case-insensitively, every DPT with the scene name from the given set, changing the
     * caller's set.
     */
    private
    void discardSceneDpts(Set<DatapointTypeBean> goDpts, String sceneDpt)
    {
        Iterator<DatapointTypeBean> it = goDpts.iterator();
        while (it.hasNext())
        {
            DatapointTypeBean datapointTypeBean = it.next();
            if (datapointTypeBean.getName().equalsIgnoreCase(sceneDpt))
            {
                it.remove();
            }
        }
    }

    /**
     * Device-level channel properties are restored first, then those of each FB, each step working
     * on the image returned by the previous one.
     */
    protected
    DeviceBean updateDeviceChannels(List<InfoBean> infos, DeviceBean device
                    , Map<PropertyPartSpecification, String> unifiedDeviceRawProperties)
                    throws ModelException
    {
        DeviceBean updatedDevice = updateDeviceImageChannels(infos, device, unifiedDeviceRawProperties);
        updatedDevice = updateFbsImageChannels(infos, updatedDevice, unifiedDeviceRawProperties);
        return updatedDevice;
    }

    protected
    DeviceBean updateDeviceImageChannels(List<InfoBean> infos, DeviceBean device
                    , Map<PropertyPartSpecification, String> deviceRawProperties)
    {
        return innerUpdateImageChannels(infos, device, VIMAR_UNDEFINED_FB_PART, deviceRawProperties);
    }

    /**
     * Walks the FB list of the image passed in, while each step receives the latest image; an FB
     * that appears only in an updated image is not visited.
     */
    protected
    DeviceBean updateFbsImageChannels(List<InfoBean> infos, DeviceBean device
                    , Map<PropertyPartSpecification, String> deviceRawProperties)
    {
        DeviceBean updatedDevice = device;
        for (FunctionalBlockBean fb : device.getFunctionalBlocks())
        {
            updatedDevice = innerUpdateImageChannels(infos, updatedDevice, fb.getFbid(), deviceRawProperties);
        }
        return updatedDevice;
    }

    /**
     * Sends every restored value to the device handler as it is applied.
     */
    protected
    DeviceBean updatePropertiesImage(List<InfoBean> infos, DeviceBean device
                    , Map<PropertyPartSpecification, String> deviceRawProperties)
    {
        return updatePropertiesImage(infos, device, deviceRawProperties, true);
    }

    /**
     * Restores the raw properties by FB index, retrying failures. The list starts with every
     * specification key; a cycle runs the cursor to the list's current end, and each failure is
     * appended to be retried next cycle. Example: [P1, P2], P2 fails, so the list becomes [P1, P2,
     * P2] with cursor 2; if P2 succeeds next cycle the loop ends, and if it fails again with
     * nothing else succeeding it is appended once more and the final pass warns once about it.
     */
    protected
    DeviceBean updatePropertiesImage(List<InfoBean> infos, DeviceBean device
                    , Map<PropertyPartSpecification, String> deviceRawProperties, boolean sendToWS)
    {
        DeviceBean updatedDevice = device;
        boolean bLastCycleSomethingDone = true;
        // A working copy of the caller's map; the whole copy is passed each time because
        // innerRestoreRawProperties looks up every property of the FB, not only the one at the
        // cursor.
        Map<PropertyPartSpecification, String> rawPropsToDo = new HashMap<>(deviceRawProperties);
        List<PropertyPartSpecification> propsToDoBunch = new ArrayList<>(rawPropsToDo.keySet());
        int curInnerBunchPos = 0;
        boolean bSomePropToDoInBunch = true;
        // properties that fail are appended to the bunch and retried in a following cycle
        while (bSomePropToDoInBunch && bLastCycleSomethingDone)
        {
            // A cycle in which nothing succeeds stops the loop, which ends even when properties
            // fail forever.
            bLastCycleSomethingDone = false;
            int maxInnerBunchPos = propsToDoBunch.size();
            bSomePropToDoInBunch = curInnerBunchPos < maxInnerBunchPos;
            for (; curInnerBunchPos < maxInnerBunchPos; curInnerBunchPos++)
            {
                PropertyPartSpecification curPropPart = propsToDoBunch.get(curInnerBunchPos);
                try
                {
                    updatedDevice = innerRestoreRawProperties(infos, updatedDevice, curPropPart.getFbIndex()
                                                    , rawPropsToDo, sendToWS);
                    bLastCycleSomethingDone = true;
                }
                catch (ModelException excModel)
                {
                    // Appended beyond maxInnerBunchPos, so it is not retried in this cycle but in
                    // the next.
                    propsToDoBunch.add(curPropPart);
                }
            }
            // The cursor now sits at the old end. More work remains if any property was appended
            // in this cycle.
            bSomePropToDoInBunch = curInnerBunchPos < propsToDoBunch.size();
        }
        // Entries from the cursor to the end are the ones whose last attempt failed; each gets a
        // warning naming the device passed in.
        if (bSomePropToDoInBunch)
        {
            for (; curInnerBunchPos < propsToDoBunch.size(); curInnerBunchPos++)
            {
                PropertyPartSpecification curPropPart = propsToDoBunch.get(curInnerBunchPos);
                String curRawPropDataStr = rawPropsToDo.get(curPropPart);
                infos.add(new WarningBean("Error restoring raw property for device \"" + device.getName() + "\""
                            + " with address [" + device.getAddress() + "]"
                            + ", Property [oi:" + curPropPart.getOi() + ",pid:" + curPropPart.getVimarPid() + "]"
                            + ", value \"" + curRawPropDataStr + "\""
                            + "; can't find any related Property in device model."
                        ));
            }
        }
        return updatedDevice;
    }

    /**
     * Memoizes group addresses per (index part, DPT name) in the caller's cache. An exception from
     * the calculation leaves the cache unchanged, so the same key is tried again on the next call.
     */
    public
    int getGroupAddress(Map<Pair<Integer, String>, Integer> groupAddressesCache, Address configuratorAddress
                    , int indexPart, String dpt)
                    throws ApplicationLibrariesException
    {
        // This initial value is always replaced, from the cache or from the calculation.
        int groupAddress = 255;
        Pair<Integer, String> key = new Pair<>(indexPart, dpt);
        if (groupAddressesCache.containsKey(key))
        {
            groupAddress = groupAddressesCache.get(key);
        }
        else
        {
            groupAddress = getInnerGroupAddress(dpt, configuratorAddress, indexPart);
            groupAddressesCache.put(key, groupAddress);
        }
        return groupAddress;
    }

    /**
     * A DPT in the fixed map always gets its fixed address, whatever the index; other DPTs get an
     * address calculated by the configurator handler from the configurator address, index part and
     * DPT name.
     */
    private
    int getInnerGroupAddress(String dpt, Address configuratorAddress, int indexPart)
                    throws ApplicationLibrariesException
    {
        int groupAddress = 255;
        if (m_fixedDptsGroupAddresses.containsKey(dpt))
        {
            groupAddress = m_fixedDptsGroupAddresses.get(dpt);
        }
        else
        {
            groupAddress = m_appLibs.getConfiguratorHandler().calculateGroupAddress(configuratorAddress, indexPart, dpt);
        }
        return groupAddress;
    }


    /**
     * Skips fixed-address DPTs, then takes the group object's first defined group address and
     * checks that it maps back to an index; if it does not, it switches the FB to the given
     * channel and checks again. Returns whether the channel changed; a second
     * UnknownIndexException reaches the caller.
     */
    public boolean tryGettingIndex(List<InfoBean> infos, DptBeanData dptData
                        , crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels toTryChannel
                    )
                    throws UnknownIndexException
    {
        boolean bHasChanged = false;
        String dptName = dptData.dptBean.getName();
        if (isFixedDptGroupAddress(dptName))
        {
            return bHasChanged;
        }
        // A copy of the groups list taken before updateChannel can replace dptData.device, so the
        // loop works on the addresses as they were at entry.
        List<Integer> groupAddresses = new ArrayList<>( dptData.groupObjectBean.getGroups() );
        try
        {
            // only the first defined group address is used
            for (int groupAddress : groupAddresses)
            {
                // Undefined slots are skipped; with no defined address the loop ends with nothing
                // computed and false is returned.
                if (groupAddress == Constants.UNDEFINED_GROUP_ADDRESS)
                {
                    continue;
                }
                try
                {
                    calculateIndex(dptData, groupAddress);
                }
                catch (UnknownIndexException ex)
                {
                    bHasChanged = updateChannel(infos, dptData, toTryChannel);
                    calculateIndex(dptData, groupAddress);
                }
                // Only the first defined address is examined, whether or not the channel was
                // changed.
                break;
            }
        }
        catch (ModelException ex)
        {
            // A ModelException such as a failed configurator lookup is only logged; the method
            // then returns whatever channel-change result it reached.
            Logger.getLogger(AppLibsMemUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
        return bHasChanged;
    }

    /**
     * Unlike tryGettingIndex, forces the channel before any index check and returns true as soon
     * as a defined group address exists, even if the channel was already the requested one; index
     * and model failures reach the caller.
     */
    public boolean tryGettingIndexWithChannelAndUpdateDevice(List<InfoBean> infos, DptBeanData dptData, crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels toTryChannel) throws UnknownIndexException, ModelException 
    {
        String dptName = dptData.dptBean.getName();
        if (isFixedDptGroupAddress(dptName))
        {
            return false;
        }
        List<Integer> groupAddresses = new ArrayList<>(dptData.groupObjectBean.getGroups());
        for (int groupAddress : groupAddresses)
        {
            if (isConfigGroupAddress(groupAddress))
            {
                updateChannel(infos, dptData, toTryChannel);
                calculateIndex(dptData, groupAddress);
                return true;
            }
        }
        return false;
    }

    /**
     * Any slot value other than the undefined sentinel counts as a configured address.
     */
    private boolean isConfigGroupAddress(int groupAddress)
    {
        return groupAddress != Constants.UNDEFINED_GROUP_ADDRESS;
    }

    /**
     * Resolves the configurator for the key, then asks for the index matching the group address
     * and DPT name. Callers here only use it as a check: a normal return means the address maps to
     * an index, an UnknownIndexException means it does not.
     */
    private int calculateIndex(DptBeanData dptData, int groupAddress) throws UnknownIndexException, ModelException
    {
        ConfiguratorBean configuratorBean
                = m_persistentPlants.getConfigurator(dptData.configuratorKey);

        return m_appLibs.getConfiguratorHandler()
                .calculateIndex(configuratorBean.getAddress(), groupAddress, dptData.dptBean.getName());
    }

    /**
     * Sets the FB to the given channel and pushes the device through updateForcingFbChannel,
     * storing the returned image in dptData.device. Returns false when the channel was already set
     * or the update failed, in which case a warning is added; the FB bean has already been given
     * the new channel name by then.
     */
    private boolean updateChannel(List<InfoBean> infos, DptBeanData dptData, crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels toTryChannel)
    {
        assert dptData.fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean
                : "In KnxIndexHandlerImpl.getBelongToIndexes(), in hack for 'not exactly binded FB'"
                + ", the FB \""
                + dptData.fb.getName() + "\" is a \"" 
                + dptData.fb.getClass().getName() + "\"; expected a Vimar FB.";
        crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb
                = getVimarFb(dptData);
        try
        {
            // AvailableChannels.valueOf throws IllegalArgumentException when the FB's channel
            // string is not one of the enum names.
            if (isSame(toTryChannel, vimarFb.getChannel()))
            {
                return false;
            }
            vimarFb.setChannel(toTryChannel.name());
            dptData.device = m_appLibs.getDeviceHandler().updateForcingFbChannel(dptData.device);
            return true;
        }
        catch (ApplicationLibrariesException ex)
        {
            infos.add(new WarningBean("Error trying to set channel \""
                    + toTryChannel.name() + "\""
                + " on device \"" + dptData.device.getName() + "\" with address [" + dptData.device.getAddress() + "]"
                + ", Functional Block id " + dptData.fb.getFbid()
                ));

            return false;
        }
    }

    private boolean isSame(crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels channel, String channelString)
    {
        return  channel.equals(crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels.valueOf(channelString));
    }

    /**
     * Prefers the FB with the same id from the device's current image, since dptData.fb may belong
     * to an earlier image; falls back to casting dptData.fb itself.
     */
    private crs.etpro.model.vimar.beans.FunctionalBlockBean getVimarFb(DptBeanData dptData)
    {
        FunctionalBlockBean fb = dptData.fb;
        for (FunctionalBlockBean deviceFb : dptData.device.getFunctionalBlocks())
        {
            if (   (deviceFb.getFbid() == fb.getFbid())
                && (deviceFb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)
                    )
            {
                return (crs.etpro.model.vimar.beans.FunctionalBlockBean)deviceFb;
            }
        }
        return (crs.etpro.model.vimar.beans.FunctionalBlockBean)dptData.fb;
    }


    /**
     * Works only when the FB is on the main automation channel: it switches the FB to the given
     * channel, forces a device update, finds the DPT with the same dpid in the new image and
     * computes the index for the group address. Returns the new image and the index, or -1 when no
     * index was found; dptData.device itself is not replaced.
     */
    Pair<DeviceBean, Integer> tryChannelForIndex(List<InfoBean> infos, DptBeanData dptData
                    , int groupAddress, crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels toTryChannel
                    , String fbMsg)
    {
        int indexPart = -1;
        DeviceBean updatedDevice = dptData.device;

        
        // Find related FB (of vimar type) with channel to override
        String fbName = dptData.fb.getName();
        assert dptData.fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean
                : "In KnxIndexHandlerImpl.getBelongToIndexes(), in hack for 'not exactly binded FB'"
                + ", the FB \"" + fbName + "\" is a \"" 
                + dptData.fb.getClass().getName() + "\"; expected a Vimar FB.";
        crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb
                = (crs.etpro.model.vimar.beans.FunctionalBlockBean)dptData.fb;
        String fbChannel = vimarFb.getChannel();
        // Any other channel only gets a warning, and the original device with index -1 is
        // returned.
        if (fbChannel.equals( NotExactlyBindedChannelsHandlerImpl.MAIN_AUTOMATION_CHANNEL_STR ))
        {
            vimarFb.setChannel(toTryChannel.name());
            try
            {
                DeviceBeanPrinter.logFineDevice( getNotExactlyBindedHeaderMsg(dptData.device, groupAddress, dptData.configuratorKey)
                                + " in fb [" + vimarFb.getFbid() + "], trying to update device with \"" + toTryChannel + "\" channel:"
                            , dptData.device
                        );


                updatedDevice = m_appLibs.getDeviceHandler().updateForcingFbChannel(dptData.device);


                DeviceBeanPrinter.logFineDevice( getNotExactlyBindedHeaderMsg(dptData.device, groupAddress, dptData.configuratorKey)
                                + " in fb [" + vimarFb.getFbid() + "], obtained \"" + toTryChannel
                                        + "\" **FORCED** channel device is"
                            , updatedDevice
                        );

                // Find related DPT
                DatapointTypeBean loadManagerDptBean
                        = findDpt(updatedDevice, dptData.dptBean.getDpid());
                // A null DPT leaves the index at -1, and the log line below still runs with the
                // null bean's name.
                if (!loadManagerDptBean.isNull() )
                {
                    // calculate index
                    ConfiguratorBean configuratorBean
                            = m_persistentPlants.getConfigurator(dptData.configuratorKey);
                    indexPart = m_appLibs.getConfiguratorHandler().calculateIndex(configuratorBean.getAddress()
                                                    , groupAddress, loadManagerDptBean.getName()
                                                );
                }

                DeviceBeanPrinter.logFine( getNotExactlyBindedHeaderMsg(dptData.device, groupAddress, dptData.configuratorKey)
                            + " in fb [" + vimarFb.getFbid() + "]"
                            + ", found index [" + indexPart + "] as related to groupAddress [" + groupAddress + "]"
                            + " binded by \"" + toTryChannel + "\" **FORCED** DPT \""
                                + loadManagerDptBean.getName() + "\" in " + fbMsg + "."
                    );

            }
            catch (ModelException ex)
            {
                // On a model failure the pair still carries whatever image was obtained before the
                // failure, plus index -1.
                logTryChannelWarning(infos, dptData.device, groupAddress, toTryChannel, dptData.configuratorKey, fbMsg + " - while applying HACK for #690 - " + ex.getMessage());
            }
        }
        else
        {
            logTryChannelWarning(infos, dptData.device, groupAddress, toTryChannel, dptData.configuratorKey
                    , fbMsg + " - found a " + NotExactlyBindedChannelsHandlerImpl.TO_TRY_CHANNELS_FOR_INDEX.keySet()
                            + " FB, but not in main automation channel (found \"" + fbChannel + "\")."
                );
        }


        return new Pair<>(updatedDevice, indexPart);
    }

    /**
     * Returns the first DPT with the given dpid, or a null-object DPT rather than null, so callers
     * can call methods on the result safely.
     */
    private
    DatapointTypeBean findDpt(DeviceBean device, String dpid)
    {
        DatapointTypeBean result = DatapointTypeBean.newNull();
        for (DatapointTypeBean dpt : device.getDatapointTypes())
        {
            if (dpt.getDpid().equals(dpid))
            {
                result = dpt;
                break;
            }
        }
        return result;
    }


    /**
     * Common prefix shared by the log and warning messages of the channel-forcing path.
     */
    private
    String getNotExactlyBindedHeaderMsg(DeviceBean device, int groupAddress, int configuratorKey)
    {
        return "**HACK for 'not exactly binded FB'**: For Configurator [" + configuratorKey + "]"
                    + ", in device with address [" + device.getAddress() + "]"
                    + ", a \"" + device.getName() + "\""
                    + ", trying to handle groupAddress [" + groupAddress + "]; ";
    }

    private
    void logTryChannelWarning(List<InfoBean> infos, DeviceBean device, int groupAddress
                    , crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels toTryChannel
                    , int configuratorKey, String msg)
    {
        String headerMsg = getNotExactlyBindedHeaderMsg(device, groupAddress, configuratorKey);
        infos.add(new WarningBean(headerMsg 
                + "**can't get index related** to groupAddress [" + groupAddress + "]"
                + " binded by \"" + toTryChannel + "\"**FORCED** DPT in " + msg + "."
            ));
    }

    /**
     * Turns bindings into a set of (property id, DPT id) pairs; comparing two such sets shows
     * whether a restore changed which properties exist or which DPTs they are bound to.
     */
    private
    Set<Pair<BigInteger, BigInteger>> getPropIds(Map<PropertyDatapointBean, DatapointTypeBean> propDpts)
    {
        Set<Pair<BigInteger, BigInteger>> propIds = new HashSet<>();
        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> prop : propDpts.entrySet())
        {
            propIds.add(new Pair<>(prop.getKey().getId(), prop.getValue().getId()));
        }
        return propIds;
    }


    /**
     * Restores only properties whose DPT activates channels, for the device (fbIndex undefined) or
     * one FB. Each pass walks the current bindings; after a restore the bindings are filtered
     * again, and when their id set changed the pass restarts on the new set. Example: bindings {P1
     * to D1, P2 to D2}; restoring P1 gives {P1 to D1, P3 to D3}, so the work set becomes {P3} and
     * P1 is not done again.
     */
    private
    DeviceBean innerUpdateImageChannels(List<InfoBean> infos, DeviceBean device, int fbIndex
                    , Map<PropertyPartSpecification, String> deviceRawProperties)
    {
        DeviceBean updatedDevice = device;

        boolean bDeviceMode = fbIndex == VIMAR_UNDEFINED_FB_PART;
        Map<PropertyDatapointBean, DatapointTypeBean> relevantPropDpts = null;
        try
        {
            if (bDeviceMode)
            {
                relevantPropDpts = m_deviceFilter.filterDeviceProperties(updatedDevice);
            }
            else
            {
                relevantPropDpts = m_deviceFilter.filterFbProperties(updatedDevice, fbIndex);
            }

            // Keyed by property and DPT id, so a property rebound to a different DPT is processed
            // again.
            Set<Pair<BigInteger, BigInteger>> alreadyDoneProps = new HashSet<>();

            Set<PropertyDatapointBean> itemsToDo = new HashSet<>(relevantPropDpts.keySet());
            while (!itemsToDo.isEmpty())
            {
                Set<Pair<BigInteger, BigInteger>> curPropDptsIds = getPropIds(relevantPropDpts);

                Set<Map.Entry<PropertyDatapointBean, DatapointTypeBean>> entrySet = relevantPropDpts.entrySet();
                for(Map.Entry<PropertyDatapointBean, DatapointTypeBean> aPropDpt : entrySet)
                {
                    PropertyDatapointBean availPropBean = aPropDpt.getKey();
                    DatapointTypeBean availPropDptBean = aPropDpt.getValue();
                    // Taken from the latest image, because each restore returns a new device whose
                    // DPT beans replace the ones in the current bindings.
                    availPropDptBean = getFreshDpt(infos, updatedDevice, fbIndex, availPropDptBean);
                    // Null means the DPT vanished from the image (getFreshDpt already warned); the
                    // property is dropped from the work set.
                    if (availPropDptBean == null)
                    {
                        removeProp(itemsToDo, availPropBean);
                        continue;
                    }

                    int availPropOi = availPropBean.getOi();
                    int availPropStartIndex = PropertiesHelper.getStartIndex(infos, availPropBean, updatedDevice.getAddress());
                    String availPropKnxPid = PropertyPartSpecification.getKnxPid(availPropBean.getPid());
                    Pair<BigInteger, BigInteger>  propIdentifier = new Pair<>(availPropBean.getId(), availPropDptBean.getId());
                    if (alreadyDoneProps.contains(propIdentifier))
                    {
                        removeProp(itemsToDo, availPropBean);
                        continue;
                    }
                    alreadyDoneProps.add(propIdentifier);

                    String dptName = availPropDptBean.getName();
                    try
                    {
                        DPType dpType = DPTypeCreator.factoryMethod(dptName);

                        // Device mode asks the DPT type for device-level activators, FB mode for
                        // those of this FB.
                        List<String> channelActivators =  null;
                        if (bDeviceMode)
                        {
                            channelActivators = dpType.getDeviceChannelActivators();
                        }
                        else
                        {
                            channelActivators = dpType.getFbChannelActivators(fbIndex);
                            boolean bARicevitoreIR = updatedDevice.getName().equals("Convimar4RicevitoreIR");
                            if ( bARicevitoreIR
                                 && dpType.getName().equals("AttivazioneScenario")
                                )
                            {
                                // For that one device name, the AttivazioneScenario DPT also
                                // activates the "scenario" channel; the added entry goes into the
                                // list the DPT type returned.
                                channelActivators.add("scenario");
                            }
                        }
                        // A DPT that activates no channel is left to the later property restore in
                        // updatePropertiesImage.
                        if (channelActivators.isEmpty())
                        {
                            removeProp(itemsToDo, availPropBean);
                            continue;
                        }

                        DeviceBeanPrinter.logFinest("**CHECKING** device [" + updatedDevice.getAddress() + "]"
                                                    + " channels: DPT \"" + channelActivators + "\" on FB [" + fbIndex + "]..."
                                                );

                        Pair<PropertyPartSpecification, BitSet> propPersistentRawData
                                                        = PropertiesHelper.findPropRawData(infos, updatedDevice.getAddress(), fbIndex
                                                                            , availPropOi, availPropKnxPid
                                                                            , availPropStartIndex
                                                                            , availPropDptBean, dpType
                                                                            , deviceRawProperties
                                                                        );

                        // Null means no persisted raw data matched this property, so nothing is
                        // restored and it is simply removed below.
                        if (propPersistentRawData != null)
                        {
                            BitSet propRawData = Pair.get2(propPersistentRawData);

                            PropValue propValue = new PropValue();
                            propValue.initPropId(updatedDevice, fbIndex, availPropOi, availPropBean.getPid());
                            propValue.initPropValue(availPropDptBean, dpType, propRawData);
                            // This overload sends each change immediately and without creation
                            // hooks.
                            updatedDevice = restorePropValue(infos, propValue);

                            Map<PropertyDatapointBean, DatapointTypeBean> updatedPropDpts = null;
                            if (bDeviceMode)
                            {
                                updatedPropDpts = m_deviceFilter.filterDeviceProperties(updatedDevice);
                            }
                            else
                            {
                                updatedPropDpts = m_deviceFilter.filterFbProperties(updatedDevice, fbIndex);
                            }

                            // a changed channel may change the available properties: restart on the new set
                            Set<Pair<BigInteger, BigInteger>> updatedPropDptsIds = getPropIds(updatedPropDpts);
                            // The new work set below is built from every key of the new bindings,
                            // so unchanged properties also go back in and are skipped through
                            // alreadyDoneProps.
                            if (!updatedPropDptsIds.equals(curPropDptsIds))
                            {
                                relevantPropDpts = updatedPropDpts;
                                itemsToDo = new HashSet<>(relevantPropDpts.keySet());
                                removeProp(itemsToDo, availPropBean);
                                break;
                            }
                        }
                    }
                    catch (DPTypeException excDPType)
                    {
                        infos.add(new WarningBean(
                                    "Error creating instance for DPType \"" + dptName + "\""
                                        + " found in device \"" + updatedDevice.getName() + "\""
                                        + " with address [" + updatedDevice.getAddress() + "]"
                                        + ", Property [oi:" + availPropBean.getOi()
                                        + ",pid:" + availPropBean.getPid() + "]"
                                    + " - " + excDPType
                                    ));
                    }
                    // Reached after a restore that left the bindings unchanged, after missing raw
                    // data, or after a DPType failure; removal matches by dpid.
                    removeProp(itemsToDo, availPropBean);
                }
            }
        }
        catch (CommunicationException ce)
        {
            // A communication failure is recorded as fatal and ends all work for this device or
            // FB; the latest image so far is returned.
            infos.add(new FatalErrorBean(ce));
        }
        catch (ModelException excModel)
        {
            // Any other model failure, such as a filter error, adds a warning and likewise returns
            // the latest image.
            infos.add(new WarningBean("Error getting device properties for device"
                                + " \"" + updatedDevice.getName() + "\" with address [" + updatedDevice.getAddress() + "] - "
                                + excModel
                            ));
        }
        return updatedDevice;
    }




    /**
     * Finds the DPT in the device's current image with the same id and FB id; returns null and
     * adds a warning when the image no longer has it.
     */
    private
    DatapointTypeBean getFreshDpt(List<InfoBean> infos, DeviceBean device, int relevantFbIndex, DatapointTypeBean oldDptBean)
    {
        BigInteger dptPythonId = oldDptBean.getId();
        DatapointTypeBean freshDptBean = null;
        for (DatapointTypeBean dpt : device.getDatapointTypes())
        {
            if ((dpt.getFbid() == relevantFbIndex)
                 && (dpt.getId().equals(dptPythonId))
                )
            {
                freshDptBean = dpt;
                break;
            }
        }
        if (freshDptBean == null)
        {
            infos.add(new WarningBean("Error getting fresh DatapointTypeBean with python id"
                                    + " [" + dptPythonId + "]"
                                + " on device \"" + device.getName() + "\""
                                + " with address [" + device.getAddress() + "]."
                            ));
        }
        return freshDptBean;
    }



    private Map<PropertyDatapointBean, DatapointTypeBean> sortProperties(Map<PropertyDatapointBean, DatapointTypeBean> relatedPropDpts)
    {
        // Example: bindings A to CallMode, B to another DPT, C to PullUpChannelInfo are ordered C,
        // A, B; entries with the same listed DPT, and all unlisted ones, keep the input map's
        // iteration order.
        List<String> dpts = Arrays.asList(new String[] 
                      {"PullUpChannelInfo", "PullUpAdjustableAudio", "PullUpAdjustableCall", 
                        "PullUpAdjustableAmbientListening", "AudioMode", "CallMode","DPT_DimmerRGBWhiteAdjustable", "DPT_DimmerRGBAdjustable"});
        // Properties with the listed DPTs come first, in list order; the others follow
        LinkedHashMap<PropertyDatapointBean, DatapointTypeBean> sortedPropDpts= new LinkedHashMap<>();
        Set<PropertyDatapointBean> skip = new HashSet<>();
        for (String dptName : dpts)
        {
            for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> entry : relatedPropDpts.entrySet())
            {
                String dpt = entry.getValue().getName();
                if (dpt.equals(dptName))
                {
                    sortedPropDpts.put(entry.getKey(), entry.getValue());
                    skip.add(entry.getKey());
                }
            }
        }
        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> entry : relatedPropDpts.entrySet())
        {                    
            if (!skip.contains(entry.getKey()))
            {
                sortedPropDpts.put(entry.getKey(), entry.getValue());
            }
        }
        return sortedPropDpts;
    }

    /**
     * Replaces each value with the binding the updated map holds for the same property key, giving
     * null where the key is gone. Putting an existing key leaves a LinkedHashMap's order
     * unchanged, so the sorted order survives while the map is being iterated.
     */
    private Map<PropertyDatapointBean, DatapointTypeBean> rebindProperties(Map<PropertyDatapointBean, DatapointTypeBean> sortedPropDpts, Map<PropertyDatapointBean, DatapointTypeBean> updatedPropDpts)
    {
        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> entry : sortedPropDpts.entrySet())
        {                    
            sortedPropDpts.put(entry.getKey(), updatedPropDpts.get(entry.getKey()));
        }
        return sortedPropDpts;
    }

    /**
     * Copies the value to sibling DPTs with the same dpid, sets it on the bean, and when sendToWS
     * is set sends the device with or without creation hooks. The returned image then gets the
     * user descriptions of the device, properties and FBs from the input image.
     */
    private
    DeviceBean updateDeviceInModel(DeviceBean device, DatapointTypeBean dptBean, Map<String, Object> updatedValue, boolean sendToWS, boolean bCreationHooks)
                throws ApplicationLibrariesException
    {

        DeviceBean updatedDevice = device;

        propagateDptValue(updatedDevice, dptBean, updatedValue);
        dptBean.setValue(updatedValue);

        if (sendToWS)
        {
            if (bCreationHooks)
            {
                updatedDevice = m_appLibs.getDeviceHandler().updateWithCreationHooks(device);
            }
            else
            {
                updatedDevice = m_appLibs.getDeviceHandler().update(device);
            }
        }

        // When nothing is sent, the image is the same object and these copies change nothing.
        updatedDevice.setDevUserDescription( device.getDevUserDescription() );
        updatedDevice.setPropertyUserDescr( device.getPropertyUserDescr() );
        FBHelper.copyFBUserDescription(device, updatedDevice);
        
        return updatedDevice;
    }

    /**
     * Orders binding entries by their DPT's priority, lowest first.
     */
    private class PriorityComparator implements Comparator<Map.Entry<PropertyDatapointBean, DatapointTypeBean>> 
    {

        @Override
        public int compare(Map.Entry<PropertyDatapointBean, DatapointTypeBean> o1, Map.Entry<PropertyDatapointBean, DatapointTypeBean> o2)
        {
            Integer priority1 = o1.getValue().getPriority();
            Integer priority2 = o2.getValue().getPriority();
            return priority1.compareTo(priority2);
        }
        
    }



    /**
     * Restores every property of the device or FB that has persisted raw data, in sortProperties
     * order, repeating while a cycle restored something. Throws ModelException when nothing at all
     * was restored; updatePropertiesImage treats that as a failure to retry later.
     */
    private
    DeviceBean innerRestoreRawProperties(List<InfoBean> infos, DeviceBean device, int fbIndex
                                , Map<PropertyPartSpecification, String> rawPropertiesToDo, final boolean sendToWS)
                    throws ModelException
    {
        DeviceBean updatedDevice = device;

        boolean bDeviceMode = fbIndex == VIMAR_UNDEFINED_FB_PART;
        Map<PropertyDatapointBean, DatapointTypeBean> relatedPropDpts = new HashMap<>();

        if (bDeviceMode)
        {
            relatedPropDpts = m_deviceFilter.filterDeviceProperties(updatedDevice);
        }
        else
        {
            relatedPropDpts = m_deviceFilter.filterFbProperties(updatedDevice, fbIndex);
        }
        Set<Pair<BigInteger, BigInteger>> alreadyDoneProps = new HashSet<>();

        boolean bSomethingDone = false;
        boolean bLastCycleSomethingDone = true;

        // Runs again after any cycle that restored something, so properties whose raw data matches
        // only after a binding change are picked up.
        while (bLastCycleSomethingDone)
        {
            bLastCycleSomethingDone = false;
            Set<Pair<BigInteger, BigInteger>> curPropDptsIds = getPropIds(relatedPropDpts);
            // Sorted again at the start of each cycle from the current bindings.
            Map<PropertyDatapointBean, DatapointTypeBean> sortedPropDpts = sortProperties(relatedPropDpts);
            for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> availRelatedPropDpt : sortedPropDpts.entrySet())
            {
                PropertyDatapointBean availRelatedPropBean = availRelatedPropDpt.getKey();
                DatapointTypeBean availRelatedDptBean = availRelatedPropDpt.getValue();
                
                int availPropOi = availRelatedPropBean.getOi();
                String availPropKnxPid
                        = PropertyPartSpecification.getKnxPid(availRelatedPropBean.getPid());
                // Here the start index comes from the pid alone, while the channel path gets it
                // from PropertiesHelper with the device address.
                int availPropStartIndex = PropertyPartSpecification.getStartIndex(availRelatedPropBean.getPid());
                availRelatedDptBean = getFreshDpt(infos, updatedDevice, fbIndex, availRelatedDptBean);
                if (availRelatedDptBean == null)
                {
                    // A DPT gone from the image ends this cycle; the while loop repeats only if
                    // something was restored earlier in the cycle.
                    break;
                }                
                Pair<BigInteger, BigInteger> curAvailRelatedPropIdentifier
                        = new Pair<>( availRelatedPropBean.getId(), availRelatedDptBean.getId() );
                // Already restored with this property and DPT pair, so it is not applied twice.
                if (alreadyDoneProps.contains(curAvailRelatedPropIdentifier))
                {
                    continue;
                }

                alreadyDoneProps.add(curAvailRelatedPropIdentifier);
                
                String availRelatedDptName = availRelatedDptBean.getName();

                try
                {
                    DPType availRelatedDpType = DPTypeCreator.factoryMethod(availRelatedDptName);
                    Pair<PropertyPartSpecification, BitSet> availRelatedPropPersistentRawData
                                    = PropertiesHelper.findPropRawData(infos, updatedDevice.getAddress(), fbIndex
                                                        , availPropOi, availPropKnxPid, availPropStartIndex 
                                                        , availRelatedDptBean, availRelatedDpType
                                                        , rawPropertiesToDo
                                                    );
                    if (availRelatedPropPersistentRawData != null)
                    {
                        // Both flags are set before the restore; a failure during the restore
                        // propagates and is caught by updatePropertiesImage's retry.
                        bLastCycleSomethingDone = true;
                        bSomethingDone = true;

                        // perform raw data restore...
                        BitSet availRelatedPropRawData = Pair.get2(availRelatedPropPersistentRawData);
                        
                        PropValue propValue = new PropValue();
                        // The KNX pid string is stored here, unlike the channel path, which stores
                        // the raw pid; restorePropValue uses it only in messages.
                        propValue.initPropId(updatedDevice, fbIndex, availPropOi, availPropKnxPid);
                        propValue.initPropValue(availRelatedDptBean, availRelatedDpType, availRelatedPropRawData);
                        // Every restore in this path uses creation hooks; sendToWS decides whether
                        // the device is sent at all.
                        boolean bCreationHooks = true;
                        updatedDevice = restorePropValue(infos, propValue, bCreationHooks, sendToWS);


                        // reload Property bindings with updated values
                        Map<PropertyDatapointBean, DatapointTypeBean> updatedPropDpts = null;
                        // Bindings are filtered again from the new image, since the restore may
                        // have changed which DPTs the properties use.
                        if (bDeviceMode)
                        {
                            updatedPropDpts = m_deviceFilter.filterDeviceProperties(updatedDevice);
                        }
                        else
                        {
                            updatedPropDpts = m_deviceFilter.filterFbProperties(updatedDevice, fbIndex);
                        }
                        Set<Pair<BigInteger, BigInteger>> updatedPropDptsIds = getPropIds(updatedPropDpts);
                        // Later entries of this cycle use the DPT beans bound in the new image;
                        // the same map object stays under iteration.
                        sortedPropDpts = rebindProperties(sortedPropDpts, updatedPropDpts);

                        // A changed id set means other properties may now exist; the loop adopts
                        // the new bindings and breaks, and the while loop runs a new cycle because
                        // this one restored something.
                        if (!updatedPropDptsIds.equals(curPropDptsIds))
                        {
                            relatedPropDpts = updatedPropDpts;
                            sortedPropDpts = sortProperties(updatedPropDpts);
                            break;
                        }
                        continue;
                    }
                    // No raw data matched, so the pair is forgotten and can be tried again in a
                    // later cycle after bindings change.
                    alreadyDoneProps.remove(curAvailRelatedPropIdentifier);
                }
                catch (DPTypeException excDPType)
                {
                    String UNKNOWN = "UNKNOWN";
                    String updatedDeviceName = (updatedDevice != null) ? updatedDevice.getName().toString() : UNKNOWN;
                    String updatedDeviceAddress = (updatedDevice != null) ? Integer.valueOf(updatedDevice.getAddress()).toString() : UNKNOWN;
                    String availRelatedPropBeanOi = (availRelatedPropBean != null) ? Integer.valueOf(availRelatedPropBean.getOi()).toString() : UNKNOWN;
                    String availRelatedPropBeanPid = (availRelatedPropBean != null) ? availRelatedPropBean.getPid() : UNKNOWN;
                    infos.add(new WarningBean(
                                  "Error creating instance for DPType \"" + availRelatedDptName + "\""
                                + " while restoring raw property for device \"" + updatedDeviceName + "\""
                                + " with address [" + updatedDeviceAddress + "]"
                                + ", Property [oi:" + availRelatedPropBeanOi
                                + ",pid:" + availRelatedPropBeanPid + "]"
                                + " - " + excDPType
                                ));
                }
            }
        }
        // bSomethingDone covers all cycles, so one restored property anywhere is enough to return
        // normally.
        if (!bSomethingDone)
        {
            throw new ModelException("Error restoring raw property for device"
                                    + " \"" + updatedDevice.getName() + "\""
                                    + " with address [" + updatedDevice.getAddress() + "]"
                    );
        }
        return updatedDevice;
    }

    /**
     * Removes the first element whose dpid matches case-insensitively, not the element equal to
     * the argument; when several properties share a dpid, any one of them may be the one removed.
     * The asserts only run with assertions enabled.
     */
    private void removeProp(Set<PropertyDatapointBean> propsColl, PropertyDatapointBean toRemoveProp)
    {
        Iterator<PropertyDatapointBean> iter = propsColl.iterator();
        while (iter.hasNext())
        {
            PropertyDatapointBean curProp = iter.next();
            if (!curProp.getDpid().equalsIgnoreCase(toRemoveProp.getDpid()))
            {
                continue;
            }
            assert (propsColl.contains(curProp))
                : "To remove item \"" + curProp + "\" is not in collection \"" + propsColl + "\"!";
            iter.remove();
            assert (!propsColl.contains(curProp))
                : "After remoce, item \"" + curProp + "\" is still in collection \"" + propsColl + "\"!";
            break;
        }
    }

    /**
     * Carries one property restore from its caller to restorePropValue; both initPropId and
     * initPropValue must be called first, since restorePropValue reads fields from each.
     */
    class PropValue
    {
        DeviceBean m_device;
        int m_fbIndex;
        DatapointTypeBean m_dptBean;
        int m_oi; String m_pid;
        DPType m_dpType;
        BitSet m_propRawData;

        void initPropId(DeviceBean device, int fbIndex, int oi, String pid) {m_device = device; m_fbIndex = fbIndex; m_oi = oi; m_pid = pid;}
        void initPropValue(DatapointTypeBean dptBean, DPType dpType, BitSet propRawData) {m_dptBean = dptBean; m_dpType = dpType; m_propRawData = propRawData;}
    }
    /**
     * Sends the device without creation hooks.
     */
    private
    DeviceBean restorePropValue(List<InfoBean> infos, PropValue propValue) throws ModelException
    {
        boolean bCreationHooks = false;
        return restorePropValue(infos, propValue, bCreationHooks, true);
    }


    /**
     * Decodes the raw bits with the bound DPT type and applies the result only if it differs from
     * the current value. If the value read back from the returned image differs from the one
     * written, it decodes the bits again with the DPT type found there and applies that too.
     * Returns the newest image.
     */
    private
    DeviceBean restorePropValue(List<InfoBean> infos, PropValue propValue, final boolean bCreationHooks, final boolean sendToWS) throws ModelException
    {
        DeviceBean device = propValue.m_device;
        int oi = propValue.m_oi; String pid= propValue.m_pid;
        DatapointTypeBean dptBean = propValue.m_dptBean;
        DPType dpType = propValue.m_dpType; 
        BitSet propRawData = propValue.m_propRawData;


        // update inner device according to current bound DPT and current device
        Map<String, Object> updatedValue = dptBean.getValue(); // pre-fill with value already in model, so that the value is not resetted if interpretation of Property raw data value fails
        // A decoding failure keeps the value already in the model, which then equals the current
        // one, so the device is returned unchanged after a warning.
        try
        {
            updatedValue = dpType.getFieldValues(propRawData);
        }
        catch (DPTypeException excDPType)
        {
            infos.add(new WarningBean(
                "Error restoring Property value from raw data \"" + propRawData + "\""
                + " for device \"" + device.getName() + "\""
                + " with address [" + device.getAddress() + "]"
                + ", Property [oi:" + oi + ",pid:" + pid+ "]"
                + " - " + excDPType
                ));
        }

        if (updatedValue.equals(dptBean.getValue()))
        {
            // Property value hasn't changed
            return device;
        }

        // Returns a new image when the device was sent; the DPT bean changed here belongs to the
        // old one.
        device = updateDeviceInModel(device, dptBean, updatedValue, sendToWS, bCreationHooks);
        
        
        // check if local changes in device have been reseted; if so, re-apply changes

        DatapointTypeBean updatedDpt = findDpt(device, dptBean.getDpid());
        // findDpt gives a null-object DPT when the dpid is missing from the new image; the
        // re-decode runs with whatever DPT type that yields.
        if (!updatedValue.equals(updatedDpt.getValue()))
        {
                // update inner device according to updated bound DPT and current device
                dpType = DPTypeCreator.factoryMethod(updatedDpt.getName());
                // A DPTypeException here is not caught, unlike the first decode.
                updatedValue = dpType.getFieldValues(propRawData);
                device = updateDeviceInModel(device, updatedDpt, updatedValue, sendToWS, bCreationHooks);
        }



        DeviceBeanPrinter.logFineDevice("**UPDATED** device property"
                                + " [oi:" + oi + "; pid:\"" + pid + "\"]"
                                + " on FB [" + propValue.m_fbIndex + "]"
                                + " using dptType \"" + dpType.getName() + "\""
                                + " with value " + updatedValue + "; "
                                + TextUtils.NEW_LINE_STR
                                + "Resulting device is: "
                                + TextUtils.NEW_LINE_STR
                            , device
                        );
        return device;
    }

    
    /**
     * Copies the value to every other DPT of the device with the same dpid, which happens when
     * several FBs share it; the identity check skips the bean the caller sets itself. Example: the
     * same dpid on FBs 0 and 2, with the FB 0 bean passed, sets only the FB 2 bean.
     */
    static
    void propagateDptValue(DeviceBean device, DatapointTypeBean updatedDptBean, Map<String, Object> updatedValue)
    {
        String dpid = updatedDptBean.getDpid();
        boolean bSomethingDone = false;
        for (DatapointTypeBean dpt : device.getDatapointTypes())
        {
            boolean bSameJavaObjInstance = (dpt == updatedDptBean);
            if ( (!bSameJavaObjInstance)
                    && (dpt.getDpid().equals(dpid))
                )
            {
                dpt.setValue(updatedValue);
                bSomethingDone = true;
                DeviceBeanPrinter.logFine("(Shared FB:"
                                    + " on device \"" + device.getName() + "\""
                                    + " with address [" + device.getAddress() + "]"
                                    + ", replicated value (dpid is \"" + dpid + "\")"
                                    + " for Property in FB [" + dpt.getFbid() + "]"
                                    + " using dptType \"" + dpt.getName() + "\""
                                    + " with value " + updatedValue
                                + ")"
                            );
            }
        }
        // The device dump is logged only when at least one sibling DPT changed.
        if (bSomethingDone)
        {
            DeviceBeanPrinter.logFinestDevice("(Obtained device, after DPT value propagation"
                                    + " using dptType \"" + updatedDptBean.getName() + "\""
                                    + " with value " + updatedValue + ", is: "
                                    + TextUtils.NEW_LINE_STR
                                , device
                        );
        }
    }

    /**
     * Replaces every list element whose id equals the updated device's id, keeping its position;
     * with assertions enabled, finding no match fails the assert.
     */
    private
    void update(List<DeviceBean> devices, DeviceBean updatedDev)
    {
        boolean bFound = false;
        ListIterator<DeviceBean> it = devices.listIterator();
        while (it.hasNext())
        {
            DeviceBean dev = it.next();
            if ( dev.getId().equals( updatedDev.getId() ) )
            {
                bFound = true;
                it.remove();
                it.add(updatedDev);
            }
        }
        assert bFound
                : "While updating device with address [" + updatedDev.getAddress() + "]"
                + ", previous image wasn't found in known devices.";
    }


}
