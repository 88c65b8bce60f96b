/*
 * Static helpers for device interface persistence. Each call asks a new DatabaseFactory for the
 * generic DAO registered for DeviceInterface and delegates to it, so no DAO is kept between calls.
 * selectAll passes an empty query, and the id-based calls pass a query with only the id set.
 */
package crs.etpro.db.device;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.tableUtil.StaticWrapper;

import java.sql.SQLException;
import java.util.List;

public class DeviceInterfaceDao extends StaticWrapper {

    /**
     * Element class used both to look up the DAO and to request a key.
     */
    public static Class ELEMENT = DeviceInterface.class;

    static public List<DeviceInterface> selectAll() throws SQLException {
        // The unchecked cast relies on the DAO returning DeviceInterface rows for this element
        // class.
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<DeviceInterface>) ga.select(new DeviceInterfaceQuery());
    }

    static public DeviceInterface select(int id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        DeviceInterfaceQuery q = new DeviceInterfaceQuery();
        q.setId(id);
        List<DeviceInterface> list = (List<DeviceInterface>) ga.select(q);
        // Throws when zero rows or more than one row match, so callers get exactly one element or
        // an exception.
        if (list.size() != 1) {
            throw new Exception("Element not found.");
        } else {
            return list.get(0);
        }
    }

    static public List<DeviceInterface> select(DeviceInterfaceQuery query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<DeviceInterface>) ga.select(query);
    }

    static public void insert(DeviceInterface toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(toInsert);
    }

    static public void insertWithAutoKey(DeviceInterface toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(toInsert);
    }

    static public void update(DeviceInterface toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(toUpdate);
    }

    static public void delete(int id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        DeviceInterfaceQuery q = new DeviceInterfaceQuery();
        // Deletes through a query with only the id set, the same route that delete(query) takes.
        q.setId(id);
        ga.delete(q);
    }

    static public void delete(DeviceInterfaceQuery query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(query);
    }

    static public int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }

    public void reallocate(DeviceInterfaceQuery query) throws SQLException {
      IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
      ga.endTransaction();
    }
}
