package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Cronotermostati01913;
import crs.etpro.db.tableQuery.Cronotermostati01913Query;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for Cronotermostati01913 rows. Every call asks
 * DatabaseFactory for a fresh DAO, so no state is kept between calls.
 */
public final class Cronotermostati01913Dao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = Cronotermostati01913.class;

    // read all cronotermostati_01913 collection = select * from cronotermostati_01913 T
    public static List<Cronotermostati01913> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // An empty query object carries no filter, which is why this reads the whole table.
        return ga.select(new Cronotermostati01913Query());
    }

    // read a cronotermostati_01913 object
    public static Cronotermostati01913 select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        Cronotermostati01913Query q = new Cronotermostati01913Query();
        // Only the id field is set, so the query filters on the primary key alone.
        q.setIdCronotermostato(_id);
        List<Cronotermostati01913> list = ga.select(q);
        // Zero rows and several rows both give null. A duplicated id therefore looks the same as a
        // missing one to the caller.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a cronotermostati_01913 object among the "SELECT" of non primary programmed  keys
    public static List<Cronotermostati01913> select(Cronotermostati01913Query _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new cronotermostati_01913 object
    public static void insert(Cronotermostati01913 _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new cronotermostati_01913 object
    public static void insertWithAutoKey(Cronotermostati01913 _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Unlike insert, this leaves key assignment to the generic DAO and the database.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a cronotermostati_01913 object
    public static void update(Cronotermostati01913 _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a cronotermostati_01913 object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        Cronotermostati01913Query q = new Cronotermostati01913Query();
        // The delete goes through a query object, so a query with no fields set would not be
        // limited to one row.
        q.setIdCronotermostato(_id);
        ga.delete(q);
    }

    // delete a cronotermostati_01913 object among non primary programmed keys
    public static void delete(Cronotermostati01913Query _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for cronotermostati_01913 (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Returns the current maximum key. A caller that adds 1 to it and then inserts can clash
        // with a concurrent insert between the two calls.
        return ga.selectKey(ELEMENT);
    }

}
