package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Lingua;
import crs.etpro.db.tableQuery.LinguaQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class LinguaDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) Lingua.class;

    /**
     * Passes a query with no field set, so the result depends only on the query object's defaults.
     */
    public static List<Lingua> selectAll() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<Lingua>)  ga.select(new LinguaQuery());
    }

    /**
     * execute a Select, append "CODICE_LINGUA = id" with equals
     * 
     * 
     * @param _id
     *            the language code to search
     * 
     * @return return a single object
     * 
     * @throws Exception
     */
    public static Lingua select(final String _id)
            throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        LinguaQuery q = new LinguaQuery();
        q.setCodiceLingua(_id);
        List<Lingua> list = (List<Lingua>) ga
                .select(q);
        // Returns null when no row or more than one row matches the code, so a duplicate reads the
        // same as a missing one.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<Lingua> select(LinguaQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return (List<Lingua>)ga.select(_query);
    }

    public static void insert(final Lingua _toInsert)
            throws SQLException {
        // A new factory and DAO are obtained on every call.
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    public static void insertWithAutoKey(final Lingua _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);

    }

    public static void update(final Lingua _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    /**
     * Deletes by language code only, the same filter the single-object select uses.
     */
    public static void delete(final String _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        LinguaQuery q = new LinguaQuery();
        q.setCodiceLingua(_id);
        ga.delete(q);
    }

    public static void delete(final LinguaQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    /**
     * Returns an int even though this table is looked up by a String code.
     */
    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
