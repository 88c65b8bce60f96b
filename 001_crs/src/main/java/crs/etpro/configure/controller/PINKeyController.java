/*
 * Finds new PIN codes by comparing a device's PIN DPT with an earlier copy of the same device, and
 * stores the PINs for a centrale. findAllNewKeys works on the raw numeric DPT values and builds
 * the PINKey objects itself, so PINKeyAlgorithm only locates the DPT and persists keys, and its
 * createkey throws. In memory a PIN code is 5 zero-padded digits; in the DB it gains a "000"
 * suffix, which PINLoadKeyCommand strips again.
 */
package crs.etpro.configure.controller;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.tableQuery.SaiPinQuery;
import crs.etpro.db.tableUtil.IByMeCentraleDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;
import crs.utils.FilterUtils;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Controller that deals with Keys represented as plain text.
 * Pin keys are simple numeric codes, so they are read from the
 * board's configuration state without further decoding.
 */
public final class PINKeyController extends AbstractKeyController<PINKey> {

    private static final Logger LOG = Logger.getLogger(PINKeyController.class.getName());
    public static final String CONVIMAR_SAI_TASTIERINO = "ConvimarSAITastierino";
    /**
     * Digit count of a PIN code; PINLoadKeyCommand also uses it to cut stored codes back to this
     * length.
     */
    public static final int MAX_NUM_PIN_DIGITS = 5;

    @Override
    protected List<PINKey> padAll(List<PINKey> keys, DeviceBean device) {
        // PIN codes are already padded when findAllNewKeys creates them, so no further padding is
        // applied.
        return keys;
    }

    /**
     * Deletes in list order; the first SQLException stops the loop and is rethrown as
     * ModelException.
     */
    public static void deletePINKeys(List<SaiPinQuery> pinKeys) throws ModelException {

        LOG.info("Deleting from DB pin Keys " + pinKeys);
        IGenericDao keysDAO = Utils.findDBFactory().getDao(SaiPin.class);
        try {
            for (SaiPinQuery key : pinKeys) {
                keysDAO.delete(key);
            }
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
    }

    /**
     * Algorithm for pin keys.
     * Finds the pin keys dpt and persists pin keys not yet stored.
     */
    public static class PINKeyAlgorithm implements IKeyAlgorithm<PINKey> {

        protected static final Logger LOG = Logger.getLogger("KeysConfigurator.PINKey");

        @Override
        public DatapointTypeBean findKeyDPT(DeviceBean device) throws ModelException {
            DatapointTypeBean keyDpt = FilterUtils.findPINKeyDPT(device);

            if (keyDpt == null) {
                throw new IllegalArgumentException("Cant't find master keys DPT in " + device);
            }
            return keyDpt;
        }

        @Override
        public void persistKeys(DeviceBean reader, List<PINKey> allKeys, ByMeCentrale currentCentrale) throws SQLException {

            IByMeCentraleDao centraleDAO = (IByMeCentraleDao) Utils.findDBFactory().getDao(ByMeCentrale.class);

            // Codes already stored for this centrale are collected once, in their stored suffixed
            // form, so the check below compares like with like.
            Set<String> alreadyStoredPINs = new HashSet<String>();
            for (SaiPin pin : currentCentrale.getSaiPins()) {
                alreadyStoredPINs.add(pin.getKeyCode());
            }

            for (PINKey key : allKeys) {
                LOG.info("Persisting on DB key " + key);
                SaiPin pinKey = new SaiPin();
                // The stored form appends "000" to the code, so "01234" becomes "01234000". A code
                // already present is skipped, but the log line above is still written for it.
                String code = key.getCode().concat("000");
                if (!alreadyStoredPINs.contains(code)) {
                    pinKey.setKeyCode(code);
                    centraleDAO.addKey(currentCentrale, pinKey);
                }
            }
        }

        @Override
        public NormalKey createkey(Object[] splitKey, DeviceBean device) {
            throw new UnsupportedOperationException("Never used by now");
        }
    }

    /**
     * Registers three device names with their device types in the base controller's name-to-type
     * map.
     */
    public PINKeyController() {
        m_class2DeviceType.put(CONVIMAR_SAI_TASTIERINO, DeviceDescription.TASTIERINO_DEVICE_TYPE);
        m_class2DeviceType.put("ByMeTouch4M", DeviceDescription.TOUCH4M_DEVICE_TYPE);
        m_class2DeviceType.put("ByMeTouchVTS8", DeviceDescription.TOUCHVTS8_DEVICE_TYPE);
    }

    @Override
    protected List<DeviceDescription> findDBDevicesHelper(Impianto plant) throws SQLException {
        IDeviceDescriptionDao dao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
        return dao.findPINKeyAwareDevices(plant);
    }

    @Override
    protected List<? extends PINKey> findAllNewKeys(DeviceBean device, DeviceBean oldDevice) throws ModelException {
        if (device == null) {
            throw new IllegalArgumentException("device is null");
        } else if (oldDevice == null) {
            throw new IllegalArgumentException("oldDevice is null");
        } else if (m_keyAlg == null) {
            throw new IllegalArgumentException("KeyAlgorithm must be set in the controller");
        }

        DatapointTypeBean prevKeysDpt = m_keyAlg.findKeyDPT(oldDevice);
        DatapointTypeBean currentKeysDpt = m_keyAlg.findKeyDPT(device);

        Map<String, Object> prevKeys = prevKeysDpt.getValue();
        Map<String, Object> currentKeys = currentKeysDpt.getValue();

        if (prevKeys.equals(currentKeys)) {
            return Collections.<PINKey>emptyList();
        }

        // The comparison uses the raw DPT values in sets, so repeated codes collapse and only
        // codes absent from the old device remain after removeAll.
        Set<Object> oldCodes = new HashSet<Object>(prevKeys.values());
        Set<Object> currentCodes = new HashSet<Object>(currentKeys.values());

        currentCodes.removeAll(oldCodes);

        List<PINKey> newKeys = new ArrayList<PINKey>();

        // New keys are numbered after the old distinct codes, so 3 old codes give indexes 4, 5 and
        // so on, assigned in the set's unspecified iteration order.
        int idx = oldCodes.size() + 1;
        for (Object key : currentCodes) {
            // Each value is cast to BigInteger. padTo reads its decimal digits back as hex, which
            // leaves the digits unchanged and adds leading zeros, so 42 becomes "00042".
            String code = KeyController.padTo(((BigInteger) key).toString(), MAX_NUM_PIN_DIGITS);
            PINKey pk = new PINKey(idx++, code);
            pk.setIsNew(true);
            newKeys.add(pk);
        }
        return newKeys;
    }
}
