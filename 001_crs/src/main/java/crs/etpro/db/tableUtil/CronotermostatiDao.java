package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Cronotermostati;
import crs.etpro.db.tableQuery.CronotermostatiQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for Cronotermostati. A new DAO is obtained from
 * DatabaseFactory on every call.
 */
public final class CronotermostatiDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = Cronotermostati.class;

    // read all cronotermostati collection = select * from cronotermostati T
    public static List<Cronotermostati> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // A query with no criteria set selects every row.
        return ga.select(new CronotermostatiQuery());
    }

    // read a cronotermostati object
    public static Cronotermostati select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        CronotermostatiQuery q = new CronotermostatiQuery();
        q.setIdCronotermostato(_id);
        List<Cronotermostati> list = ga.select(q);
        // Null covers both no match and more than one match for the id. Callers cannot tell the
        // two apart.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a cronotermostati object among the "SELECT" of non primary programmed  keys
    public static List<Cronotermostati> select(CronotermostatiQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new cronotermostati object
    public static void insert(Cronotermostati _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new cronotermostati object
    public static void insertWithAutoKey(Cronotermostati _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The key comes from the generic DAO rather than from the object passed in.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a cronotermostati object
    public static void update(Cronotermostati _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a cronotermostati object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        CronotermostatiQuery q = new CronotermostatiQuery();
        // Deletion is by query, filtered only on the id field set here.
        q.setIdCronotermostato(_id);
        ga.delete(q);
    }

    // delete a cronotermostati object among non primary programmed keys
    public static void delete(CronotermostatiQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for cronotermostati (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Max of the primary key. Taking max+1 is not atomic with the insert that follows it.
        return ga.selectKey(ELEMENT);
    }

}
