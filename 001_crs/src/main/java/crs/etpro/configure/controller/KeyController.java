/*
 * Turns the key datapoint of a SAI key device into NormalKey objects, finds which keys are new
 * compared with an earlier copy of the same device, pads their codes by device name and stores
 * them as master or slave keys. The base controller's m_keyAlg field picks the variant.
 * NormalKeyAlgorithm reads the master key DPT and stores master keys. SpecialKeyAlgorithm reads
 * the slave key DPT and stores slave keys tagged with the reader address, and
 * ValidatorKeyAlgorithm reads the validator DPT but stores keys the same way. findAllNewKeys and
 * createkey need m_keyAlg set first, while the static delete methods need no controller instance.
 */
package crs.etpro.configure.controller;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;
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
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class that bind together a list of keys and a Controller
 * that deals with those keys in a configuration session.
 * This controller handles Keys that have complex data structures,
 * so they cannot deal with plain text representations.
 *
 */
public final class KeyController extends AbstractKeyController<NormalKey> {

    /**
     * Device names compared with DeviceBean.getName() in padHelper and padKeyHelper; the
     * constructor maps each name to the device type number declared next to it.
     */
    public static final String CONVIMAR_SAI_INSERITORE = "ConvimarSAIInseritore";
    public static final int CONVIMAR_SAI_INSERITORE_DEVICE_TYPE = 2;
    public static final String CONVIMAR_SAI_LETTORE_TRANSPONDER = "ConvimarSAILettoreTransponder";
    public static final int CONVIMAR_SAI_LETTORE_TRANSPONDER_DEVICE_TYPE = 50;
    public static final String CONVIMAR_SAI_LETTORE_BADGE = "ConvimarSAILettoreBadge";
    public static final int CONVIMAR_SAI_LETTORE_BADGE_DEVICE_TYPE = 34;
    /**
     * Number of code digits kept for inserter and transponder keys;
     * badge keys keep two digits less.
     */
    public static final int MAX_NUM_KEY_DIGITS = 10;

    /**
     * Parses hex as a base-16 number and prints it back as uppercase hex, left-padded with zeros
     * to byteLen characters, so byteLen counts digits. For example padTo("1a2b", 10) gives
     * "0000001A2B". Longer values are not cut, and text that is not hex throws
     * NumberFormatException.
     */
    public static String padTo(String hex, int byteLen) {
        return String.format("%0" + byteLen + "X", new BigInteger(hex, 16));
    }

    /**
     * Parses dpt values and creates Normal 10bytes codes sai keys.
     *
     */
    public static class NormalKeyAlgorithm implements IKeyAlgorithm<NormalKey> {

        protected static final Logger LOG = Logger.getLogger("KeysConfigurator.NormalKey");

        @Override
        public DatapointTypeBean findKeyDPT(DeviceBean device) throws ModelException {
            DatapointTypeBean keyDpt = FilterUtils.findMasterKeyDPT(device);

            // A device without this DPT is rejected with an unchecked IllegalArgumentException
            // rather than the declared ModelException.
            if (keyDpt == null) {
                throw new IllegalArgumentException("Cant't find master keys DPT in " + device);
            }
            return keyDpt;
        }

        @Override
        public void persistKeys(DeviceBean reader, List<NormalKey> allKeys, ByMeCentrale currentCentrale) throws SQLException {
            // The reader's device name decides the SaiReaderType, and therefore the key type
            // number written on every master key stored below.
            Utils.SaiReaderType readerType = Utils.SaiReaderType.convert(reader.getName());
            int keyType = readerType.keyType();

            IByMeCentraleDao centraleDAO = (IByMeCentraleDao) Utils.findDBFactory().getDao(ByMeCentrale.class);

            for (NormalKey key : allKeys) {
                // Keys already found in the DB with the same code and index (see
                // isMasterKeyAlredyStored) are skipped; only unmatched keys reach addKey.
                if (!isMasterKeyAlredyStored(key)) {
                    LOG.info("Persisting on DB key " + key);
                    SaiMasterKey normalKey = new SaiMasterKey();
                    normalKey.setKeyCode(key.getCode());
                    normalKey.setTipoChiaveMaster(keyType);
                    centraleDAO.addKey(currentCentrale, normalKey);
                }
            }
        }

