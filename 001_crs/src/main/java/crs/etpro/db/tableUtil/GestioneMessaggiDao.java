package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.GestioneMessaggi;
import crs.etpro.db.tableQuery.GestioneMessaggiQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for GestioneMessaggi. Each method gets its own DAO from
 * DatabaseFactory.
 */
public final class GestioneMessaggiDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = GestioneMessaggi.class;

    // read all gestioneMessaggi collection = select * from gestioneMessaggi T
    public static List<GestioneMessaggi> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // A query with nothing set reads all rows.
        return ga.select(new GestioneMessaggiQuery());
    }

    // read a gestioneMessaggi object
    public static GestioneMessaggi select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        GestioneMessaggiQuery q = new GestioneMessaggiQuery();
        q.setIdGestioneMessaggi(_id);
        List<GestioneMessaggi> list = ga.select(q);
        // Any count other than one gives null, so duplicate ids cannot be told apart from absent
        // ones.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a gestioneMessaggi object among the "SELECT" of non primary programmed  keys
    public static List<GestioneMessaggi> select(GestioneMessaggiQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new gestioneMessaggi object
    public static void insert(GestioneMessaggi _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new gestioneMessaggi object
    public static void insertWithAutoKey(GestioneMessaggi _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The key is assigned by the generic DAO rather than taken from the object.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a gestioneMessaggi object
    public static void update(GestioneMessaggi _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a gestioneMessaggi object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        GestioneMessaggiQuery q = new GestioneMessaggiQuery();
        // The delete is filtered on the id field only.
        q.setIdGestioneMessaggi(_id);
        ga.delete(q);
    }

    // delete a gestioneMessaggi object among non primary programmed keys
    public static void delete(GestioneMessaggiQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for gestioneMessaggi (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Returns max(primary key). Deriving max+1 is racy with other writers.
        return ga.selectKey(ELEMENT);
    }

}
