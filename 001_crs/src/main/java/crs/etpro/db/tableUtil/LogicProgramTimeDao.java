/*
 * Connects LogicProgramTime entities and LogicProgramTimeQuery filters to the generic DAO that
 * DatabaseFactory returns for ELEMENT. Every method creates its own factory and DAO and makes one
 * call on it, so the methods are independent and can be called in any order. The id overloads
 * first set IdLogicProgramTime on a new query.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.LogicProgramTime;
import crs.etpro.db.tableQuery.LogicProgramTimeQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class LogicProgramTimeDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) LogicProgramTime.class;

    /**
     * A query object with no fields set is what makes this differ from
     * select(LogicProgramTimeQuery).
     */
    public static List<LogicProgramTime> selectAll() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<LogicProgramTime>)  ga.select(new LogicProgramTimeQuery());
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
    public static LogicProgramTime select(final int _id)
            throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        LogicProgramTimeQuery q = new LogicProgramTimeQuery();
        q.setIdLogicProgramTime(_id);
        List<LogicProgramTime> list = (List<LogicProgramTime>) ga
                .select(q);
        // Exactly one match is required; for example, a lookup that returns 0 rows or 3 rows
        // yields null in both cases.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<LogicProgramTime> select(LogicProgramTimeQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return (List<LogicProgramTime>)ga.select(_query);
    }

    public static void insert(final LogicProgramTime _toInsert)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    public static void insertWithAutoKey(final LogicProgramTime _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);

    }

    /**
     * Forwards the object as is to the generic update, with no lookup first.
     */
    public static void update(final LogicProgramTime _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    public static void delete(final int _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        LogicProgramTimeQuery q = new LogicProgramTimeQuery();
        q.setIdLogicProgramTime(_id);
        ga.delete(q);
    }

    /**
     * The caller's query is passed through, so its set fields alone decide the filter the generic
     * delete receives.
     */
    public static void delete(final LogicProgramTimeQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    /**
     * Uses ELEMENT both to fetch the DAO and as the argument to selectKey.
     */
    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
