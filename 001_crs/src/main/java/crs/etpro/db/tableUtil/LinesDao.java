package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Lines;
import crs.etpro.db.tableQuery.LinesQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class LinesDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) Lines.class;

    /**
     * Passes a query with no field set, so the result depends only on the query object's defaults.
     */
    public static List<Lines> selectAll() throws SQLException {

        // A new factory and DAO are obtained on every call; nothing is cached here.
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<Lines>)  ga.select(new LinesQuery());
    }

    /**
     * execute a Select, append "ID = id" with equals
     * 
     * 
     * @param _idLines
     *            the ID value to search
     * 
     * @return return a single object
     * 
     * @throws Exception
     */
    public static Lines select(final int _idLines)
            throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        LinesQuery q = new LinesQuery();
        q.setIdLines(_idLines);
        List<Lines> list = (List<Lines>) ga
                .select(q);
        // Returns null when no row or more than one row matches, so a duplicated ID is not told
        // apart from a missing one.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<Lines> select(LinesQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return (List<Lines>)ga.select(_query);
    }

    public static void insert(final Lines _toInsert)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    /**
     * Unlike insert, the DAO is asked to handle the key itself.
     */
    public static void insertWithAutoKey(final Lines _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);

    }

    public static void update(final Lines _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    /**
     * Only the ID is set on the query, matching the filter used by the single-object select.
     */
    public static void delete(final int _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        LinesQuery q = new LinesQuery();
        q.setIdLines(_id);
        ga.delete(q);
    }

    public static void delete(final LinesQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    /**
     * Uses ELEMENT both to obtain the DAO and to name the class whose key is read.
     */
    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
