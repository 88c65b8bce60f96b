/*
 * Static entry points that read and write InterfacciaComunicatore rows. Each call goes to the
 * IGenericDao that DatabaseFactory returns for the ELEMENT class. Every method builds a fresh
 * factory and DAO, so no connection or state is kept between calls, and only the static ELEMENT is
 * shared. Lookups and deletes by key put the id into an InterfacciaComunicatoreQuery and hand it
 * to the generic select or delete.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class InterfacciaComunicatoreDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) InterfacciaComunicatore.class;

    /**
     * Passes a newly built query with no criteria set, so the result is whatever the generic
     * select yields for an unfiltered InterfacciaComunicatoreQuery.
     */
    public static List<InterfacciaComunicatore> selectAll() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The cast to the typed list is unchecked because of erasure, so a list holding another
        // type would fail only when an element is read.
        return (List<InterfacciaComunicatore>)  ga.select(new InterfacciaComunicatoreQuery());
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
    public static InterfacciaComunicatore select(final int _id)
            throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        InterfacciaComunicatoreQuery q = new InterfacciaComunicatoreQuery();
        q.setIdInterfacciaComunicatore(_id);
        List<InterfacciaComunicatore> list = (List<InterfacciaComunicatore>) ga
                .select(q);
        // Zero matches and duplicate matches both give null. For example, two rows with the same
        // id make size 2, and the method returns null instead of either row.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<InterfacciaComunicatore> select(InterfacciaComunicatoreQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return (List<InterfacciaComunicatore>)ga.select(_query);
    }

    public static void insert(final InterfacciaComunicatore _toInsert)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    public static void insertWithAutoKey(final InterfacciaComunicatore _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);

    }

    public static void update(final InterfacciaComunicatore _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    public static void delete(final int _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        InterfacciaComunicatoreQuery q = new InterfacciaComunicatoreQuery();
        // Uses the same id filter as select(int); how many rows are removed depends on the generic
        // delete for that query.
        q.setIdInterfacciaComunicatore(_id);
        ga.delete(q);
    }

    public static void delete(final InterfacciaComunicatoreQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
