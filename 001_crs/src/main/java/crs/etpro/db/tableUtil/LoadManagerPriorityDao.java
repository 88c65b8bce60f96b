/*
 * Static create, read, update and delete calls for LoadManagerPriority, each forwarded to the
 * IGenericDao that a new DatabaseFactory returns for ELEMENT. The single-row lookup and single
 * delete filter on the IdCentraleByMe field of LoadManagerPriorityQuery. No state is held between
 * calls apart from the static ELEMENT.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.LoadManagerPriority;
import crs.etpro.db.tableQuery.LoadManagerPriorityQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class LoadManagerPriorityDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) LoadManagerPriority.class;

    public static List<LoadManagerPriority> selectAll() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<LoadManagerPriority>)  ga.select(new LoadManagerPriorityQuery());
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
    public static LoadManagerPriority select(final int _id)
            throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        LoadManagerPriorityQuery q = new LoadManagerPriorityQuery();
        // The int argument is written into IdCentraleByMe, so select(int) finds rows by that
        // field.
        q.setIdCentraleByMe(_id);
        List<LoadManagerPriority> list = (List<LoadManagerPriority>) ga
                .select(q);
        // If several rows share the same IdCentraleByMe value, size is above 1 and null comes
        // back, just as when none match.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<LoadManagerPriority> select(LoadManagerPriorityQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return (List<LoadManagerPriority>)ga.select(_query);
    }

    public static void insert(final LoadManagerPriority _toInsert)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    public static void insertWithAutoKey(final LoadManagerPriority _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);

    }

    public static void update(final LoadManagerPriority _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    public static void delete(final int _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        LoadManagerPriorityQuery q = new LoadManagerPriorityQuery();
        // Uses the same filter field as select(int). Where select(int) returns null for several
        // matches, this passes the query to the generic delete, which decides how many rows to
        // remove.
        q.setIdCentraleByMe(_id);
        ga.delete(q);
    }

    public static void delete(final LoadManagerPriorityQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    /**
     * Hands ELEMENT to selectKey as well as to the factory, so the key lookup is for the same
     * class the DAO was built for.
     */
    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
