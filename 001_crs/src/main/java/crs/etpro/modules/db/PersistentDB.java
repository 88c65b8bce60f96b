/*
 * Persists KNX plant devices and their data through the DAO layer returned by
 * Utils.findDBFactory(). It adds and removes devices, changes their physical address or version,
 * stores channel properties, and writes group and scene indexes with their channel descriptions,
 * scene buttons and scene groups. Model-side data arrives as DeviceBean, FunctionalBlockBean and
 * index beans. Devices with polymorphic functional blocks are mapped to the block ids actually
 * stored before any row is built. Multi-step writes wrap their DAO calls in startTransaction and
 * commit, with endTransaction in a finally block, so a thrown exception skips the commit. Shared
 * state is limited to the static service fields set once at class load.
 */
package crs.etpro.modules.db;

import crs.etpro.builder.params.FbInGroupParamsBuilder;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.ISerialDeviceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Lines;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiArmingUnit;
import crs.etpro.db.table.SaiEvent;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.db.tableQuery.OrphanQuery;
import crs.etpro.db.tableQuery.SaiArmingUnitQuery;
import crs.etpro.db.tableQuery.SaiEventQuery;
import crs.etpro.db.tableQuery.SaiPinQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.IByMeCentraleDao;
import crs.etpro.db.tableUtil.IClimaticZoneDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.db.tableUtil.SaiArmingUnitDao;
import crs.etpro.db.util.DBUtils;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.PropertyPartSpecification;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IPersistenceGroup;
import crs.etpro.modules.db.params.FbInGroupParams;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.IPropertyService;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.openide.ErrorManager;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * Holds no instance fields: its instance methods only use the static services and the DB factory,
 * so every instance behaves the same.
 */
public class PersistentDB {
    // <editor-fold defaultstate="collapsed" desc="Services initialization">
    private static IKnxPlantLibrary PLANT_LIBRARY = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    /**
     * Resolves configurators from their address; getSceneDescription, getSceneButtons,
     * getSceneGroup and getIndexNotPart read configurator keys through it.
     */
    private static IKnxPersistentPlants persistentPlants =
            Lookup.getDefault().lookup(IKnxPersistentPlants.class);
    /**
     * Initialized from PLANT_LIBRARY, so it must stay declared after that field, because static
     * initializers run in textual order; if no plant library is registered, this line throws and
     * the class fails to initialize.
     */
    private static IPolymorphicFbsHandler m_polymorphicFbsHandler =
            PLANT_LIBRARY.getAnomalousDevicesHandler().getPolymorphicFbsHandler();
    /**
     * addDevice reads this id from a device built by getDevice to tell that no row has been
     * inserted for it yet; a persisted device carries its table id instead.
     */
    private static final int NOT_PERSISTED_DEVICE = 0;
    /**
     * Shares the polymorphic handler above, so it must be created after it; it maps a model fbid
     * to the functional block id stored in group channel rows.
     */
    private static IPropertyService propertyService = new ChannelPropertyService(
            m_polymorphicFbsHandler);
    /**
     * Writes functional-block-to-group links for addFbActivator; getDbFactory() is called here
     * during static initialization, so the DB factory must be findable when the class first loads.
     */
    private static IPersistenceGroup persistenceGroup = new GroupStorage(getDbFactory());
    /**
     * Builds and edits the data string stored in each SceneGroup row by getSceneGroup.
     */
    private static GroupListenerHandler groupListenerManager = new GroupListenerHandler();
    /**
     * Attività di scrittura su DB in funzione del device
     */
    private static Resolver<Integer, IPersistenceDevice> deviceStorageResolver =
            new DeviceStorageResolver();

// </editor-fold>
    
    /**
     * Persists the device, removing any orphan with the same address. If the
     * device is already persisted its id is returned.
     *
     * @param plant
     * @param idCentraleByMe
     * @param device
     * @return
     * @throws SQLException
     */
    public static int addDevice(Impianto plant, int idCentraleByMe, DeviceBean device) throws SQLException {

        // Looks the device up by address and configurator first; any non-zero id means a row
        // already exists, and that id is returned with nothing else written. getDevice runs before
        // the orphan delete because it copies the orphan's topologic id and catalog item into the
        // new record.
        int idDevice;
        DeviceInterface deviceDB = getDevice(device, idCentraleByMe);
        idDevice = deviceDB.getId();
        if (idDevice != NOT_PERSISTED_DEVICE) {
            return idDevice;
        }
        // Orphan rows are matched by address only, so any orphan at this address is removed
        // whatever its configurator.
        deleteOrphanWithAddress(device.getAddress());
        IDeviceInterfaceDao dao = Utils.findDBFactory().getTypedDao(
                IDeviceInterfaceDao.class);
        dao.insertIntoPlant(plant, deviceDB);
        // The id is read from deviceDB again after the insert rather than reused from before it,
        // when it was still NOT_PERSISTED_DEVICE.
        idDevice = deviceDB.getId();
        insertSaiArmingUnitIfNeeded(device, idCentraleByMe);
        // The cast to AudioTx holds because this point is reached only for a device that getDevice
        // has just built, and getDevice builds an AudioTx whenever isAudioTxDevice is true.
        if (isAudioTxDevice(device)) {

            IAudioZoneDao audioDao = Utils.findDBFactory().getTypedDao(
                    IAudioZoneDao.class);
            audioDao.addActiveChannel(idCentraleByMe, ((AudioTx) deviceDB).getAudioChNum());
        }

        return idDevice;
    }

    /**
     * Only devices whose name Utils.isSaiDevice accepts get an arming unit, inserted with a
     * generated key, user index 1 and a fixed 32-character pin-partial string. addDevice calls it
     * only after inserting a new device row, so an already stored device does not get a second
     * unit.
     */
    public static void insertSaiArmingUnitIfNeeded(DeviceBean device, int idCentraleByMe) throws SQLException {

        if (Utils.isSaiDevice(device.getName())) {
            SaiArmingUnit sai = new SaiArmingUnit();
            sai.setIdCentraleByMe(idCentraleByMe);
            sai.setPhysicalAddress(device.getAddress());
            sai.setIndiceUtente(1);
            sai.setPinParzial("00000000000000000000000000000001");
            SaiArmingUnitDao.insertWithAutoKey(sai);
        }
    }

    /**
     * Deletes every orphan row whose address matches the given one.
     */
    private static void deleteOrphanWithAddress(int address) throws SQLException {
        OrphanQuery query = new OrphanQuery();
        query.setAddress(address);
        getDbFactory().getTypedDao(IOrphanDao.class).delete(query);
    }

    /**
     * Method verifies if the device to create already exist, in this case the
     * method returns the device already existing if not returns a null object.
     * The verification is made on the DB looking the physical address of the
     * device to add.
     *
     * @param device Device to persist
     * @return Device already exists if it has the same physical address, null
     * otherwise
     */
    public static DeviceDescription getPersistedDevice(DeviceBean device, Integer idCentraleByMe) throws SQLException,
            RuntimeException {

        // Delegates to the address overload, so only the bean's physical address and the
        // configurator id take part in the match.
        return getPersistedDevice(device.getAddress(), idCentraleByMe);

    }

    /**
     * Returns the first matching row in the order the DAO returns them, or null when the select
     * yields null or an empty list; further rows at the same address and configurator are ignored.
     */
    public static DeviceDescription getPersistedDevice(int address, Integer idCentraleByMe) throws SQLException,
            RuntimeException {

        IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao = getDbFactory().getDao(
                DeviceDescription.class);
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setIdCentraleByMe(idCentraleByMe);
        query.setPhysicalAddress(address);
        List<DeviceDescription> devices = ddDao.select(query);
        if (devices != null && !devices.isEmpty()) {
            return devices.get(0);

        }

        return null;
    }

