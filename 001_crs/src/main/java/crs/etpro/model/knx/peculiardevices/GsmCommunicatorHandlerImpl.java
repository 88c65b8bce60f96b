/*
 * Manages GSM communicator devices, recognised by device type 116: it builds their group index
 * beans, loads and decodes their persisted data, pushes that data into each communicator device,
 * and sends routing ranges and router synchronisation to the bus. The list form of updateData
 * calls loadData, which fetches the persisted bean and has calculateDptValueData decode it through
 * buildDptValueData. For each communicator device it then calls the per-device updateData, which
 * fills four "ComunicatoreBigProperty" DPTs through addData, convertToList and findDpt before the
 * devices cache is refreshed. The routing methods turn address sets into ranges with RoutingTable,
 * load them into the DPT value through prepareRoutingValue, and write that DPT with the write
 * handler.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.AsyncOpPollManager;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxWriteHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.beans.GsmCommunicatorBean;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handler for GSM communicator devices.
 */
class GsmCommunicatorHandlerImpl implements IGsmCommunicatorHandler {
    /**
     * Compared against DeviceBean descriptor getDeviceType() to pick out GSM communicators in a
     * device collection.
     */
    public static final int GSM_COMMUNICATOR_DEVICE_TYPE = 116;
    static final int NUM_OF_BITS_IN_A_BYTE = Byte.SIZE;
    static final int HEX_CHAR_PER_BYTE = 2;
    /**
     * Works out to 8 / 2 = 4 bits for each hex digit; used to size the BitSet parsed from a hex
     * string.
     */
    static final int NUM_OF_BITS_PER_HEX_CHAR = NUM_OF_BITS_IN_A_BYTE / HEX_CHAR_PER_BYTE;

    protected IKnxPersistentPlants m_persistentPlants;
    protected IKnxApplicationLibraries m_appLibs;
    protected IBusCommunicationHandler m_busCommHandler;
    protected IKnxWriteHandler m_writeHandler;
    protected DevicesCache m_devicesCache;
    protected AsyncOpPollManager m_asyncOpPollManager;


    public GsmCommunicatorHandlerImpl(IKnxPersistentPlants persistentPlants,
                                      IBusCommunicationHandler busCommunicationHandler,
                                      IKnxApplicationLibraries applicationLibraries,
                                      IKnxWriteHandler writeHandler,
                                      DevicesCache devicesCache) {
        m_persistentPlants = persistentPlants;
        m_appLibs = applicationLibraries;
        m_devicesCache = devicesCache;
        m_writeHandler = writeHandler;
        m_busCommHandler = busCommunicationHandler;
        // The poll manager is obtained with the same bus, library, plant and cache collaborators;
        // synchRouters takes its operation poll from it.
        m_asyncOpPollManager = AsyncOpPollManager.getInstance(m_busCommHandler, m_appLibs, persistentPlants, m_devicesCache);
    }

