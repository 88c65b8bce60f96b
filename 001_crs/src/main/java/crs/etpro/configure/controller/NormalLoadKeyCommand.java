/*
 * Reads the master keys stored for the centrale of the current SAI setup and turns them back into
 * NormalKey rows with a type label and an uppercase, byte-aligned hex code. loadKeys fetches the
 * clustered keys through the centrale DAO and hands them to recreateNormalKeyTableModel. That
 * method decodes each code with the KNX datapoint type of its key type.
 */
package crs.etpro.configure.controller;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
import crs.etpro.db.tableUtil.IByMeCentraleDao;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.Knx_types;
import crs.etpro.modules.db.Utils;
import crs.utils.BitOperations;
import crs.utils.BitSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.openide.ErrorManager;

/**
 * Loads the master keys of the SAI setup from the DB.
 */
public class NormalLoadKeyCommand implements ILoadKeyCommand<NormalKey> {

    /**
     * Bits of the datapoint type not used by the code; the code width is the DPT's bit count minus
     * this value.
     */
    static int OTHER_FIELDS_BITS = 8;

    /*
     * Load Keys for the SAI setup
     */
    @Override
    public List<NormalKey> loadKeys() {

        Setup setup = CoreUtils.getSAISetup();
        final ByMeCentrale centrale = DbUtils.getByMeCentrale(setup.getIdCentraleByMe());
        IByMeCentraleDao dao = (IByMeCentraleDao) Utils.findDBFactory().getDao(ByMeCentrale.class);
        List<SaiMasterKey> masterKeys;
        try {
            masterKeys = dao.clusteredMasterKeys(centrale);

        } catch (SQLException ex) {
            // DB errors surface as an unchecked RuntimeException, so callers of loadKeys get no
            // checked exception.
            throw new RuntimeException(ex);
        }
        // No stored keys give a fresh, mutable empty list; a non-empty result comes from
        // recreateNormalKeyTableModel, which can return null.
        if (masterKeys == null || masterKeys.isEmpty()) {
            return new ArrayList<NormalKey>();
        } else {
            return recreateNormalKeyTableModel(masterKeys);
        }
    }

    /**
     * Rebuilds the key list from the stored master keys;
     * badge codes are cut to their valid digits before parsing.
     */
    protected List<NormalKey> recreateNormalKeyTableModel(List<SaiMasterKey> masterKeys) {

        List<NormalKey> saiMasterKeyTable = new ArrayList<NormalKey>(masterKeys.size());
        final DPType badgeCodeDpt;
        final DPType transponderCodeDpt;
        try {
            transponderCodeDpt = new Knx_types.CAKeysManageTransponder();
            badgeCodeDpt = new Knx_types.CAKeysManageBadge();
        } catch (DPTypeException dte) {
            // If either DPT cannot be built, the error is reported and null is returned for the
            // whole table, not an empty list.
            ErrorManager.getDefault().notify(dte);
            return null;
        }

        for (SaiMasterKey key : masterKeys) {
            NormalKey nk = new NormalKey();
            nk.setKeyIndex(key.getKeyIndex());

            DPType codeDpt = null;
            String keyCode = key.getKeyCode();
            if (key.getTipoChiaveMaster() == SaiMasterKeyQuery.TypeMasterKey.TRANSPONDER.ordinal()) {
                codeDpt = transponderCodeDpt;
                nk.setKeyType("LBL_Transponder");
            } else if (key.getTipoChiaveMaster() == SaiMasterKeyQuery.TypeMasterKey.BADGE.ordinal()) {
                codeDpt = badgeCodeDpt;
                // Badge codes keep only as many hex digits as the code bits fill, at four bits per
                // digit; for example a 40-bit DPT would keep (40 - 8) / 4 = 8 digits. Transponder
                // codes are parsed uncut.
                int nValidByte = (codeDpt.getNumOfBits() - OTHER_FIELDS_BITS) / 4; // looking for extra byte
                keyCode = keyCode.substring(0, nValidByte);
                nk.setKeyType("LBL_Badge");
            }

            // Master keys of other types leave codeDpt null; with assertions off this fails with a
            // NullPointerException below.
            assert codeDpt != null;
            final int numbits = codeDpt.getNumOfBits() - OTHER_FIELDS_BITS;
            // The code is parsed into a bit set as wide as the DPT minus OTHER_FIELDS_BITS and
            // printed back as byte-aligned hex. The ENGLISH locale keeps upper-casing free of
            // locale-specific letter mappings.
            BitSet bsCode = BitSet.parseBitSet(keyCode, codeDpt.getNumOfBits() - OTHER_FIELDS_BITS);
            String code = BitOperations.getByteAlignedHexStr(bsCode).toUpperCase(Locale.ENGLISH);
            nk.setCode(code);
            saiMasterKeyTable.add(nk);
        }
        return saiMasterKeyTable;
    }
}
