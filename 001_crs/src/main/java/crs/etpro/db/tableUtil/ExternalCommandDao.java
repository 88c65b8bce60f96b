package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ExternalCommand;
import crs.etpro.db.tableQuery.ExternalCommandQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for ExternalCommand. A fresh DAO is obtained on each
 * call.
 */
public final class ExternalCommandDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = ExternalCommand.class;

    // read all externalCommand collection = select * from externalCommand T
    public static List<ExternalCommand> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // No criteria are set on the query, so this is a full-table read.
        return ga.select(new ExternalCommandQuery());
    }

    // read a externalCommand object
    public static ExternalCommand select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ExternalCommandQuery q = new ExternalCommandQuery();
        q.setIdExternalCommand(_id);
        List<ExternalCommand> list = ga.select(q);
        // Null when the id matches no row or more than one. Only a single match is returned.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a externalCommand object among the "SELECT" of non primary programmed  keys
    public static List<ExternalCommand> select(ExternalCommandQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new externalCommand object
    public static void insert(ExternalCommand _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new externalCommand object
    public static void insertWithAutoKey(ExternalCommand _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Lets the generic DAO and database assign the key instead of using the caller's value.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a externalCommand object
    public static void update(ExternalCommand _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a externalCommand object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ExternalCommandQuery q = new ExternalCommandQuery();
        // Restricting the query to the id keeps the delete to that key.
        q.setIdExternalCommand(_id);
        ga.delete(q);
    }

    // delete a externalCommand object among non primary programmed keys
    public static void delete(ExternalCommandQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for externalCommand (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Max key value. Computing a new id from it can collide under concurrent inserts.
        return ga.selectKey(ELEMENT);
    }

}