    /**
     * Same lookup without the configurator filter: when several configurators use one address, the
     * first match may belong to any of them.
     */
    public static DeviceDescription getPersistedDevice(int address) throws SQLException,
            RuntimeException {

        IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao = getDbFactory().getDao(
                DeviceDescription.class);
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setPhysicalAddress(address);
        List<DeviceDescription> devices = ddDao.select(query);
        if (devices != null && !devices.isEmpty()) {
            return devices.get(0);

        }

        return null;
    }

    /**
     * Return the database factory
     *
     * @return IGenericDbFactory - an factory
     */
    private static IGenericDbFactory getDbFactory() throws RuntimeException {
        // Every DAO in this class comes from here or from Utils.findDBFactory() directly; both
        // reach the same factory call.
        return Utils.findDBFactory();
    }

    /**
     * Matches on physical address only, across all configurators; updateDeviceAddress(int, int)
     * relies on this to move every device stored at that address.
     */
    private static List<DeviceDescription> getDeviceDescriptions(int deviceAddress)
            throws SQLException, RuntimeException {
        IGenericDao<DeviceDescription, DeviceDescriptionQuery> dao = getDbFactory().getDao(
                DeviceDescription.class);
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setPhysicalAddress(deviceAddress);
        return dao.select(query);
    }

    /**
     * For a device with polymorphic functional blocks, the handler picks the block actually
     * persisted for fb and that block's fbid is returned; otherwise fb's own fbid comes back
     * unchanged.
     */
    public static int getCustomFbId(DeviceBean device, FunctionalBlockBean fb) throws
            ModelException {
        if (m_polymorphicFbsHandler.hasPolymorphicFbs(device)) {
            return m_polymorphicFbsHandler.getToPersistPolymorphicFb(device, fb).getFbid();
        } else {
            return fb.getFbid();
        }
    }

    /**
     * Deletes every device at the address in the given configurator inside one transaction on the
     * default DAO. For each row the serial link is removed first, then the type-specific storage
     * deletes the device with its references, then pins are considered. A ModelException is
     * wrapped as PersistenceException; any exception skips the commit, and endTransaction runs in
     * every case.
     */
    public static void removeDevice(int idCentraleByMe, int deviceAddress) throws SQLException,
            PersistenceException {

        IGenericDao dao = Utils.findDBFactory().getDefaultDao();
        try {
            dao.startTransaction();

            DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
            deviceQuery.setIdCentraleByMe(idCentraleByMe);
            deviceQuery.setPhysicalAddress(deviceAddress);
            List<DeviceDescription> devices = getDbFactory().getDao(DeviceInterface.class).select(
                    deviceQuery);
            // Each device is handled separately because the storage that deletes it is resolved
            // from its own device type.
            for (DeviceDescription device : devices) {
                updateSerialDevice(device);
                IPersistenceDevice deviceStorage = deviceStorageResolver.resolve(device.
                        getDeviceType());
                deviceStorage.deleteDeviceWithReference(device.getPhysicalAddress(), device.
                        getIdCentraleByMe());
                deletePins(device);

            }

            // Reached only after every matched device has been deleted, so the removal is all or
            // nothing.
            dao.commit();

        } catch (ModelException ex) {
            throw new PersistenceException(ex);
        } finally {
            dao.endTransaction();
        }
    }

    /**
     * Scans every stored row at the bean's address and skips those that are not DeviceDescription.
     * When several match, the last one wins; 0 is returned when none matches.
     */
    private static int getIdCentraleByMe(DeviceBean device) throws RuntimeException, SQLException {
        int idCentraleByMe = 0;
        List<DeviceInterface> selectByAddress = getDbFactory().getTypedDao(
                IDeviceInterfaceDao.class).selectByAddress(device.getAddress());
        for (DeviceInterface deviceInterface : selectByAddress) {
            if (deviceInterface instanceof DeviceDescription) {
                DeviceDescription deviceDescription = (DeviceDescription) deviceInterface;
                idCentraleByMe = deviceDescription.getIdCentraleByMe();
            }
        }
        return idCentraleByMe;
    }

    /**
     * Only devices with a linked serial device are touched. The stored serial device is reloaded
     * using the linked one as the select filter, and the first result is unlinked from its bus
     * interface; get(0) needs the select to return at least one row.
     */
    private static void updateSerialDevice(DeviceDescription device) throws SQLException {
        SerialDevice serialDev = device.getSerialDevice();
        if (serialDev != null) {

            ISerialDeviceDao sdDao = getDbFactory().getTypedDao(ISerialDeviceDao.class);

            IGenericDao gDao = getDbFactory().getDao(ISerialDeviceDao.class);

            List<SerialDevice> serialDevices = gDao.select(serialDev);
            SerialDevice sd = serialDevices.get(0);

            sdDao.unlinkBusInterface(sd);
        }
    }

    /**
     * PIN rows are scoped to the whole configurator, not to the device. While isPINSAwareDevices
     * reports any stored device of the types it checks, nothing is deleted; otherwise every SaiPin
     * of the device's configurator is removed.
     */
    private static void deletePins(DeviceDescription device) throws SQLException {
        if (isPINSAwareDevices()) {
            return;
        }
        IGenericDao pinDAO = getDbFactory().getDao(SaiPin.class);

        SaiPinQuery pq = new SaiPinQuery();
        pq.setIdCentraleByMe(device.getIdCentraleByMe());


        pinDAO.delete(pq);

    }

