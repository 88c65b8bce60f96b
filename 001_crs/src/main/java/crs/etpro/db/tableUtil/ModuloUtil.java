/*
 * Loads the Modulo_classi and Modulo_classiAgg rows tied to a Modulo record and returns them as
 * arrays. Each method filters a query by the record's id, gets the matching dao from a
 * DatabaseFactory, runs the select and copies the list into an array. SQLException is wrapped in
 * an unchecked RuntimeException, so callers need no throws clause.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Modulo;
import crs.etpro.db.table.Modulo_classi;
import crs.etpro.db.table.Modulo_classiAgg;
import crs.etpro.db.tableQuery.Modulo_classiAggQuery;
import crs.etpro.db.tableQuery.Modulo_classiQuery;

import java.sql.SQLException;
import java.util.List;

public class ModuloUtil {
    
    /*
     * Static methods
     */
    public static Modulo_classi[] getClassi(Modulo _record) {
        // Calling getId on a null _record throws NullPointerException before any query runs.
        Modulo_classiQuery _q = new Modulo_classiQuery();
        _q.setId(_record.getId());
        List<Modulo_classi> _list = null;
        IGenericDao _dao = (new DatabaseFactory()).getDao(Modulo_classi.class);
        try {
            _list = _dao.select(_q);
        }
        catch(SQLException _e) {
            // Rethrowing here means _list is never left null when the copy below runs.
            throw new RuntimeException("Error during the select operation",_e);
        }
        // An empty result gives a zero-length array, not null.
        Modulo_classi[] _result = new Modulo_classi[_list.size()];
        for (int _i=0; _i<_result.length; _i++) {
            _result[_i] = _list.get(_i);
        }
        return _result;
    }

    public static Modulo_classiAgg[] getClassiAgg(Modulo _record) {
        Modulo_classiAggQuery _q = new Modulo_classiAggQuery();
        _q.setId(_record.getId());
        List<Modulo_classiAgg> _list = null;
        IGenericDao _dao = (new DatabaseFactory()).getDao(Modulo_classiAgg.class);
        try {
            _list = _dao.select(_q);
        }
        catch(SQLException _e) {
            throw new RuntimeException("Error during the select operation",_e);
        }
        // As in getClassi, an empty select yields a zero-length array.
        Modulo_classiAgg[] _result = new Modulo_classiAgg[_list.size()];
        for (int _i=0; _i<_result.length; _i++) {
            _result[_i] = _list.get(_i);
        }
        return _result;
    }

}
