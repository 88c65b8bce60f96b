package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Gruppi;
import crs.etpro.db.tableQuery.GruppiQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for Gruppi. A new DAO is created per call.
 */
public final class GruppiDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = Gruppi.class;

    // read all gruppi collection = select * from gruppi T
    public static List<Gruppi> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The empty query selects everything.
        return ga.select(new GruppiQuery());
    }

    // read a gruppi object
    public static Gruppi select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        GruppiQuery q = new GruppiQuery();
        q.setIdGruppo(_id);
        List<Gruppi> list = ga.select(q);
        // Zero or several rows for the id both yield null.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a gruppi object among the "SELECT" of non primary programmed  keys
    public static List<Gruppi> select(GruppiQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new gruppi object
    public static void insert(Gruppi _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new gruppi object
    public static void insertWithAutoKey(Gruppi _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The key is assigned by the generic DAO.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a gruppi object
    public static void update(Gruppi _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a gruppi object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        GruppiQuery q = new GruppiQuery();
        // Only the id is set, so the delete matches that key.
        q.setIdGruppo(_id);
        ga.delete(q);
    }

    // delete a gruppi object among non primary programmed keys
    public static void delete(GruppiQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for gruppi (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Max primary key. Deriving a new id from it is not atomic.
        return ga.selectKey(ELEMENT);
    }

}
