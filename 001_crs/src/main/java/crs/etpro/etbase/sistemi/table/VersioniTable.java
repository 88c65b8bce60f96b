/*
 * Reads version rows filtered by id, version code and group. Each query goes through getQuery,
 * which overwrites all three filters on one static query object, so no criterion from an earlier
 * call persists.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Versioni;
import crs.etpro.db.tableQuery.VersioniQuery;
import crs.etpro.etbase.sistemi.record.VersioniRecord;

import java.util.List;

public class VersioniTable extends DbTable {

    private static VersioniQuery query = new VersioniQuery();

    @Override
    protected IGenericRecord getNewRecord() {
        return new VersioniRecord();
    }
    @Override
    protected Class getClassRecord() {
        return Versioni.class;
    }
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id,null,null);
    }
    private VersioniQuery getQuery(Integer id, String codiceVersione, String gruppo) {
        VersioniTable.query.setIdVersioni(id);
        VersioniTable.query.setCodiceVersione(codiceVersione);
        VersioniTable.query.setGruppo(gruppo);
        return VersioniTable.query;
    }


    @SuppressWarnings("unchecked")
    @Override
    public List<VersioniRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<VersioniRecord>) super.dbSelectByQuery(query);
    }

    public List<VersioniRecord> dbSelectByGruppo(String gruppo) throws Exception {
        // Clears the id and code filters, so only the group is used.
        return dbSelectByQuery(getQuery(null,null, gruppo));
    }

    public VersioniRecord dbSelectByCodiceVersione(String codiceVersione, String gruppo) throws Exception {
        List<VersioniRecord> list = dbSelectByQuery(getQuery(null,codiceVersione,gruppo));
        // When several rows match, the first in the returned order is taken; no match gives null.
        return ( list.size()>0 ) ? list.get(0) : null;
    }

}
