package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Evento;
import crs.etpro.db.tableQuery.EventoQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static-only facade over the generic DAO for Evento. No DAO is cached; one is created per call.
 */
public final class EventoDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = Evento.class;

    // read all evento collection = select * from evento T
    public static List<Evento> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The unfiltered query returns the full table.
        return ga.select(new EventoQuery());
    }

    // read a evento object
    public static Evento select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        EventoQuery q = new EventoQuery();
        q.setIdEvento(_id);
        List<Evento> list = ga.select(q);
        // Exactly one row is required. Zero or several matching rows yield null.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a evento object among the "SELECT" of non primary programmed  keys
    public static List<Evento> select(EventoQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new evento object
    public static void insert(Evento _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new evento object
    public static void insertWithAutoKey(Evento _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The generic DAO supplies the key here.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a evento object
    public static void update(Evento _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a evento object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        EventoQuery q = new EventoQuery();
        // The delete filter is the id alone.
        q.setIdEvento(_id);
        ga.delete(q);
    }

    // delete a evento object among non primary programmed keys
    public static void delete(EventoQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for evento (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Max primary key. Any max+1 scheme is not atomic with the insert.
        return ga.selectKey(ELEMENT);
    }

}
