package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for DeviceDescription. Each method fetches its own DAO
 * instance from DatabaseFactory.
 */
public final class DeviceDescriptionDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = DeviceDescription.class;

    // read all deviceDescription collection = select * from deviceDescription T
    public static List<DeviceDescription> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The empty DeviceDescriptionQuery applies no filter, so every row comes back.
        return ga.select(new DeviceDescriptionQuery());
    }

    // read a deviceDescription object
    public static DeviceDescription select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        DeviceDescriptionQuery q = new DeviceDescriptionQuery();
        q.setIdDeviceDescription(_id);
        List<DeviceDescription> list = ga.select(q);
        // Returns null unless exactly one row matches. Duplicates on the id are hidden as "not
        // found".
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a deviceDescription object among the "SELECT" of non primary programmed  keys
    public static List<DeviceDescription> select(DeviceDescriptionQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new deviceDescription object
    public static void insert(DeviceDescription _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new deviceDescription object
    public static void insertWithAutoKey(DeviceDescription _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Key assignment is delegated, unlike plain insert, which writes the object as given.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a deviceDescription object
    public static void update(DeviceDescription _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a deviceDescription object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        DeviceDescriptionQuery q = new DeviceDescriptionQuery();
        // Only the id is set on the query, so the delete is restricted to that key.
        q.setIdDeviceDescription(_id);
        ga.delete(q);
    }

    // delete a deviceDescription object among non primary programmed keys
    public static void delete(DeviceDescriptionQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for deviceDescription (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Current max key. Using max+1 for a new row races with other inserts.
        return ga.selectKey(ELEMENT);
    }

}