    /**
     * Runs up to three selects, one each for TASTIERINO_DEVICE_TYPE, TOUCH3M_DEVICE_TYPE and
     * TOUCH4M_DEVICE_TYPE, and returns true on the first non-empty result. The query has no
     * configurator filter, so a matching device in any configurator counts.
     */
    private static boolean isPINSAwareDevices() throws SQLException {
        IGenericDao deviceDAO = getDbFactory().getDao(DeviceDescription.class);

        DeviceDescriptionQuery q = new DeviceDescriptionQuery();
        q.setDeviceType(DeviceDescription.TASTIERINO_DEVICE_TYPE);
        List<DeviceDescription> keyboards = deviceDAO.select(q);
        if (!keyboards.isEmpty()) {
            return true;
        }
        q.setDeviceType(DeviceDescription.TOUCH3M_DEVICE_TYPE);
        keyboards = deviceDAO.select(q);
        if (!keyboards.isEmpty()) {
            return true;
        }
        q.setDeviceType(DeviceDescription.TOUCH4M_DEVICE_TYPE);
        keyboards = deviceDAO.select(q);
        if (!keyboards.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Convenient method for compact storing device data.
     *
     * @param plant
     * @param configuratorId
     * @param device
     * @return device ID and the collected infos
     * @throws ModelException
     */
    public static Map.Entry<Integer, List<InfoBean>> storeDevice(Impianto plant, int configuratorId, DeviceBean device) throws ModelException, SQLException {
        // Adds the device, then does type-dependent work, all under one transaction on the default
        // DAO. Routers get their area and line marked real and skip property storage. Every other
        // type has its properties stored and the collected infos returned; current sensors also
        // get their load manager priority saved.
        int idDevice = 0;
        List<InfoBean> infos = new ArrayList<>();
        IGenericDao dao = Utils.findDBFactory().getDefaultDao();

        // The outer catch logs SQLExceptions and rethrows them, so the caller learns that the
        // transaction was not committed.
        try {
            try {
                dao.startTransaction();

                // configuratorId is used as the idCentraleByMe of every row written by the calls
                // below.
                idDevice = addDevice(plant, configuratorId, device);
                if (device.getDescriptor().getDeviceType() == DeviceDescription.ROUTER_DEVICE_TYPE) {
                    updateRouterAreaLine(configuratorId, device.getAddress());
                }
                // Written as a second test rather than an else, with the same effect: exactly one
                // of this block and the router block runs.
                if (device.getDescriptor().getDeviceType() != DeviceDescription.ROUTER_DEVICE_TYPE) {
                    infos = storeAllProperty(configuratorId, device);
                }

                if (device.getDescriptor().getDeviceType() == DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE) {
                    LoadManagerStorage lms = new LoadManagerStorage(getDbFactory());
                    lms.saveLoadManagerPriority(configuratorId, device);

                }

                dao.commit();
            } finally {
                dao.endTransaction();
            }
        } catch (SQLException ex) {
            // Only SQLException is reported to ErrorManager; a ModelException from property
            // storage propagates without being reported here.
            ErrorManager.getDefault().notify(ex);
            throw ex;
        }
        // For a router, infos is still the empty list created above.
        return new AbstractMap.SimpleEntry<>(idDevice, infos);
    }

    /**
     * Changes the physical address of every device found at
     * {@code deviceAddress} to {@code newAddress}. No controls about address
     * collisions or other similar issues are made in this method.
     *
     * @param deviceAddress the current address of the devices.
     * @param newAddress the new address of the devices.
     * @return the devices with the modified address
     * @throws SQLException if errors occur while talking with the DB.
     */
    public static List<DeviceInterface> updateDeviceAddress(int deviceAddress,
            int newAddress) throws SQLException {
        // Each device is moved by the private overload, which opens and commits its own
        // transaction, so if a later device fails, the earlier ones keep the new address. An empty
        // list is returned when nothing is stored at deviceAddress.
        List<DeviceInterface> newDevices = new LinkedList<>();

        for (DeviceDescription deviceToChange : getDeviceDescriptions(deviceAddress)) {
            newDevices.add(updateDeviceAddress(deviceToChange, newAddress));
        }

        return newDevices;

    }

    /**
     *
     * @param origDevice
     * @param address
     * @return
     */
    public static DeviceInterface updateDeviceAddress(DeviceInterface origDevice,
            int address) throws SQLException {
        // Inputs that are not DeviceDescription, null included, are left untouched and null is
        // returned.
        if (!(origDevice instanceof DeviceDescription)) {
            return null;
        }
        return updateDeviceAddress((DeviceDescription) origDevice, address);
    }

    /**
     * Rewrites the address in every table keyed by the device's address and configurator, inside
     * one transaction. Each query reads origDevice.getPhysicalAddress(), so the device's own
     * address must change last; changing it first would make the later queries search the new
     * address and leave rows behind. Example: moving 4357 to 4358 selects rows at 4357 in
     * ChannelProperty, ChannelDescription, SceneButton, SaiArmingUnit, SaiEvent and SaiSlaveKey,
     * sets each to 4358, then updates the device.
     */
    private static DeviceDescription updateDeviceAddress(DeviceDescription origDevice,
            int address) throws SQLException {
        IDeviceInterfaceDao dao = getDbFactory().getTypedDao(IDeviceInterfaceDao.class);
        //begin transaction

        try {
            dao.startTransaction();

            //update ChannelProperty
            ChannelPropertyQuery cpQuery = new ChannelPropertyQuery();
            cpQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
            cpQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
            IGenericDao cpDao = getDbFactory().getDao(ChannelProperty.class);
            List<ChannelProperty> chProperties = cpDao.select(cpQuery);
            for (ChannelProperty chProperty : chProperties) {
                chProperty.setPhysicalAddress(address);
                cpDao.update(chProperty);
            }

            //update device address into ChannelDescription
            ChannelDescriptionQuery cdQuery = new ChannelDescriptionQuery();
            cdQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
            cdQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
            List<ChannelDescription> chDesciptions = getDbFactory().getDao(ChannelDescription.class).
                    select(cdQuery);
            for (ChannelDescription chDesc : chDesciptions) {
                chDesc.setPhysicalAddress(address);
                getDbFactory().getDao(ChannelDescription.class).update(chDesc);
            }

            //update device address into SceneButton
            SceneButtonQuery sbQuery = new SceneButtonQuery();
            sbQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
            sbQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
            List<SceneButton> sceneButtons = getDbFactory().getDao(SceneButton.class).
                    select(sbQuery);
            for (SceneButton scene : sceneButtons) {
                scene.setPhysicalAddress(address);
                getDbFactory().getDao(SceneButton.class).update(scene);
            }

            //update device address into SaiArmingUnit
            SaiArmingUnitQuery sauQuery = new SaiArmingUnitQuery();
            sauQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
            sauQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
            List<SaiArmingUnit> saiArmingUnits = getDbFactory().getDao(SaiArmingUnit.class).
                    select(sauQuery);
            for (SaiArmingUnit sau : saiArmingUnits) {
                sau.setPhysicalAddress(address);
                getDbFactory().getDao(SaiArmingUnit.class).update(sau);
            }

            //update device address into SaiEvent
            SaiEventQuery seQuery = new SaiEventQuery();
            seQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
            seQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
            List<SaiEvent> saiEvents = getDbFactory().getDao(SaiEvent.class).select(seQuery);
            for (SaiEvent se : saiEvents) {
                se.setPhysicalAddress(address);
                getDbFactory().getDao(SaiEvent.class).update(se);
            }

            //update device address into SaiSlaveKey
            SaiSlaveKey skQuery = new SaiSlaveKey();
            skQuery.setPhysicalAddress(origDevice.getPhysicalAddress());
            skQuery.setIdCentraleByMe(origDevice.getIdCentraleByMe());
            List<SaiSlaveKey> saiSlaveKeys = getDbFactory().getDao(SaiSlaveKey.class).select(
                    skQuery);
            for (SaiSlaveKey ssk : saiSlaveKeys) {
                ssk.setPhysicalAddress(address);
                getDbFactory().getDao(SaiSlaveKey.class).update(ssk);
            }

            //change physical address on device descriptor
            origDevice.setPhysicalAddress(address);
            dao.update(origDevice);

            //commit transaction:
            dao.commit();
            // The same object is returned, now carrying the new address.
            return origDevice;

        } finally {
            // Runs whether or not commit was reached; an exception from any update leaves the
            // transaction uncommitted.
            dao.endTransaction();
        }
    }

    /**
     * The parameter is already typed Orphan, so the instanceof test only filters out null. The DAO
     * moves the row identified by its current address.
     */
    public static void updateDeviceAddress(Orphan origDevice, int address) throws SQLException {
        if (!(origDevice instanceof Orphan)) {
            return;
        }
        IOrphanDao dao = getDbFactory().getTypedDao(IOrphanDao.class);
        dao.updateAddress(origDevice.getAddress(), address);
    }

    /**
     * Same null filter. Here the version is set on the object first and the whole row is written
     * back.
     */
    public static void updateDeviceVersion(Orphan origDevice, int version) throws SQLException {
        if (!(origDevice instanceof Orphan)) {
            return;
        }
        IOrphanDao dao = getDbFactory().getTypedDao(IOrphanDao.class);
        origDevice.setVersion(version);
        dao.update(origDevice);
    }

    /**
     * Tells whether a functional block index survives for this device. A device without
     * polymorphic blocks keeps every index, so true is returned at once. Otherwise the handler
     * shrinks the device to the blocks that apply, with infos passed along, and the index is kept
     * only if a remaining block maps to it through getCustomFbId. Each call shrinks the device
     * again.
     */
    private static boolean hasFbIndex(List<InfoBean> infos, int configuratorId,
            DeviceBean device, int fbIndex) throws ModelException {
        if (!m_polymorphicFbsHandler.hasPolymorphicFbs(device)) {
            return true;
        }
        DeviceBean customDevice =
                m_polymorphicFbsHandler.shrinkPolymorphicFbs(device, infos, configuratorId);
        for (FunctionalBlockBean fb : customDevice.getFunctionalBlocks()) {
            int fbid = getCustomFbId(device, fb);
            if (fbid == fbIndex) {
                return true;
            }
        }

        return false;
    }

    /**
     * Method updates the version of a device entry in the DB.
     *
     * @param di the device to update
     * @param newVersion the new version of the device
     * @return DeviceInterface updated device
     */
    public static DeviceInterface updateDeviceVersion(DeviceInterface di, int newVersion) throws
            SQLException {

        // Unlike the Orphan overload there is no type filter, and no transaction is opened: the
        // version is set on di, the row is updated, and di itself is returned.
        IDeviceInterfaceDao dao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
        di.setVersion(newVersion);
        dao.update(di);
        return di;
    }

    /**
     * Marks as real the line of the router with the given address, adding
     * the line if it is not stored yet.
     *
     * @param idCentraleByMe configurator id to which the device belongs
     * @param address the physical address of the router
     * @throws SQLException DB exception
     */
    private static void updateRouterAreaLine(int idCentraleByMe, int address) throws SQLException {
        // Area and line come from the router address through Utils.getArea and Utils.getLine. At
        // most one Lines row is expected per configurator, area and line: a missing row is
        // inserted, an existing one is updated, and in both cases real is set to 1. storeDevice
        // calls this while its own transaction is open.
        IGenericDao dao = getDbFactory().getDao(Lines.class);
        try {
            dao.startTransaction();

            int area = Utils.getArea(address);
            int line = Utils.getLine(address);

            LinesQuery linesQuery = new LinesQuery();
            linesQuery.setIdCentraleByMe(idCentraleByMe);
            linesQuery.setArea(area);
            linesQuery.setLine(line);

            List<Lines> linesList = dao.select(linesQuery);
            // The size check is an assertion, so it only runs when assertions are enabled;
            // otherwise only the first row found is updated.
            assert linesList.size()
                    <= 1 : "There are more that one (" + linesList.size() + ") line of area="
                    + area + " line=" + line + " for the configurator id " + idCentraleByMe;
            if (linesList.isEmpty()) {
                Lines lineToAdd = new Lines();
                lineToAdd.setArea(area);
                lineToAdd.setLine(line);
                lineToAdd.setIdCentraleByMe(idCentraleByMe);
                lineToAdd.setReal(1);
                dao.insertWithAutoKey(lineToAdd);
            } else {
                Lines lineToUpdate = linesList.get(0);
                lineToUpdate.setReal(1);
                dao.update(lineToUpdate);
            }

            dao.commit();


        } finally {
            dao.endTransaction();
        }
    }

    /**
     *
     * @param plant
     * @param idCentraleByMe
     * @param device
     * @return
     * @throws ModelException
     */
    public static List<InfoBean> storeConfigProperty(Impianto plant, int idCentraleByMe,
            DeviceBean device) throws ModelException, SQLException {
        // Builds the property rows before opening the transaction, then upserts each one. A stored
        // row with the same configurator, address, property id, object id and start index is
        // overwritten; otherwise the row is inserted with a generated key. The functional block
        // index is not part of the match, so two parts that differ only in it update the same row.
        // Returns the infos collected while building.
        List<InfoBean> infos = new ArrayList<>();
        List<ChannelProperty> channelProperties = getConfigureChannelProperty(infos, idCentraleByMe,
                device);
        IGenericDao dao = getDbFactory().getDao(ChannelProperty.class);

        try {
            dao.startTransaction();

            for (ChannelProperty chProperty : channelProperties) {
                ChannelPropertyQuery query = new ChannelPropertyQuery();
                query.setIdCentraleByMe(chProperty.getIdCentraleByMe());
                query.setPhysicalAddress(chProperty.getPhysicalAddress());
                query.setPropertyId(chProperty.getPropertyId());
                query.setObjectId(chProperty.getObjectId());
                query.setStartIndex(chProperty.getStartIndex());
                List<ChannelProperty> storedProperties = dao.select(query);
                if (storedProperties.isEmpty()) {
                    //this property has not been stored yet, then we can store it.
                    dao.insertWithAutoKey(chProperty);
                } else {
                    int idStoredProperty = storedProperties.get(0).getIdChannelProperty();
                    // Copying the stored id lets update overwrite that existing row with the new
                    // data.
                    chProperty.setIdChannelProperty(idStoredProperty);
                    dao.update(chProperty);
                }
            }
            dao.commit();
        } finally {
            dao.endTransaction();
        }

        return infos;
    }

    /**
     * Unlike storeConfigProperty, rows are filtered through hasFbIndex and written in a single
     * persistAllProperty call. No transaction is opened here; storeDevice calls this inside its
     * own.
     */
    public static List<InfoBean> storeAllProperty(int idCentraleByMe, DeviceBean device) throws
            SQLException,
            ModelException {
        List<InfoBean> infos = new ArrayList<>();
        List<ChannelProperty> channelProperties = getChannelProperty(idCentraleByMe, device, infos);
        IDeviceInterfaceDao dao = (IDeviceInterfaceDao) getDbFactory().getDao(DeviceInterface.class);
        dao.persistAllProperty(device.getAddress(), idCentraleByMe,
                channelProperties);
        return infos;
    }

    public static List<InfoBean> storeAllProperty(DeviceBean device) throws SQLException,
            ModelException {
        // Takes the configurator from the stored rows at the device address; 0 is used when none
        // of them is a DeviceDescription.
        int idCentraleByMe = getIdCentraleByMe(device);


        return storeAllProperty(idCentraleByMe, device);
    }

    /**
     * Updates the persisted plant adding all indexed-related addressed stored
     * in the {@code indexes} argument. <b>No other changes are actuated.</b>
     *
     * @param infos
     * @param plant
     * @param configuratorIdMap
     * @param indexes
     * @throws ModelException
     * @throws SQLException
     */
    public static void updateIndex(List<InfoBean> infos, Impianto plant,
            Map<Pair<Integer, Integer>, Integer> configuratorIdMap,
            IKnxIndexHandler.IndexesData indexes) throws
            ModelException, SQLException {


        // Collects every row in memory first, then writes them all in one transaction, so a
        // ModelException or PersistenceException while building leaves the DB untouched. Each
        // group index yields a GroupDescription plus channel rows. Each scene index yields a
        // SceneDescription, its buttons and a SceneGroup.
        List<ChannelDescription> channelDescription = new ArrayList<>();
        List<SceneDescription> sceneDescriptions = new ArrayList<>();
        List<SceneButton> sceneButtons = new ArrayList<>();
        List<SceneGroup> sceneGroups = new ArrayList<>();
        List<GroupDescription> groupDescriptions = new ArrayList<>();
        // Only the configurator ids, the map values, are used. Each one must have an entry in
        // getToAddIndexes(), because the returned list is iterated directly; an id repeated in the
        // map is processed twice.
        for (Integer configuratorId : configuratorIdMap.values()) {
            // The double cast views the raw list as List<IndexBean> without a check; an element of
            // another type fails with ClassCastException in the loop.
            for (IndexBean indexBean : (List<IndexBean>) (List) indexes.getToAddIndexes().get(configuratorId)) {
                if (indexBean instanceof GroupIndexBean) {
                    List<ChannelDescription> chDesc = getGroupIndexes(infos, configuratorId,
                            (GroupIndexBean) indexBean, indexes.getUpdatedDevices());
                    channelDescription.addAll(chDesc);
                    GroupDescription groupDesc = new GroupDescription();
                    // Stored group indexes are relative to the configurator's offset for the
                    // application; see getIndexNotPart.
                    groupDesc.setGroupIndex(getIndexNotPart(indexBean));
                    groupDesc.setIdCentraleByMe(configuratorId);
                    // The application enum is stored as its ordinal, so the order of its constants
                    // is part of the stored format.
                    groupDesc.setApplication(indexBean.getApplication().ordinal());
                    groupDescriptions.add(groupDesc);
                }
                if (indexBean instanceof SceneIndexBean) {
                    SceneIndexBean sceneIndexBean = (SceneIndexBean) indexBean;
                    sceneDescriptions.add(getSceneDescription(sceneIndexBean));
                    sceneButtons.addAll(getSceneButtons(sceneIndexBean, indexes.getUpdatedDevices()));
                    sceneGroups.add(getSceneGroup(sceneIndexBean));
                }
            }


        }
        IDeviceInterfaceDao dao = (IDeviceInterfaceDao) getDbFactory().getDao(DeviceInterface.class);
        try {
            dao.startTransaction();

            // Group rows are persisted before scene rows, within the same transaction.
            dao.persistGroupIndex(groupDescriptions, channelDescription);
            dao.persistSceneIndex(sceneDescriptions, sceneButtons, sceneGroups);

            // Everything went well while committing changes.
            dao.commit();

        } finally {
            dao.endTransaction();
        }
    }

    /**
     * Method returns true if the device is an audio transmitter. Audio
     * transmitters can be RCA Transmitter, radio transmitter and Docking
     * Station.
     *
     * @param deviceBean
     * @return true if deviceBean is an RCA transmitter, a radio transmitter
     * or a docking station, false otherwise
     */
    public static boolean isAudioTxDevice(DeviceBean deviceBean) {
        // True for exactly the three types RCA_TYPE, RADIO_FM_TYPE and DOCKING_STATION_TYPE;
        // getDevice uses it to choose between AudioTx and DeviceDescription.
        return isRcaDevice(deviceBean) || isRadioDevice(deviceBean) || isDockingStationDevice(
                deviceBean);
    }

    private static boolean isRadioDevice(DeviceBean deviceBean) {
        int deviceType = deviceBean.getDescriptor().getDeviceType();
        return deviceType == DeviceDescription.RADIO_FM_TYPE;
    }

    private static boolean isRcaDevice(DeviceBean deviceBean) {
        int deviceType = deviceBean.getDescriptor().getDeviceType();
        return deviceType == DeviceDescription.RCA_TYPE;
    }

    private static boolean isDockingStationDevice(DeviceBean deviceBean) {
        int deviceType = deviceBean.getDescriptor().getDeviceType();
        return deviceType == DeviceDescription.DOCKING_STATION_TYPE;
    }

    /**
     * TERMOSTATO_TYPE and TERMOSTATO_H_TYPE both count as zone thermostats for hasClimaticZone.
     */
    private static boolean isZoneThermostat(DeviceBean deviceBean) {
        int devType = deviceBean.getDescriptor().getDeviceType();
        return devType == DeviceDescription.TERMOSTATO_TYPE || devType == DeviceDescription.TERMOSTATO_H_TYPE;
    }

    private static boolean isFancoilThermostat(DeviceBean deviceBean) {
        int devType = deviceBean.getDescriptor().getDeviceType();
        return devType == DeviceDescription.TERMOSTATO_FANCOIL_TYPE;
    }

    /**
     * Any stored device at the address, in any configurator, makes this true.
     */
    public static boolean isDeviceDescription(int address) throws SQLException {
        IGenericDao<DeviceDescription, DeviceDescriptionQuery> dao = Utils.findDBFactory().getDao(
                DeviceDescription.class);
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setPhysicalAddress(address);
        List<DeviceDescription> devices = dao.select(query);
        return !devices.isEmpty();
    }

    /**
     * True when the orphan DAO finds a row at the address; the lookup has no configurator filter.
     */
    public static boolean isOrphanDevice(int address) {
        IOrphanDao dao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
        Orphan orphan = dao.findByAddress(address);
        return orphan != null;
    }

    public static boolean hasClimaticZone(DeviceBean deviceBean, int idCentrale) throws
            SQLException {
        boolean hasZone = false;
        // Only zone and fancoil thermostats can own a climatic zone, so for any other type false
        // is returned without a query. Otherwise a zone counts when its thermostat address equals
        // the device address within configurator idCentrale.
        if (isZoneThermostat(deviceBean) || isFancoilThermostat(deviceBean)) {
            IClimaticZoneDao climaDao = (IClimaticZoneDao) getDbFactory().getDao(ClimaticZone.class);

            ClimaticZoneQuery q = new ClimaticZoneQuery();
            q.setIdCentraleByMe(idCentrale);
            q.setThermostatPhAdd(deviceBean.getAddress());
            List<ClimaticZone> zones = climaDao.select(q);
            hasZone = !zones.isEmpty();
        }
        return hasZone;
    }

    public AudioZone getAudioZone(int configuratorKey, int groupIndex) throws SQLException {
        // Returns the single zone for the configurator and group index, or null when there is
        // none. The assert states that at most one is expected; with assertions off, the first
        // zone is returned.
        List<AudioZone> audioZones = getAudioZones(configuratorKey, groupIndex);
        AudioZone zone = null;
        if (!audioZones.isEmpty()) {
            assert audioZones.size() == 1;
            zone = audioZones.get(0);
        }
        return zone;
    }

    /**
     * The audio zones whose receivers group has this index in the given configurator; other
     * configurators may use the same group index.
     */
    static List<AudioZone> getAudioZones(int configuratorKey, int groupIndex) throws SQLException {
        IAudioZoneDao dao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        List<AudioZone> audioZones = new ArrayList<>();
        for (AudioZone audioZone : dao.findForReceiversGroup(groupIndex)) {
            GroupDescription group = audioZone.getReceiversGroup();
            // Zones whose receivers group is null are skipped instead of failing the comparison.
            if (group != null && Integer.valueOf(configuratorKey).equals(group.getIdCentraleByMe()))
                audioZones.add(audioZone);
        }
        return audioZones;
    }

    public boolean deleteAudioZone(AudioZone audioZone) throws SQLException {
        // Deletes by the zone's id and always reports true; a failed delete shows only as
        // SQLException.
        IAudioZoneDao dao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        dao.delForId(audioZone.getIdAudioZone());
        return true;
    }

    public boolean deleteRFDevice_inGroup(RFDevices rFDevices, GroupDescription groupDescription) throws
            SQLException {
        IRFDevicesDao dao = Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);

        dao.removeDeviceFromGroup(rFDevices, groupDescription);
        return true;
    }

    public boolean deleteAllRFDevices_inGroup(GroupDescription groupDescription) throws
            SQLException {
        // Returns false only for a null group. Otherwise each RF device in the group is removed
        // one by one through deleteRFDevice_inGroup, and true is returned, also for an empty
        // group.
        if (groupDescription == null) {
            return false;
        }
        IRFDevicesDao dao = Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
        List<RFDevices> allRFDevices = dao.getAllRFDevicesInGroup(groupDescription.
                getIdGroupDescription());
        for (RFDevices rf : allRFDevices) {
            deleteRFDevice_inGroup(rf, groupDescription);
        }
        return true;
    }

    public static DeviceDescription getDevice(DeviceBean device, Integer idCentraleByMe) throws
            SQLException {

        // Returns the stored row when one exists; otherwise builds an unsaved record for addDevice
        // to insert. An audio transmitter becomes an AudioTx with its audio channel and flags. A
        // ModelException while finding the channel is printed, and the record is still built
        // without the channel and flags.
        DeviceDescription deviceDesc = getPersistedDevice(device, idCentraleByMe);
        if (deviceDesc != null) {
            return deviceDesc;
        }

        DeviceDescription deviceDB;
        if (isAudioTxDevice(device)) {
            deviceDB = new AudioTx();
            try {
                int audioChannel = PLANT_LIBRARY.getPeculiarDevicesHandler().getAudioHandler().
                        findAudioChannelNum(device);
                AudioTx audioTx = (AudioTx) deviceDB;
                audioTx.setAudioChNum(audioChannel);
                audioTx.setFlags(getAudioTxFlag(device));
            } catch (ModelException ex) {
                Exceptions.printStackTrace(ex);
            }

        } else {
            deviceDB = new DeviceDescription();
        }
        int deviceType = device.getDescriptor().getDeviceType();
        int deviceVersion = device.getDescriptor().getVersion();
        int idTopologic = 0;
        CatalogItem deviceCatalogItem = DBUtils.getDeviceCatalogItem(deviceType, deviceVersion);
        Orphan orphan = getDbFactory().getTypedDao(IOrphanDao.class).findByAddress(device.
                getAddress());
        // An orphan at this address, found without a configurator filter, supplies its topologic
        // id and catalog item in place of the catalog lookup. This is what lets addDevice delete
        // the orphan afterwards without losing them.
        if (orphan != null) {
            idTopologic = orphan.getIdTopologic();
            deviceCatalogItem = orphan.getCatalogItem();
        }


        deviceDB.setIdCentraleByMe(idCentraleByMe);
        deviceDB.setPhysicalAddress(device.getAddress());
        deviceDB.setDeviceType(deviceType);
        deviceDB.setVersion(deviceVersion);
        deviceDB.setIdTopologic(idTopologic);
        // The catalog item object is set by reflection, then its id is copied. deviceCatalogItem
        // must be non-null here or getIdCatalogItem throws.
        addCatalogItemToDevice(deviceDB, deviceCatalogItem);
        deviceDB.setIdCatalogItem(deviceCatalogItem.getIdCatalogItem());




        return deviceDB;
    }

    /**
     * Adds an activator (device and fbid) to an existing group index.
     *
     * @param fb
     * @param idCentrale
     * @param groupIndex
     * @param device
     * @throws java.sql.SQLException if an error occur on db
     */
    public static void addFbActivator(FunctionalBlockBean fb, int idCentrale,
            int groupIndex, DeviceBean device) throws SQLException, ModelException {

        // The stored functional block id is the custom one from propertyService. Channel info is
        // looked up with the original fbid, because getChannelInfo matches it against the device's
        // own functional blocks.
        int customFbid = propertyService.getCustomFunctionalBlock(device, fb.getFbid()).
                getFbid();
        int channelInfo = getChannelInfo(fb.getFbid(), device);
        FbInGroupParams paramsToPersist = FbInGroupParamsBuilder.aFbInGroupParamsBuilder().
                withConfiguratorKey(idCentrale).
                withDeviceAddress(device.getAddress()).
                withFbid(customFbid).
                withIndex(groupIndex).
                withChannelInfo(channelInfo).
                build();

        persistenceGroup.addFbToGroup(paramsToPersist);
    }

    public static void updateAudioTXFlags(DeviceBean device, int idCentrale) throws SQLException {
        // Recomputes the flag byte with getAudioTxFlag and writes it back; other devices are
        // ignored. The cast requires the record returned by getDevice to be an AudioTx.
        if (isAudioTxDevice(device)) {
            AudioTx audioTx = (AudioTx) getDevice(device, idCentrale);
            IAudioTxDao dao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
            audioTx.setFlags(getAudioTxFlag(device));
            dao.update(audioTx);
        }

    }

    public static void updateAudioChNum(DeviceBean device, int idCentrale) throws SQLException {
        // Recomputes the audio channel number through the audio handler and writes it back; a
        // DPTypeException is printed and nothing is updated.
        if (isAudioTxDevice(device)) {
            try {
                AudioTx audioTx = (AudioTx) getDevice(device, idCentrale);
                IAudioTxDao dao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
                int audioChannel = PLANT_LIBRARY.getPeculiarDevicesHandler().getAudioHandler().
                        findAudioChannelNum(device);
                audioTx.setAudioChNum(audioChannel);
                dao.update(audioTx);

            } catch (DPTypeException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public static int getUpValue(List<InfoBean> infos, DeviceBean device,
            FunctionalBlockBean fb) throws ModelException {
        // For a polymorphic device the handler reports the scene activator part available for fb;
        // every other device gets 0.
        if (m_polymorphicFbsHandler.hasPolymorphicFbs(device)) {
            return m_polymorphicFbsHandler.getAvailableSceneActivatorsFbPart(infos, fb);
        } else {
            return 0;
        }
    }

    public static CatalogItem getDeviceCatalogItem(int deviceType, int deviceVersion) throws
            SQLException {
        // The same catalog lookup that getDevice uses before any orphan override.
        return DBUtils.getDeviceCatalogItem(deviceType, deviceVersion);

    }

    public static List<ChannelDescription> getChannelDescriptionByFb(int idCentrale, int address,
            int fbid) throws SQLException {
        // This and the next three selects filter by configurator and address. The ByFb forms also
        // filter by functional block index; the ByDevice forms take the address from the bean.
        IGenericDao chDao = Utils.findDBFactory().getDao(ChannelDescription.class);
        ChannelDescriptionQuery chq = new ChannelDescriptionQuery();
        chq.setIdCentraleByMe(idCentrale);
        chq.setPhysicalAddress(address);
        chq.setFunctionalBlockIndex(fbid);
        return chDao.select(chq);
    }

    public static List<SceneButton> getSceneButtonByFb(int idCentrale, int address, int fbid) throws
            SQLException {
        IGenericDao chDao = getDbFactory().getDao(SceneButton.class);
        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setIdCentraleByMe(idCentrale);
        sbq.setPhysicalAddress(address);
        sbq.setFunctionalBlockIndex(fbid);
        return chDao.select(sbq);
    }

    public static List<ChannelDescription> getChannelDescriptionByDevice(int idCentrale,
            DeviceBean device) throws SQLException {
        IGenericDao chDao = getDbFactory().getDao(ChannelDescription.class);
        ChannelDescriptionQuery isChEmptyQuery = new ChannelDescriptionQuery();
        isChEmptyQuery.setIdCentraleByMe(idCentrale);
        isChEmptyQuery.setPhysicalAddress(device.getAddress());
        return chDao.select(isChEmptyQuery);

    }

    public static List<SceneButton> getSceneButtonByDevice(int idCentrale, DeviceBean device) throws
            SQLException {
        IGenericDao shDao = getDbFactory().getDao(SceneButton.class);
        SceneButtonQuery isShEmptyQuery = new SceneButtonQuery();
        isShEmptyQuery.setIdCentraleByMe(idCentrale);
        isShEmptyQuery.setPhysicalAddress(device.getAddress());
        return shDao.select(isShEmptyQuery);
    }

    public static ChannelDescriptionQuery channelDescriptionQuery(int idCentrale, int address,
            int fbIndex,
            int groupIndex) throws SQLException {

        // Only builds the filter; nothing is read from the DB. sceneButtonQuery below works the
        // same way.
        ChannelDescriptionQuery chq = new ChannelDescriptionQuery();
        chq.setIdCentraleByMe(idCentrale);
        chq.setGroupIndex(groupIndex);
        chq.setPhysicalAddress(address);
        chq.setFunctionalBlockIndex(fbIndex);
        return chq;
    }

    public static SceneButtonQuery sceneButtonQuery(int idCentrale, int address, int fbIndex,
            int sceneIndex) throws
            SQLException {

        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setIdCentraleByMe(idCentrale);
        sbq.setPhysicalAddress(address);
        sbq.setFunctionalBlockIndex(fbIndex);
        sbq.setSceneIndex(sceneIndex);
        return sbq;
    }

    public void removeChannelProperty(List<ChannelProperty> channelProperties) throws SQLException {
        // Deletes by the full key, functional block index included, with one delete per property.
        // No transaction is opened here, so a caller wanting all-or-nothing must open one.
        IGenericDao chPrDao = getDbFactory().getDao(ChannelProperty.class);
        for (ChannelProperty channelProperty : channelProperties) {
            ChannelPropertyQuery chpq = new ChannelPropertyQuery();
            chpq.setIdCentraleByMe(channelProperty.getIdCentraleByMe());
            chpq.setObjectId(channelProperty.getObjectId());
            chpq.setPropertyId(channelProperty.getPropertyId());
            chpq.setStartIndex(channelProperty.getStartIndex());
            chpq.setFunctionalBlockIndex(channelProperty.getFunctionalBlockIndex());
            chpq.setPhysicalAddress(channelProperty.getPhysicalAddress());
            chPrDao.delete(chpq);
        }

    }

    private static void addCatalogItemToDevice(DeviceInterface device, CatalogItem catalogItem) {
        // Sets the field named catalogItem declared on the class returned by getClassElementTree,
        // bypassing access checks. Any failure, such as a missing field, is reported to
        // ErrorManager and swallowed, and the device is left without the object.
        try {
            Class clDevInt = device.getClassElementTree();
            Field catalogItemField = clDevInt.getDeclaredField("catalogItem");
            catalogItemField.setAccessible(true);
            catalogItemField.set(device, catalogItem);

        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    private static int getChannelInfo(int fbid, DeviceBean device) throws PersistenceException {
        // Finds the name of the first functional block with this fbid and asks the
        // persistent-plants service for its channel info; an empty name is passed when no block
        // matches. The service is looked up on each call instead of using the persistentPlants
        // field.
        IKnxPersistentPlants knxPersistent = Lookup.getDefault().lookup(IKnxPersistentPlants.class);

        String fbName = "";

        for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            if (fb.getFbid() == fbid) {
                fbName = fb.getName();
                break;
            }
        }
        return knxPersistent.getChannelInfo(fbName);

    }

    private static DeviceBean getDevice(List<DeviceBean> updatedDevices, int address,
            int fbId) throws PersistenceException {

        // Returns the first updated device at the address, or a new empty DeviceBean when none
        // matches, so callers always get a non-null bean.
        for (DeviceBean deviceBean : updatedDevices) {
            if (deviceBean.getAddress() == address) {
                return deviceBean;
            }
        }
        return new DeviceBean();


    }

    private static Map<PropertyPartSpecification, String> getUpdatedData(List<InfoBean> infos,
            int idCentraleByMe,
            DeviceBean device) throws ModelException {
        Map<PropertyPartSpecification, String> updateData = new HashMap<>();



        // The plant library computes the property parts to write for this device and configurator,
        // keyed by part specification with the data string as value; infos is passed along to it.
        updateData = Lookup.getDefault().lookup(IKnxPlantLibrary.class).getToUpdateProperties(
                infos, idCentraleByMe,
                device);
        return updateData;
    }

    private static List<ChannelProperty> getConfigureChannelProperty(List<InfoBean> infos,
            int idCentraleByMe,
            DeviceBean device) throws ModelException {
        // A communicator interface device, as identified by its name, produces no rows. For any
        // other device, each property part becomes one ChannelProperty at the device address in
        // this configurator, with no functional block filtering.
        List<ChannelProperty> channelProperties = new ArrayList<>();
        if (!Utils.isInterfacciaComunicatoreDevice(device.getName())) {
            Map<PropertyPartSpecification, String> updateData = getUpdatedData(infos,
                    idCentraleByMe, device);



            for (Map.Entry<PropertyPartSpecification, String> propPart : updateData.entrySet()) {
                ChannelProperty chProperty = new ChannelProperty();
                chProperty.setData(propPart.getValue());
                chProperty.setFunctionalBlockIndex(propPart.getKey().getFbIndex());
                chProperty.setIdCentraleByMe(idCentraleByMe);
                chProperty.setNumberOfElements(propPart.getKey().getNumOfElements());
                chProperty.setObjectId(propPart.getKey().getOi());
                chProperty.setPhysicalAddress(device.getAddress());
                chProperty.setPropertyId(propPart.getKey().getIntKnxPid());
                chProperty.setStartIndex(propPart.getKey().getStartIndex());
                channelProperties.add(chProperty);
            }
        }
        return channelProperties;
    }

    public static List<ChannelProperty> getChannelProperty(int idCentraleByMe, DeviceBean device,
            List<InfoBean> infos) throws ModelException {
        // Same mapping as getConfigureChannelProperty, but a part is kept only when hasFbIndex
        // accepts its functional block index. Row order follows the map's iteration order.
        List<ChannelProperty> channelProperties = new ArrayList<>();
        if (!Utils.isInterfacciaComunicatoreDevice(device.getName())) {
            Map<PropertyPartSpecification, String> updateData = getUpdatedData(infos,
                    idCentraleByMe, device);


            for (Map.Entry<PropertyPartSpecification, String> propPart : updateData.entrySet()) {

                if (hasFbIndex(infos, idCentraleByMe, device, propPart.getKey().getFbIndex())) {
                    ChannelProperty chProperty = new ChannelProperty();
                    chProperty.setData(propPart.getValue());
                    chProperty.setFunctionalBlockIndex(propPart.getKey().getFbIndex());
                    chProperty.setIdCentraleByMe(idCentraleByMe);
                    chProperty.setNumberOfElements(propPart.getKey().getNumOfElements());
                    chProperty.setObjectId(propPart.getKey().getOi());
                    chProperty.setPhysicalAddress(device.getAddress());
                    chProperty.setPropertyId(propPart.getKey().getIntKnxPid());
                    chProperty.setStartIndex(propPart.getKey().getStartIndex());
                    channelProperties.add(chProperty);
                }
            }
        }
        return channelProperties;
    }

    private static List<ChannelDescription> getGroupIndexes(List<InfoBean> infos,
            int idCentraleByMe,
            GroupIndexBean indexBean, List<DeviceBean> updatedDevices) throws PersistenceException,
            ModelException {
        // Each pair is (address, fbid). Channel info is computed for every pair, but only pairs
        // whose fbid passes hasFbIndex yield a ChannelDescription. Its functional block index is
        // the custom id from propertyService, and its group index is relative to the configurator
        // offset. A pair whose address is missing from updatedDevices is checked against an empty
        // DeviceBean.
        List<ChannelDescription> channelDescription = new ArrayList<>();
        for (Pair<Integer, Integer> fbIndex : indexBean.getFbIndexes()) {
            int fbId = Pair.get2(fbIndex);
            int address = Pair.get1(fbIndex);
            DeviceBean device = getDevice(updatedDevices, address, fbId);

            int channelInfo = getChannelInfo(fbId, device);
            if (hasFbIndex(infos, idCentraleByMe, device, fbId)) {
                ChannelDescription channelDesc = new ChannelDescription();
                channelDesc.setChannelInfo(channelInfo);
                channelDesc.setFunctionalBlockIndex(propertyService.getCustomFunctionalBlock(device, fbId).getFbid());
                channelDesc.setGroupIndex(getIndexNotPart(indexBean));
                channelDesc.setIdCentraleByMe(idCentraleByMe);
                channelDesc.setPhysicalAddress(Pair.get1(fbIndex));

                channelDescription.add(channelDesc);
            }
        }

        return channelDescription;
    }

    private static SceneDescription getSceneDescription(SceneIndexBean indexBean) throws
            ModelException {
        // global becomes 1 only for GLOBAL_SCENE. The scene group address is taken from the index
        // handler using the configurator key, the absolute index and the scene datapoint type
        // name, while the stored scene index is the relative one.
        int global = 0;
        ConfiguratorBean configurator = persistentPlants.getConfigurator(indexBean.
                getConfiguratorAddress());
        int groupAddress = PLANT_LIBRARY.getIndexHandler().getAddress(configurator.
                getConfiguratorKey(), indexBean.getIndex(), "DPTVimarScene");
        if (indexBean.getApplication().equals(ConfiguratorBean.ApplicationType.GLOBAL_SCENE)) {
            global = 1;
        }
        SceneDescription sceneDescription = new SceneDescription();
        sceneDescription.setIdCentraleByMe(configurator.getConfiguratorKey());
        sceneDescription.setSceneIndex(getIndexNotPart(indexBean));
        sceneDescription.setSceneFlagsGlobal(global);
        sceneDescription.setSceneGroupAddress(groupAddress);

        return sceneDescription;

    }

    private static List<SceneButton> getSceneButtons(SceneIndexBean indexBean,
            List<DeviceBean> devices) throws
            ModelException {
        // Each activator triple is (address, fbIndex, fbPart). Device type and version come from
        // the first bean in devices with that address. Both start at -1, so a missing device
        // throws DeviceNotFoundException and no buttons are returned. fbPart is stored as the
        // button's up value, and fbIndex is stored as given, not mapped to a custom id.
        int index = getIndexNotPart(indexBean);
        ConfiguratorBean configurator = persistentPlants.getConfigurator(indexBean.
                getConfiguratorAddress());
        int idCentraleByMe = configurator.getConfiguratorKey();
        List<SceneButton> sceneButtons = new ArrayList<>();
        for (Triple<Integer, Integer, Integer> fb : indexBean.getFbActivators()) {
            int address = Triple.get1(fb);
            int fbIndex = Triple.get2(fb);
            int fbPart = Triple.get3(fb);
            int deviceType = -1;
            int version = -1;
            for (DeviceBean deviceBean : devices) {
                if (deviceBean.getAddress() == address) {
                    deviceType = deviceBean.getDescriptor().getDeviceType();
                    version = deviceBean.getDescriptor().getVersion();
                    break;
                }

            }
            if (deviceType < 0 || version < 0) {
                throw new DeviceNotFoundException("While persisting scene [" + index
                        + "], can't find device with address [" + address + "].");
            }



            SceneButton sceneButton = new SceneButton();
            sceneButton.setDeviceType(deviceType);
            sceneButton.setVersion(version);
            sceneButton.setFunctionalBlockIndex(fbIndex);
            sceneButton.setIdCentraleByMe(idCentraleByMe);
            sceneButton.setPhysicalAddress(address);
            sceneButton.setSceneIndex(index);
            sceneButton.setUp(fbPart);
            sceneButtons.add(sceneButton);
        }

        return sceneButtons;

    }

    private static SceneGroup getSceneGroup(SceneIndexBean indexBean) throws ModelException {
        // Starts from a fresh data string from the handler and marks each group index part with
        // state "01"; each call returns the updated string. The result is stored under the
        // relative scene index.
        String data = groupListenerManager.buildNewData();
        for (Integer groupIndex : (List<Integer>) (List) indexBean.getGroupIndexPartList()) {
            data = groupListenerManager.updateGroupIndexState(data, groupIndex, "01");
        }
        ConfiguratorBean configurator = persistentPlants.getConfigurator(indexBean.
                getConfiguratorAddress());
        SceneGroup sceneGroup = new SceneGroup();
        sceneGroup.setIdCentraleByMe(configurator.getConfiguratorKey());
        sceneGroup.setSceneIndex(getIndexNotPart(indexBean));
        sceneGroup.setData(data);
        return sceneGroup;
    }

    private static Integer getIndexNotPart(IndexBean index) throws ModelException {

        // Index relative to the application offset of the configurator
        ConfiguratorBean configurator = persistentPlants.getConfigurator(index.
                getConfiguratorAddress());
        int offset = PLANT_LIBRARY.getIndexHandler().getIndexOffset(configurator.
                getConfiguratorKey(),
                index.getApplication());
        return index.getIndex() - offset;
    }

    SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> openGroupIndexInfo(DeviceBean device) throws
            SQLException {

        // Recovering info from database.
        DeviceDescription dd = Utils.getDeviceDescriptor(device.getAddress());
        List<GroupDescription> openGroupIndexList = Utils.findDBFactory().
                getTypedDao(IDeviceDescriptionDao.class).
                getOpenedGroupIndexesOnRouter(dd);

        return calculateGroupIndexSet(
                openGroupIndexList);
    }

    Set<Integer> getGroupAddressToOpen(DeviceBean device) throws SQLException {
        // Recovering info from database.
        DeviceDescription dd = Utils.getDeviceDescriptor(device.getAddress());
        List<Integer> openGroupAddressList = Utils.findDBFactory().
                getTypedDao(IDeviceDescriptionDao.class).getOpenedGroupAddressesOnRouter(dd);
        return new TreeSet<>(openGroupAddressList);
    }

    public SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> calculateGroupIndexSet(
            Collection<GroupDescription> groupDescriptions) {

        // Maps each stored application id to the enum constant at that position, so the id must be
        // a valid ordinal or values() indexing throws ArrayIndexOutOfBoundsException. Duplicate
        // pairs collapse because the result is a set.
        SortedSet<Pair<ConfiguratorBean.ApplicationType, Integer>> addresses = new TreeSet<>();
        for (GroupDescription groupDescription : groupDescriptions) {
            ConfiguratorBean.ApplicationType appType = ConfiguratorBean.ApplicationType.values()[groupDescription.
                    getByMeApplication().getIdApplicazione().intValue()];
            int groupIndex = groupDescription.getGroupIndex();
            Pair<ConfiguratorBean.ApplicationType, Integer> pair = new Pair<>(appType, groupIndex);
            addresses.add(pair);
        }

        return addresses;
    }

    public static void removeSaiKeysAndPins(Impianto plant) throws SQLException {

        // Deletes the normal, special and PIN keys of every ByMeCentrale in the plant in one
        // transaction. The transaction is driven through gDao while the deletes go through dao,
        // and the centrali come back sorted descending.
        IGenericDao gDao = getDbFactory().getDao(ByMeCentrale.class);


        IByMeCentraleDao dao = (IByMeCentraleDao) getDbFactory().getDao(ByMeCentrale.class);

        List<ByMeCentrale> centrali = dao.selectByImpiantoSortDesc(plant.getId());
        try {
            gDao.startTransaction();

            for (ByMeCentrale byMeCentrale : centrali) {
                dao.deleteNormalKey(byMeCentrale);
                dao.deleteSpecialKey(byMeCentrale);
                dao.deletePINKey(byMeCentrale);
            }
            gDao.commit();
        } finally {
            gDao.endTransaction();
        }


    }

    public static Setup getRootSetup(Impianto plant) {
        Setup baseSetup = null;
        Setup backboneSetup = null;
        List<Setup> areaSetups = new ArrayList<>();
        List<Setup> lineSetups = new ArrayList<>();
        List<Setup> setups = plant.getCentrali();
        for (Setup setup : setups) {
            Integer address = setup.getPhysicalAddress();
            int area = Utils.getArea(address);
            int line = Utils.getLine(address);
            if (area == 0 && line == 0) {
                backboneSetup = setup;
                break;
            } else if (line == 0) {
                areaSetups.add(setup);
            } else {
                lineSetups.add(setup);
            }
        }

        if (backboneSetup != null) {
            baseSetup = backboneSetup;
        } else if (areaSetups.size() == 1) {
            baseSetup = areaSetups.get(0);
        } else if (lineSetups.size() == 1) {
            baseSetup = lineSetups.get(0);
        }
        return baseSetup;
    }

    public static byte getAudioTxFlag(DeviceBean device) {
        // Returns 1 for radio and docking station transmitters, and 0 for RCA transmitters and any
        // other device.
        if (isRadioDevice(device) || isDockingStationDevice(device)) {
            return 1;
        }
        return 0;
    }

    public static Orphan getOrphanDevice(int address) {
        // Same lookup as isOrphanDevice but returns the row itself, so callers get null when no
        // orphan is stored at the address.
        IOrphanDao dao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
        return dao.findByAddress(address);
    }
}
