/*
 * Keeps an in-memory snapshot of the key-capable devices of the current plant and persists key
 * changes through a pluggable key algorithm. readKeyDevices resets the presented keys and the
 * register, then loads device descriptions through the subclass query findDBDevicesHelper. It
 * resolves each description through the plant library and caches the result by physical address.
 * saveKeys compares a device with its cached copy through findAllNewKeys, persists the difference
 * and refreshes the cache only when nothing failed, while saveKey persists a single key after
 * padAll. Both save methods call m_keyAlg without a null check, so setKeyAlgorithm has to run
 * first.
 */
package crs.etpro.configure.controller;

import crs.etpro.core.displeyer.Displeyer;
import crs.etpro.core.displeyer.IDispleyer;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public abstract class AbstractKeyController<T extends Key> implements IKeyController<T> {

    private static final Logger LOG = Logger.getLogger("KeysConfigurator");
    private IDispleyer displeyer; //delegate dispatcher for gui info messages
    //----
    protected List<DeviceBean> m_keystoregister = Collections.emptyList(); //list of device with different key status which must be stored in memory.
    protected IKnxPlantLibrary m_plantLibrary; //model library
    protected IKeyAlgorithm m_keyAlg; //key algorithm concrete implementor
    protected Key m_keyToSave;
    protected DeviceBean m_deviceBeanToSave;
    //utilities
    protected Map<Integer, DeviceBean> m_lastDevices = new HashMap<Integer, DeviceBean>(); //devices read at the last readKeyDevices call, by address
    /**
     * Baseline that saveKeys compares against. It is cleared and refilled by readKeyDevices and
     * updated per device after a successful save.
     */
    protected Map<Integer, DeviceBean> m_devicesCached = new HashMap<Integer, DeviceBean>();
    protected Map<String, Integer> m_class2DeviceType = new HashMap<String, Integer>();
    //----
    protected Set<T> m_presentedKeys;

    public AbstractKeyController() {
        m_plantLibrary = CoreUtils.getPlantLibrary();
        displeyer = new Displeyer();
    }

    /**
     * this() runs first so the plant library is loaded, then the default Displeyer it creates is
     * replaced by the given one.
     */
    public AbstractKeyController(IDispleyer displeyer) {
        this();
        this.displeyer = displeyer;
    }

    /**
     * Template method helping {@link #saveKeys(DeviceBean)}
     * @return device's keys to save
     */
    protected abstract List<? extends T> findAllNewKeys(DeviceBean device, DeviceBean oldDevice) throws ModelException;

    /**
     * Template method helping {@link #saveKey(DeviceBean, crs.etpro.configure.controller.Key)}
     * @param keys
     * @return
     */
    protected abstract List<T> padAll(List<T> keys, DeviceBean device);

    @Override
    public void readKeyDevices() {
        //delete presented keys and register
        m_presentedKeys = new HashSet<T>();
        m_keystoregister = new CopyOnWriteArrayList<DeviceBean>();
        m_devicesCached.clear();

        // On an SQL error this list is empty, so both caches stay as just reset or as before.
        List<DeviceDescription> devKeys = readKeyDevicesFromDB();
        for (DeviceInterface di : devKeys) {
            KnxDeviceKey diKey = new KnxDeviceKey(di.getId());
            DeviceBean dev;
            try {//in memento library
                // Devices absent from the plant library are skipped after printing the trace, so
                // the cache can hold fewer entries than the query returned.
                dev = m_plantLibrary.getDevice(diKey);
            } catch (DeviceNotFoundException ex) {
                Exceptions.printStackTrace(ex);
                continue;
            }
            LOG.info("readKeyDevices add to devicesCached " + dev);
            // Keyed by address: two descriptions with the same address leave only the later device
            // cached.
            m_devicesCached.put(dev.getAddress(), dev);
            m_lastDevices.put(dev.getAddress(), dev);
        }
    }

    /**
     * You can set this property to modify the algorithm on the fly
     *
     * @param keyAlg
     */
    @Override
    public void setKeyAlgorithm(IKeyAlgorithm keyAlg) {
        this.m_keyAlg = keyAlg;
    }

    @Override
    public IKeyAlgorithm getKeyAlgorithm() {
        return m_keyAlg;
    }

    @Override
    public Key getKeyToSave() {
        return m_keyToSave;
    }

    @Override
    public void setKeyToSave(Key keyToSave) {
        m_keyToSave = keyToSave;
    }

    @Override
    public DeviceBean getDeviceBeanToSave() {
        return m_deviceBeanToSave;
    }

    @Override
    public void setDeviceBeanToSave(DeviceBean deviceBeanToSave) {
        m_deviceBeanToSave = deviceBeanToSave;
    }

    @Override
    public void stopOperation() throws ModelException {
        try {
            LOG.fine("Stopping an asych op, also if it wasn't yet started");
            // Called even when no operation was started; NoExecutingAsyncOpException is then
            // treated as already stopped.
            m_plantLibrary.stopAsyncOp();
        } catch (NoExecutingAsyncOpException e) {
            LOG.fine("Stopped a never started asynch op");
            assert m_plantLibrary.isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
        }
    }

    @Override
    public void saveKey(DeviceBean device, Key key) throws ModelException {
        // Loaded before padding, and padAll still runs when it is null, but then nothing is
        // persisted.
        ByMeCentrale currentCentrale = CoreUtils.loadCurrentSelectedCentrale();

        List<T> keys = new ArrayList<T>();
        // A null key is left out, so keys may reach padAll empty and padAll decides what gets
        // persisted.
        if (key.isNull()) { //don't save NULL Key objects
            LOG.warning("Tempting to save a null key");
        } else {
            // The cast is unchecked, so the key must really be of this controller's key type T.
            keys.add((T)key);
        }
        //we have one key, but this is not necessarily what you want
        //if you have termostats, you need to pad all the complementar
        //interfaces for them.
        padAll(keys, device);
        if (currentCentrale == null) {
            return;
        }
        try {
            m_keyAlg.persistKeys(device, keys, currentCentrale);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * @param device
     * @return added keys
     */
    @Override
    public <T extends Key> List<T> saveKeys(DeviceBean device) {
        Setup setup = CoreUtils.getSAISetup();
        // The central unit comes from the SAI setup, not from the selected central that saveKey
        // uses.
        ByMeCentrale currentCentrale = DbUtils.getByMeCentrale(setup.getIdCentraleByMe());

        List<T> newKeys = new ArrayList<T>();

        boolean error = false; //set when an exception occurs, so the device is not cached
        //find all keys added since last started method
        DeviceBean oldDevice;
        // Null when the address was never cached, for example before readKeyDevices, so
        // findAllNewKeys must accept a null old device.
        oldDevice = m_devicesCached.get(device.getAddress());
        try {
            // If this throws, newKeys stays empty and persistKeys is still called with that empty
            // list.
            newKeys = (List<T>)findAllNewKeys(device, oldDevice);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
            error = true;
        }


        try {
            m_keyAlg.persistKeys(device, newKeys, currentCentrale);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            error = true;
        }
        // Example: if findAllNewKeys fails but persisting succeeds, error is still true, so the
        // cache keeps the older device and an empty list is returned. The next call then compares
        // against the same older snapshot.
        if (!error) {//save device for the next memento 
            m_devicesCached.put(device.getAddress(), device);
            return newKeys;
        }
        return new ArrayList<T>();
    }

    @Override
    public DeviceDescription findDeviceForKeyAddress(int idCentraleByMe, int address) {
        DeviceDescriptionQuery devQ = new DeviceDescriptionQuery();
        devQ.setPhysicalAddress(address);
        devQ.setIdCentraleByMe(idCentraleByMe);
        try {
            List<DeviceDescription> devices = Utils.findDBFactory().getDao(DeviceDescription.class).select(devQ);
            // Zero or several matches throw an unchecked exception to the caller, whereas an SQL
            // error returns null.
            if (devices.size() != 1) {
                throw new RuntimeException("Found " + devices.size() + "for query " + devQ + " while expecting only 1");
            }
            return devices.get(0);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
  
    @Override
    public List<DeviceDescription> getSAIKeyAwareDevices(int selectedIdByMeCentrale) {
        IDeviceDescriptionDao deviceDAO = getDeviceDescriptionDao();
        List<DeviceDescription> keyawareDevices = new ArrayList<DeviceDescription>();
        try {
            // On an SQL error the exception is shown through the displeyer and the empty list is
            // returned.
            keyawareDevices = deviceDAO.findSAIKeyAwareDevices(selectedIdByMeCentrale);
        } catch (SQLException ex) {
            displeyer.displeyException(ex);
        }

        return keyawareDevices;
    }

    @Override
    public Setup getSaiSetup() {
        return CoreUtils.getSAISetup();
    }

    //----- Helpers
    protected IDeviceDescriptionDao getDeviceDescriptionDao() {
        // The typed DAO is looked up from the factory on every call rather than stored.
        return Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
    }

    protected List<DeviceDescription> readKeyDevicesFromDB() {
        Impianto plant = CoreUtils.getCurrentPlant();
        List<DeviceDescription> devKeys;
        try {
            devKeys = findDBDevicesHelper(plant);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            // A failed query yields an empty list, so readKeyDevices finishes with empty caches
            // instead of throwing.
            return Collections.emptyList();
        }
        return devKeys;
    }

    /**
     * Template method running an algorithm specific query to retrieve the
     * key devices of the given plant.
     */
    protected abstract List<DeviceDescription> findDBDevicesHelper(Impianto plant) throws SQLException;
   
}
