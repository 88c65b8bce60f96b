package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.HeatingProgram;
import crs.etpro.db.tableQuery.HeatingProgramQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for HeatingProgram. Each call obtains a fresh DAO from
 * DatabaseFactory.
 */
public final class HeatingProgramDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = HeatingProgram.class;

    // read all heatingProgram collection = select * from heatingProgram T
    public static List<HeatingProgram> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // With no criteria set, the query returns all rows.
        return ga.select(new HeatingProgramQuery());
    }

    // read a heatingProgram object
    public static HeatingProgram select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        HeatingProgramQuery q = new HeatingProgramQuery();
        q.setIdHeatingProgram(_id);
        List<HeatingProgram> list = ga.select(q);
        // A single matching row is required. Otherwise null is returned, hiding duplicates.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a heatingProgram object among the "SELECT" of non primary programmed  keys
    public static List<HeatingProgram> select(HeatingProgramQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new heatingProgram object
    public static void insert(HeatingProgram _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new heatingProgram object
    public static void insertWithAutoKey(HeatingProgram _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The generic DAO assigns the key instead of the caller.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a heatingProgram object
    public static void update(HeatingProgram _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a heatingProgram object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        HeatingProgramQuery q = new HeatingProgramQuery();
        // The delete is filtered on the id alone.
        q.setIdHeatingProgram(_id);
        ga.delete(q);
    }

    // delete a heatingProgram object among non primary programmed keys
    public static void delete(HeatingProgramQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for heatingProgram (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Max of the primary key. Using max+1 races with concurrent inserts.
        return ga.selectKey(ELEMENT);
    }

}
