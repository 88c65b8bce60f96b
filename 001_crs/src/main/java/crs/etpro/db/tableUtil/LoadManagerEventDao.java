/*
 * Wraps the generic DAO for LoadManagerEvent in static calls. Each call asks a new DatabaseFactory
 * for the DAO bound to ELEMENT and forwards the row or query to it. Single-row lookup and delete
 * by id both go through a LoadManagerEventQuery whose id field is set, and nothing is cached
 * between calls.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.LoadManagerEvent;
import crs.etpro.db.tableQuery.LoadManagerEventQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class LoadManagerEventDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) LoadManagerEvent.class;

    public static List<LoadManagerEvent> selectAll() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<LoadManagerEvent>)  ga.select(new LoadManagerEventQuery());
    }

    /**
     * execute a Select, append "ID = id" with equals
     * 
     * 
     * @param _id
     *            the ID value to search
     * 
     * @return return a single object
     * 
     * @throws Exception
     */
    public static LoadManagerEvent select(final int _id)
            throws Exception {
        // ELEMENT is read at each call, so the DAO is looked up for the class the field holds at
        // that moment.
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        LoadManagerEventQuery q = new LoadManagerEventQuery();
        q.setIdLoadManagerEvent(_id);
        List<LoadManagerEvent> list = (List<LoadManagerEvent>) ga
                .select(q);
        // Returns null unless exactly one row matches: an empty result gives size 0 and any
        // duplicate gives size 2 or more, both giving null, so callers must check for null.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<LoadManagerEvent> select(LoadManagerEventQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        // The result list is cast without a runtime check, so its element type rests on the DAO
        // that DatabaseFactory returned for ELEMENT.
        return (List<LoadManagerEvent>)ga.select(_query);
    }

    public static void insert(final LoadManagerEvent _toInsert)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    public static void insertWithAutoKey(final LoadManagerEvent _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Forwards to the generic insertWithAutoKey instead of insert; this method returns
        // nothing, so it hands the caller no key itself.
        ga.insertWithAutoKey(_toInsert);

    }

    public static void update(final LoadManagerEvent _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    public static void delete(final int _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        LoadManagerEventQuery q = new LoadManagerEventQuery();
        q.setIdLoadManagerEvent(_id);
        ga.delete(q);
    }

    public static void delete(final LoadManagerEventQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
