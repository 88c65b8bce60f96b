/*
 * Loads slave keys for an explicit central-unit id and key code instead of the setup's clustered
 * keys, then reuses the inherited translator. Unlike the parent, it returns null rather than an
 * empty list when no row matches.
 */
package crs.etpro.configure.controller;

import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;
import crs.etpro.db.tableUtil.SaiSlaveKeyDao;

import java.sql.SQLException;
import java.util.List;

public class SpecialLoadKeyUnclusteredCommand extends SpecialLoadKeyCommand
{
    int m_idCentrale;

    String m_keyCode;


    public SpecialLoadKeyUnclusteredCommand( int idCentrale, String keyCode )
    {
        m_idCentrale = idCentrale;
        m_keyCode = keyCode;
    }


    @Override
    public List<SpecialKey> loadKeys()
    {
        // The query filters on both the central unit and the key code, so normally only the rows
        // for that one code come back.
        SaiSlaveKeyQuery keyQuery = new SaiSlaveKeyQuery();
        keyQuery.setIdCentraleByMe( m_idCentrale );
        keyQuery.setKeyCode( m_keyCode );
        List<SaiSlaveKey> slaveKeys = null;
        try {
            slaveKeys = SaiSlaveKeyDao.select( keyQuery );
        } catch( SQLException ex ) {
            throw new RuntimeException( ex );
        }
        if( slaveKeys == null || slaveKeys.isEmpty() ) {
            return null;
        } else {
            return specialKeyTranslator( slaveKeys );
        }
    }
}