        /**
         * Creates Normal(10bytes) sai code masterKeys.
         */
        @Override
        public NormalKey createkey(Object[] splitKey, DeviceBean device) {
            // splitKey is one value of the key DPT map: index 0 is the code, 1 the use mode, 2 the
            // user type and 3 the key index. A different layout fails with ClassCastException or
            // ArrayIndexOutOfBoundsException.
            BigInteger code = (BigInteger) splitKey[0];
            String useMode = (String) splitKey[1];
            String userType = (String) splitKey[2];

            // toString(16) gives lowercase hex without leading zeros; padHelper then pads and cuts
            // it to the digit count of the device's name.
            String strCode = code.toString(16);
            strCode = padHelper(strCode, device);
            NormalKey key = new NormalKey(strCode, "", userType, useMode);
            key.setKeyIndex(((BigInteger) splitKey[3]).intValue());
            return key;
        }
    }

    /**
     * Special(12bytes) SAI Key.
     * They are used as slave dpt.
     */
    public static class SpecialKeyAlgorithm implements IKeyAlgorithm<NormalKey> {

        protected static final Logger LOG = Logger.getLogger("KeysConfigurator.SpecialKey");

        @Override
        public DatapointTypeBean findKeyDPT(DeviceBean device) throws ModelException {
            DatapointTypeBean keyDpt = FilterUtils.findSlaveKeyDPT(device);

            if (keyDpt == null) {
                throw new IllegalArgumentException("Cant't find slave keys DPT in " + device);
            }
            return keyDpt;
        }

        @Override
        public void persistKeys(DeviceBean reader, List<NormalKey> allKeys, ByMeCentrale currentCentrale) throws SQLException {

            Utils.SaiReaderType readerType = Utils.SaiReaderType.convert(reader.getName());
            int keyType = readerType.keyType();

            IByMeCentraleDao centraleDAO = (IByMeCentraleDao) Utils.findDBFactory().getDao(ByMeCentrale.class);

            // Unlike the master key path, no stored-key check is made here, so every key in
            // allKeys reaches addKey, each tagged with the reader's physical address.
            for (NormalKey key : allKeys) {
                LOG.log(Level.INFO, "Persisting on DB key {0}", key);
                SaiSlaveKey slaveKey = new SaiSlaveKey();
                slaveKey.setKeyCode(key.getCode());
                slaveKey.setTipoChiaveSlave(keyType);
                slaveKey.setPhysicalAddress(reader.getAddress());

                centraleDAO.addKey(currentCentrale, slaveKey);
            }
        }

        /**
         * Creates Special(12bytes) sai code slaveKeys.
         */
        @Override
        public NormalKey createkey(Object[] splitKey, DeviceBean device) {
            BigInteger code = (BigInteger) splitKey[0];
            String useMode = (String) splitKey[1];
            String userType = (String) splitKey[2];

            String strCode = code.toString(16);
            strCode = padHelper(strCode, device);
            // A SpecialKey is returned as a NormalKey, but because NormalKey.equals compares exact
            // classes it never equals a plain NormalKey with the same code.
            SpecialKey key = new SpecialKey(strCode, "", userType, useMode);
            key.setPhysicalAddress(device.getAddress());
            key.setKeyIndex(((BigInteger) splitKey[3]).intValue());
            return key;
        }
    }

    /**
     * Validator(12bytes) SAI Key.
     * Read from the validator keys dpt.
     */
    public static class ValidatorKeyAlgorithm extends SpecialKeyAlgorithm {

        @Override
        public DatapointTypeBean findKeyDPT(DeviceBean device) throws ModelException {
            // Only the DPT lookup differs from SpecialKeyAlgorithm; key creation and slave key
            // storage are inherited.
            DatapointTypeBean keyDpt = FilterUtils.findValidatorKeyDPT(device);

            if (keyDpt == null) {
                throw new IllegalArgumentException("Cant't find slave keys DPT in " + device);
            }
            return keyDpt;
        }

    }

    /**
     * Registers the three SAI reader device names with their device type numbers in the base
     * controller's name-to-type map.
     */
    public KeyController() {
        m_class2DeviceType.put(CONVIMAR_SAI_INSERITORE, CONVIMAR_SAI_INSERITORE_DEVICE_TYPE);
        m_class2DeviceType.put(CONVIMAR_SAI_LETTORE_TRANSPONDER, CONVIMAR_SAI_LETTORE_TRANSPONDER_DEVICE_TYPE);
        m_class2DeviceType.put(CONVIMAR_SAI_LETTORE_BADGE, CONVIMAR_SAI_LETTORE_BADGE_DEVICE_TYPE);
    }

