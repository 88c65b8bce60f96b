/*
 * Loads the slave keys of the central unit named in the SAI setup and turns each one into a
 * SpecialKey. loadKeys fetches the clustered slave keys through the central-unit DAO and passes
 * them to specialKeyTranslator. The translator picks a KNX datapoint type for each key kind, uses
 * its bit width to trim the code, and rewrites the code as byte-aligned uppercase hex. A SQL
 * failure is rethrown unchecked, and a null or empty result gives an empty list.
 */
package crs.etpro.configure.controller;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.SaiSlaveKey;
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

public class SpecialLoadKeyCommand implements ILoadKeyCommand<SpecialKey>
{
    @Override
    public List<SpecialKey> loadKeys()
    {
        Setup setup = CoreUtils.getSAISetup();
        ByMeCentrale centrale =
            DbUtils.getByMeCentrale( setup.getIdCentraleByMe() );
        IByMeCentraleDao dao = (IByMeCentraleDao)Utils.findDBFactory().getDao( ByMeCentrale.class );
        List<SaiSlaveKey> slaveKeys = null;
        try {
            slaveKeys = dao.clusteredSlaveKeys( centrale );
        } catch( SQLException ex ) {
            // loadKeys declares no checked exceptions, so the SQLException is wrapped with its
            // cause kept.
            throw new RuntimeException( ex );
        }
        if(slaveKeys == null || slaveKeys.isEmpty()) {
            return new ArrayList<SpecialKey>();
        } else {
            return specialKeyTranslator( slaveKeys );
        }
    }


    protected List<SpecialKey> specialKeyTranslator( List<SaiSlaveKey> slaveKeys )
    {
        // Sized up front because exactly one SpecialKey is added for each slave row.
        List<SpecialKey> saiSlaveKeyTable = new ArrayList<SpecialKey>( slaveKeys.size() );
        String code;
        BitSet bsCode;

        Knx_types.CAKeysManageBadge badgeCodeDpt = null;
        Knx_types.CAKeysManageTransponder transponderCodeDpt = null;
        // Both datapoint types are created once and shared by every key in the loop. If either
        // constructor fails, the error is reported and null is returned instead of a list.
        try {
            transponderCodeDpt = new Knx_types.CAKeysManageTransponder();
            badgeCodeDpt = new Knx_types.CAKeysManageBadge();
        } catch( DPTypeException dte ) {
            ErrorManager.getDefault().notify( dte );
            return null;
        }

        for( SaiSlaveKey key : slaveKeys ) {
            SpecialKey sk = new SpecialKey();
            sk.setKeyIndex( key.getIndiceSlaveAssoluto() );
            sk.setPhysicalAddress( key.getPhysicalAddress() );
            DPType dbgDpt = null;
            code = key.getKeyCode();
            // The stored slave type is compared against the ordinals of the master-key enum, so
            // the enum order must match the stored values. Transponder codes are kept whole.
            if( key.getTipoChiaveSlave().intValue() == SaiMasterKeyQuery.TypeMasterKey.TRANSPONDER.ordinal() ) {
                dbgDpt = transponderCodeDpt;
                sk.setKeyType( "LBL_Transponder" );
            } else if( key.getTipoChiaveSlave().intValue() == SaiMasterKeyQuery.TypeMasterKey.BADGE.ordinal() ) {
                dbgDpt = badgeCodeDpt;
                // Each hex digit carries 4 bits, so the code bits divided by 4 give the number of
                // digits to keep. For example, a 48-bit type with 16 bits of other fields leaves
                // 32 code bits, which is 8 digits. substring throws if the stored code is shorter
                // than that.
                int nValidByte = (dbgDpt.getNumOfBits() - NormalLoadKeyCommand.OTHER_FIELDS_BITS)/4;
                code = code.substring( 0, nValidByte ); // Keep only the valid
                                                       // hex digits.
                sk.setKeyType( "LBL_Badge" );
            }
            // TODO remove assert
            assert dbgDpt != null;
            // Parses the code into a bit set as wide as the code bits, then prints it as
            // byte-aligned hex. Uppercasing with Locale.ENGLISH keeps the result independent of
            // the default locale.
            bsCode = BitSet.parseBitSet( code, dbgDpt.getNumOfBits() - NormalLoadKeyCommand.OTHER_FIELDS_BITS );
            code = BitOperations.getByteAlignedHexStr( bsCode ).toUpperCase( Locale.ENGLISH );
            sk.setCode( code );
            // Keeps the source row so callers can reach the database record behind the key.
            sk.setSaiSlaveKey( key );
            saiSlaveKeyTable.add( sk );
        }//for

        return saiSlaveKeyTable;
    }
}