    /* (non-Javadoc)
         * @see crs.etpro.model.knx.peculiardevices.IGsmCommunicatorHandler#buildIndexes(java.util.List, java.util.List, int)
         */
    @Override
    public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> infos, List<DeviceBean> devicesColl,
                                                                                int configuratorKey) {
        // Only devices of the GSM type add entries, so an empty or communicator-free collection
        // gives an empty map.
        Map<ConfiguratorBean.ApplicationType, List<IndexBean>> map = new HashMap<>();
        // build an index for each GSM communicator found in configuration
        for (DeviceBean deviceBean : devicesColl) {
            if (deviceBean.getDescriptor().getDeviceType() == GSM_COMMUNICATOR_DEVICE_TYPE) {
                List<IndexBean> indexBeans = new ArrayList<>();
                Address configuratorAddress = new Address(255);
                int offset;
                try {
                    // The configurator address and the GSM index offset are looked up inside the
                    // loop, once for each communicator device found.
                    configuratorAddress = m_persistentPlants.getConfigurator(configuratorKey).getAddress();
                    offset = m_appLibs.getConfiguratorHandler().getIndexOffset(configuratorAddress,
                            ConfiguratorBean.ApplicationType.GSM);
                } catch (ModelException ex) {
                    Logger.getLogger(GsmCommunicatorHandlerImpl.class.getName()).log(Level.INFO, null, ex);
                    infos.add(new WarningBean("While initializing plant for Configurator [" + configuratorKey + "], "
                            + "getting offset for a deviceBean of type InterfacciaComunicatore with address ["
                            + deviceBean.getAddress() + "], an error occurred - " + ex.getMessage()));
                    // On a lookup failure the method returns at once, keeping only the entries
                    // built so far and skipping the devices that follow.
                    return map;
                }
                IndexBean indexBean = new GroupIndexBean(configuratorAddress, offset);
                // The -1 passed with the device address is the same value
                // AbstractSpecialIndexHandler passes for each special device it adds.
                indexBean.addFbIndex(deviceBean.getAddress(), -1);
                indexBeans.add(indexBean);
                map.put(ConfiguratorBean.ApplicationType.GSM, indexBeans);
            }
        }

        return map;
    }

    /**
     * A null bean from loadData means nothing could be read, and in that case no device in the
     * collection is touched.
     */
    public void updateData(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
        // retrieve GSM communicator data
        GsmCommunicatorBean persistentGsmCommunicatorData = loadData(infos, configuratorKey);
        // if model could read persisted data
        if (!persistentGsmCommunicatorData.isNull()) {
            // update selected DatapointTypesBeans for each device in the collection
            ListIterator<DeviceBean> iter = devicesColl.listIterator();
            while (iter.hasNext()) {
                DeviceBean device = iter.next();
                int deviceType = device.getDescriptor().getDeviceType();
                if (deviceType == GSM_COMMUNICATOR_DEVICE_TYPE) {
                    // Reports true whenever the persisted bean has any decoded DPT values, even if
                    // single DPTs then failed and only left warnings.
                    boolean bSomethingChanged = updateData(infos, device, persistentGsmCommunicatorData);
                    // update devices collection with the updated device
                    if (bSomethingChanged) {
                        try {
                            // Refreshes the devices cache from the device after its DPT values
                            // were set; a failure is reported as a warning and the loop moves on.
                            DeviceBean updatedDev = m_devicesCache.updateDeviceAppLibsMemImage(device);
                            DeviceBeanPrinter.logFineDevice("**UPDATED** GSM Communicator data:", updatedDev);
                            // remove() drops the element returned by next() and add() inserts
                            // before the cursor, so the device goes back at the same index and
                            // iteration carries on with the next element.
                            iter.remove();
                            iter.add(device);
                        } catch (ModelException excModel) {
                            infos.add(new WarningBean("While initializing plant for Configurator [" + configuratorKey + "], "
                                    + "updating GSM communicator data for device with address ["
                                    + device.getAddress() + "], an error occurred - " + excModel.getMessage()));
                        }
                    }
                }
            }
        }
    }

    /**
     * All four big-property DPTs are written in turn; a missing DPT only adds a warning for that
     * DPT and does not stop the others.
     */
    public boolean updateData(List<InfoBean> infos,
                              DeviceBean gsmCommunicatorDevice, GsmCommunicatorBean persistentData) {
        boolean bSomethingDone = false;
        String gsmCommunicatorDeviceName = gsmCommunicatorDevice.getName();
        // Checks the map filled by calculateDptValueData; if it is empty, a warning is recorded
        // and the device is left as it was.
        if (persistentData.getDptsValueData().isEmpty()) {
            infos.add(new WarningBean("Error adding GSM Communicator data for device ["
                    + gsmCommunicatorDevice.getAddress() + "], a \"" + gsmCommunicatorDeviceName
                    + "\"; an empty DPTs values found."));
        } else {
            addData(infos, gsmCommunicatorDevice, persistentData, "ComunicatoreBigProperty1");
            addData(infos, gsmCommunicatorDevice, persistentData, "ComunicatoreBigProperty2");
            addData(infos, gsmCommunicatorDevice, persistentData, "ComunicatoreBigProperty3");
            addData(infos, gsmCommunicatorDevice, persistentData, "ComunicatoreBigProperty4");
            bSomethingDone = true;
        }
        return bSomethingDone;
    }

    /**
     * Both failure paths end in warnings, not exceptions. If persistence fails, the null bean
     * created first is returned. If decoding fails, the loaded bean is still returned with
     * whatever DPT values were stored before the error.
     */
    public GsmCommunicatorBean loadData(List<InfoBean> infos, int configuratorKey) {
        // retrieve GSM communicator data
        GsmCommunicatorBean persistentGsmCommunicatorData = GsmCommunicatorBean.newNull();
        try {
            persistentGsmCommunicatorData = m_persistentPlants.getGsmCommunicatorData(configuratorKey);
        } catch (PersistenceException excPersistent) {
            infos.add(new WarningBean("Error happened loading GSM Communicator data for Configurator ["
                    + configuratorKey + "] - " + excPersistent.getMessage()));
        }
        // decode persisted data in its DPTs representation values
        if (persistentGsmCommunicatorData.isNull()) {
            return persistentGsmCommunicatorData;
        } else {
            try {
                calculateDptValueData(persistentGsmCommunicatorData);
            } catch (ModelException excModel) {
                infos.add(new WarningBean("Error happened decoding GSM Communicator data for Configurator ["
                        + configuratorKey + "] - " + excModel.getMessage()));
            }
        }
        return persistentGsmCommunicatorData;
    }

    /**
     * Decodes the four big properties in order, and each one is stored in the bean under its DPT
     * name. A ModelException from any of them stops the rest, and loadData turns it into a
     * warning.
     */
    public void calculateDptValueData(GsmCommunicatorBean persistentData) throws ModelException {
        // First property
        String propOneDptName = "ComunicatoreBigProperty1";
        String propOneHexData = "";
        Map<String, Object> propOneDptData = buildDptValueData(propOneDptName, propOneHexData);
        persistentData.addDptValueData(propOneDptName, propOneDptData);
        // Second property
        String propTwoDptName = "ComunicatoreBigProperty2";
        String propTwoHexData = "";
        Map<String, Object> propTwoDptData = buildDptValueData(propTwoDptName, propTwoHexData);
        persistentData.addDptValueData(propTwoDptName, propTwoDptData);
        // Third property
        String propThreeDptName = "ComunicatoreBigProperty3";
        String propThreeHexData = "";
        Map<String, Object> propThreeDptData = buildDptValueData(propThreeDptName, propThreeHexData);
        persistentData.addDptValueData(propThreeDptName, propThreeDptData);
        // Fourth property
        String propFourDptName = "ComunicatoreBigProperty4";
        String propFourHexData = "";
        Map<String, Object> propFourDptData = buildDptValueData(propFourDptName, propFourHexData);
        persistentData.addDptValueData(propFourDptName, propFourDptData);
    }

    /**
     * The DPT named by dptName sets the bit width. The hex string is parsed into a BitSet of four
     * bits per character, and the DPT reads its field values from bit 0 across its whole width.
     */
    public Map<String, Object> buildDptValueData(String dptName, String persistentPropDataHexStr) throws ModelException {
        Map<String, Object> propDataMap = null;
        try {
            DPType propDPType = DPTypeCreator.factoryMethod(dptName);
            // verify we're given a coherent hex data string to be converted into a data map
            int numOfPropOneExpectedHexChars = (propDPType.getNumOfBits() / NUM_OF_BITS_IN_A_BYTE) * HEX_CHAR_PER_BYTE;
            // Checked only when Java assertions are enabled. Otherwise a string of the wrong
            // length goes on to parsing.
            assert persistentPropDataHexStr
                    .length() == numOfPropOneExpectedHexChars : "Number of given hex chars for GSM communicator property given for \""
                    + dptName + "\" is [" + persistentPropDataHexStr.length()
                    + "]; doesn't fit with related DPT size [" + propDPType.getNumOfBits()
                    + "].";
            // convert hex data string into a BitSet (handleable by dptype during value's fields access)
            BitSet rawPersistentKeyData = BitSet.parseBitSet(persistentPropDataHexStr,
                    persistentPropDataHexStr.length() * NUM_OF_BITS_PER_HEX_CHAR);
            // put fields info in a map
            propDataMap = propDPType.getFieldValues(rawPersistentKeyData, 0, propDPType.getNumOfBits());
        } catch (NumberFormatException excNumFormat) {
            // A NumberFormatException raised in the try block is reported as a non-hex input
            // string.
            throw new ModelException(
                    "Error while decoding GSM Communicator \"" + persistentPropDataHexStr + "\"; expected an hex representation.");
        } catch (DPTypeException excDpt) {
            throw new ModelException("Error while decoding GSM Communicator \""
                    + persistentPropDataHexStr + "\" - " + excDpt.getMessage());
        }
        return propDataMap;
    }


    /**
     * Builds a list of objects containing the bean data related to the given DPT; null objects are included too.
     * Reference properties data fields order will be respected in the built list; following the same order for fields
     * iterator gives correct result.
     *
     * @param data    Data in a bean format.
     * @param dptName DPT name for required data.
     * @return Datasets as a list.
     */
    public List<Object> convertToList(GsmCommunicatorBean data, String dptName) {
        // Positions in this list match the field order of the DPT, because addData keys each entry
        // by its 1-based index. Reordering a getter shifts the value into a different field.
        List<Object> resultDataList = new ArrayList<>();
        // Some values are split across two DPTs: each MSB getter closes one property and the
        // matching LSB getter opens the next.
        if (dptName.equals("ComunicatoreBigProperty1")) {
            resultDataList.add(data.getOpenDoor());
            resultDataList.add(data.getChargePowerListEventNotification());
            resultDataList.add(data.getChargePowerEventCountMSB());
        } else if (dptName.equals("ComunicatoreBigProperty2")) {
            resultDataList.add(data.getChargePowerEventCountLSB());
            resultDataList.add(data.getSaiListEvent());
            resultDataList.add(data.getSaiEventCount());
            resultDataList.add(data.getDeviceFaultNotification());
            resultDataList.add(data.getSaiTechAlarmNotification());
            resultDataList.add(data.getSaiTamperAlarmNotificationMSB());
        } else if (dptName.equals("ComunicatoreBigProperty3")) {
            resultDataList.add(data.getSaiTamperAlarmNotificationLSB());
            resultDataList.add(data.getSaiAlarmNotification());
            resultDataList.add(data.getSaiComandEventNotification());
            resultDataList.add(data.getStatusZone31());
            resultDataList.add(data.getSaiSystemState());
            resultDataList.add(data.getSaiCommandMSB());
        } else if (dptName.equals("ComunicatoreBigProperty4")) {
            resultDataList.add(data.getSaiCommandLSB());
            resultDataList.add(data.getPassword());
            resultDataList.add(data.getVersion());
            resultDataList.add(data.getCode());
        } else {
            // An unknown DPT name fails here only with assertions enabled; otherwise the result is
            // an empty list.
            assert false : "In GSM Communicator handler, unhandled convertion to list for DPT \"" + dptName + "\".";
        }
        return resultDataList;
    }

    private void addData(List<InfoBean> infos,
                         DeviceBean communicatorDevice,
                         GsmCommunicatorBean persistentGsmCommData,
                         String dptName) {
        try {
            // Throws ModelException if the device has no such DPT, and addData turns that into a
            // warning.
            DatapointTypeBean dpt = findDpt(communicatorDevice, dptName);
            Map<String, Object> dptData = new HashMap<>();

            // convert saved data into a list format, keyed by 1-based field position
            List<Object> dptDataList = convertToList(persistentGsmCommData, dptName);
            // Keys start at 1. For example, a three-entry list for ComunicatoreBigProperty1 gives
            // the keys "1", "2" and "3"; null entries are stored as well.
            for (int curPos = 0; curPos < dptDataList.size(); curPos++) {
                dptData.put(Integer.toString(curPos + 1), dptDataList.get(curPos));
            }

            // A freshly built map replaces the whole DPT value, so no earlier field values stay
            // behind.
            dpt.setValue(dptData);
        } catch (ModelException excModel) {
            infos.add(new WarningBean("While searching GSM communicator data for DPT \""
                    + dptName + "\" for device ["
                    + communicatorDevice.getAddress() + "], a \""
                    + communicatorDevice.getName() + "\" - "
                    + excModel.getMessage()));
        }
    }

    /**
     * Returns the first DPT whose name matches exactly. Finding no match and finding a match
     * flagged as a null object both throw.
     */
    static DatapointTypeBean findDpt(DeviceBean device, String dptName)
            throws ModelException {
        DatapointTypeBean result = null;
        for (DatapointTypeBean dptBean : device.getDatapointTypes()) {
            if (dptBean.getName().equals(dptName)) {
                result = dptBean;
                break;
            }
        }
        if (result == null || result.isNull()) {
            throw new ModelException("Can't find the DatapointTypeBean for DPT \"" + dptName + "\" in device ["
                    + device.getAddress() + "], a \"" + device.getName() + "\".");
        } else {
            return result;
        }
    }

    public void synchRouters(final int configuratorKey, final BigInteger comunicatorDeviceID,
                             final List<Integer> groupIndexes,
                             final IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        // The bus-communication check and the configurator lookup run now, on the calling thread,
        // so their exceptions reach the caller before anything is queued.
        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);

        DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        // The synchronizeRouters call sits inside invoke(), so it runs only when the poll invokes
        // this object. Results and failures then reach the given observer, not the caller.
        IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
            @Override
            public void invoke() throws ApplicationLibrariesException {
                m_appLibs.getGsmComunicatorSync().synchronizeRouters(configurator.getAddress(),
                        comunicatorDeviceID, groupIndexes);
            }

            @Override
            public String getOpDescription() {
                return "Synchronizing router for Gsm Communicator.";
            }
        };
        // The string passed here is the name of the operation handed to the poll.
        asyncOpPoll.startObservingOp("GsmCommunicatoHandlerImpl.synchRouters", opInvoker, observer);
    }

    public void sendOpenAddresses(DeviceBean deviceBean, KnxDeviceKey deviceBeanKey,
                                  DatapointTypeBean dpt,
                                  SortedSet<Integer> addresses) throws ModelException {
        // The value map is taken by reference, so the clear() below and each later
        // prepareRoutingValue call change the DPT value directly.
        Map<String, Object> openingMap = dpt.getValue();
        RoutingTable routingTable = new RoutingTable();
        List<Object[]> rangesToOpen = routingTable.calculateRanges(addresses);
        // An empty address set gives no ranges, so nothing is cleared, cached or written.
        if (!rangesToOpen.isEmpty()) {
            // The map is cleared so that the range keys begin again at "1".
            openingMap.clear();
            m_devicesCache.updateDeviceAppLibsMemImage(deviceBean);
            for (Object[] range : rangesToOpen) {
                // Each range is appended under the next free key in the order calculateRanges
                // returned them.
                this.prepareRoutingValue(dpt, range);
            }

            m_writeHandler.writeOnDevice(deviceBeanKey, dpt);
        }
    }

    public void sendCloseAddresses(DeviceBean deviceBean, KnxDeviceKey deviceBeanKey,
                                   DatapointTypeBean dpt,
                                   SortedSet<Integer> addresses) throws ModelException {
        // Has the same range building as sendOpenAddresses, but refreshes the devices cache only
        // after the ranges are in the value map, and clears that map again before writing the DPT.
        Map<String, Object> openingMap = dpt.getValue();
        RoutingTable routingTable = new RoutingTable();
        List<Object[]> rangesToClose = routingTable.calculateRanges(addresses);
        if (!rangesToClose.isEmpty()) {
            openingMap.clear();
            for (Object[] range : rangesToClose) {
                this.prepareRoutingValue(dpt, range);
            }

            m_devicesCache.updateDeviceAppLibsMemImage(deviceBean);
            openingMap.clear();
            m_writeHandler.writeOnDevice(deviceBeanKey, dpt);
        }
    }

    /**
     * Adds the given range to the routing table DPT value, keyed by the next 1-based position.
     *
     * @param routingTableDpt DPT holding the routing table value.
     * @param rangeToOpen     Range to be added.
     */
    void prepareRoutingValue(DatapointTypeBean routingTableDpt, Object[] rangeToOpen) {
        // The map is taken from the DPT by reference, so the put below adds straight to the DPT
        // value.
        Map<String, Object> openingMap = routingTableDpt.getValue();
        // The key is the current size plus one. An empty map gets "1", and after two ranges the
        // next key is "3", so the keys stay dense only while the map is filled only by this method
        // after a clear.
        String key = ("" + (openingMap.size() + 1));
        openingMap.put(key, rangeToOpen);
    }
}