    /**
     * Deletes each query's rows through the master key DAO in list order. The first SQLException
     * stops the loop and is rethrown wrapped in ModelException, so later keys are left undeleted.
     */
    public static void deleteMasterKeys(List<SaiMasterKeyQuery> masterKeys) throws ModelException {

        IGenericDao keysDAO = Utils.findDBFactory().getDao(SaiMasterKey.class);
        try {
            for (SaiMasterKeyQuery key : masterKeys) {
                keysDAO.delete(key);
            }
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
    }

    /**
     * Same contract as deleteMasterKeys, for slave keys: the first failing delete stops the loop.
     */
    public static void deleteSlaveKeys(List<SaiSlaveKeyQuery> slaveKeys) throws ModelException {
        IGenericDao keysDAO = Utils.findDBFactory().getDao(SaiSlaveKey.class);

        for (SaiSlaveKeyQuery key : slaveKeys) {
            try {
                keysDAO.delete(key);
            } catch (SQLException ex) {
                throw new ModelException(ex);
            }
        }
    }

    /**
     * subtract all keys from src that are present
     * in toDel, comparing normalized codes.
     * Matching keys are removed from src.
     * @param src keys to filter, modified in place
     * @param toDel keys to remove from src
     * @return src
     */
    private List<NormalKey> subtractKeys(List<NormalKey> src, Collection<NormalKey> toDel) {

        // Each key of toDel scans the whole of src, so the cost is size(toDel) times size(src).
        // Every src entry with the same normalized code is removed, duplicates included; for
        // example "AABBCCDDEE01" in toDel removes "AABBCCDDEE" from src. An empty toDel leaves src
        // unchanged.
        for (NormalKey prevKey : toDel) {
            ListIterator<NormalKey> iter = src.listIterator();
            while (iter.hasNext()) {
                NormalKey key = iter.next();
                if (key.normalizedCode().equals(prevKey.normalizedCode())) {
                    iter.remove();
                }
            }
        }
        return src;
    }

    /**
     * Helper that extracts and return
     * the differences between keys of device and oldDevice.
     * @param device
     * @param oldDevice
     * @return
     * @throws ModelException
     */
    @Override
    protected List<? extends NormalKey> findAllNewKeys(DeviceBean device, DeviceBean oldDevice) throws ModelException {
        if (device == null) {
            throw new IllegalArgumentException("device is null");
        } else if (oldDevice == null) {
            throw new IllegalArgumentException("oldDevice is null");
        } else if (m_keyAlg == null) {
            throw new IllegalArgumentException("KeyAlgorithm must be set in the controller");
        }

        // The old device's DPT is the earlier state and the current device's DPT is the present
        // one; the values of each map are the Object[] entries createkey expects.
        Map<String, Object> prevKeys = m_keyAlg.findKeyDPT(oldDevice).getValue();
        Map<String, Object> currentKeys = m_keyAlg.findKeyDPT(device).getValue();

        // Identical maps mean nothing changed, so an immutable empty list is returned without
        // decoding any key; callers must not add to it.
        if (prevKeys.equals(currentKeys)) {
            return Collections.<NormalKey>emptyList();
        }

        // prev goes into a HashSet, which collapses keys equal by class and normalized code, while
        // current stays a list so its order and duplicates survive until subtractKeys.
        Set<NormalKey> prev = new HashSet<NormalKey>(createKeys(prevKeys.values(), oldDevice));
        List<NormalKey> current = new ArrayList<NormalKey>(createKeys(currentKeys.values(), device));

        /**
         * subtractKeys all keys from current that are present in prev.
         * Notes: the remaining keys in current are marked as new.
         */
        List<NormalKey> news = subtractKeys(current, prev);
        // news is the current list itself, altered in place; each key left in it is flagged as
        // new.
        for (NormalKey key : news) {
            key.setIsNew(true);
        }

        return news;
    }

    /**
     * Decodes each DPT value, which must be an Object[], through createkey and so through
     * m_keyAlg; the output order follows the collection's iteration order.
     */
    private List<NormalKey> createKeys(Collection<Object> keys, DeviceBean device) {
        List<NormalKey> keyObjects = new ArrayList<NormalKey>();

        for (Object key : keys) {
            keyObjects.add(createkey((Object[]) key, device));
        }
        return keyObjects;
    }

    /**
     * Creates complex sai key hidding the real representation of the datapoint
     * on EIB(BitsDataPoints etc..). Specialized implementation choose the code
     * to create.
     */
    NormalKey createkey(Object[] splitKey, DeviceBean device) {
        // Delegates to m_keyAlg, so the key class, the address and the padding come from the
        // chosen algorithm.
        return m_keyAlg.createkey(splitKey, device);
    }

    /**
     * Inserter and transponder codes are padded to 10 hex digits and the first 10 are kept. Badge
     * codes are padded to 10 and only the first 8 are kept, so "1a2b" becomes "0000001A" for a
     * badge and "0000001A2B" otherwise. Other device names keep the raw lowercase hex.
     */
    static private String padHelper(String strCode, DeviceBean device) {
        //Special handling for ConvimarSAIInseritore devices
        if (CONVIMAR_SAI_INSERITORE.equals(device.getName())) {
            strCode = padTo(strCode, MAX_NUM_KEY_DIGITS).substring(0, MAX_NUM_KEY_DIGITS);
            //Special handling for CONVIMAR_SAI_LETTORE_TRANSPONDER devices
        } else if (CONVIMAR_SAI_LETTORE_TRANSPONDER.equals(device.getName())) {
            strCode = padTo(strCode, MAX_NUM_KEY_DIGITS).substring(0, MAX_NUM_KEY_DIGITS);
            //Special handling for CONVIMAR_SAI_LETTORE_BADGE devices
        } else if (CONVIMAR_SAI_LETTORE_BADGE.equals(device.getName())) {
            strCode = padTo(strCode, MAX_NUM_KEY_DIGITS).substring(0, MAX_NUM_KEY_DIGITS - 2);
        }
        return strCode;
    }

    /**
     * Pads key codes using proper field lengths.
     * Changes are done using side effects.
     */
    private void padKeyHelper(NormalKey key, DeviceBean device) {

        // Works like padHelper, except that badge codes are padded to 8 digits before the first 8
        // are taken, so "1A2B" becomes "00001A2B". The key's code is overwritten.
        String strCode = key.getCode();

        //Special handling for ConvimarSAIInseritore devices
        if (CONVIMAR_SAI_INSERITORE.equals(device.getName())) {
            strCode = padTo(strCode, MAX_NUM_KEY_DIGITS).substring(0, MAX_NUM_KEY_DIGITS);
            //Special handling for CONVIMAR_SAI_LETTORE_TRANSPONDER devices
        } else if (CONVIMAR_SAI_LETTORE_TRANSPONDER.equals(device.getName())) {
            strCode = padTo(strCode, MAX_NUM_KEY_DIGITS).substring(0, MAX_NUM_KEY_DIGITS);
            //Special handling for CONVIMAR_SAI_LETTORE_BADGE devices
        } else if (CONVIMAR_SAI_LETTORE_BADGE.equals(device.getName())) {
            strCode = padTo(strCode, MAX_NUM_KEY_DIGITS - 2).substring(0, MAX_NUM_KEY_DIGITS - 2);
        }
        key.setCode(strCode);
    }

    @Override
    protected List<NormalKey> padAll(List<NormalKey> keys, DeviceBean device) {
        // Pads every key in place and returns the same list, so callers see the change through
        // either reference.
        for (NormalKey key : keys) {
            padKeyHelper(key, device);
        }
        return keys;
    }

    @Override
    protected List<DeviceDescription> findDBDevicesHelper(Impianto plant) throws SQLException {
        // Only the devices the DAO reports as SAI-key aware for the plant are returned.
        IDeviceDescriptionDao dao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
        return dao.findSAIKeyAwareDevices(plant);
    }

    protected static boolean isMasterKeyAlredyStored(NormalKey key) throws SQLException {
        // The centrale id used for the lookup comes from the current SAI setup.
        Setup currentCentrale = CoreUtils.getSAISetup();

        int idCentrale = currentCentrale.getIdCentraleByMe();

        IGenericDao keysDAO = Utils.findDBFactory().getDao(SaiMasterKey.class);
        List<SaiMasterKey> keys = new ArrayList<SaiMasterKey>();
        SaiMasterKeyQuery query = new SaiMasterKeyQuery();
        query.setIdCentraleByMe(idCentrale);
        query.setKeyCode(key.getCode());
        query.setKeyIndex(key.getKeyIndex());
        // The type filter is set only for keys labelled LBL_Transponder or LBL_Badge; keys with
        // any other label match stored rows of any master type.
        if ("LBL_Transponder".equals(key.getKeyType())) {
            query.setTipoChiaveMaster(SaiMasterKeyQuery.TypeMasterKey.TRANSPONDER.ordinal());
        } else if ("LBL_Badge".equals(key.getKeyType())) {
            query.setTipoChiaveMaster(SaiMasterKeyQuery.TypeMasterKey.BADGE.ordinal());
        }
        boolean alreadyStored = false;
        keys = keysDAO.select(query);
        // One or more matching rows make the result true.
        if (keys.size() > 0) {
            alreadyStored = true;
        }

        return alreadyStored;

    }

}
