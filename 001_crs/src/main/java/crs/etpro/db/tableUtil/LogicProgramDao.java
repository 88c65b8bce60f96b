/*
 * Maps static calls for LogicProgram onto the generic DAO. Each method gets an IGenericDao for
 * ELEMENT from a new DatabaseFactory and passes it the entity or a LogicProgramQuery. Reads by id
 * and deletes by id both set only the IdLogicProgram field on a new query.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.LogicProgram;
import crs.etpro.db.tableQuery.LogicProgramQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This Dao must be necessary for barely query in the database. More complex
 * query must not be build into this class, but must be composed into the top
 * layers
 * 
 */
public final class LogicProgramDao extends StaticWrapper {

    // attribute
    @SuppressWarnings("rawtypes")
    public static Class ELEMENT = (Class) LogicProgram.class;

    /**
     * Sends a query on which no field has been set; the rows returned are those the generic select
     * gives for it.
     */
    public static List<LogicProgram> selectAll() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<LogicProgram>)  ga.select(new LogicProgramQuery());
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
    public static LogicProgram select(final int _id)
            throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        LogicProgramQuery q = new LogicProgramQuery();
        q.setIdLogicProgram(_id);
        List<LogicProgram> list = (List<LogicProgram>) ga
                .select(q);
        // A size other than 1 returns null, for example a missing id (size 0) or a repeated id
        // (size 2), so neither case raises an exception here.
        if (list.size() != 1)
            return null;
        return list.get(0);
    }

    public static List<LogicProgram> select(LogicProgramQuery _query)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return (List<LogicProgram>)ga.select(_query);
    }

    public static void insert(final LogicProgram _toInsert)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    public static void insertWithAutoKey(final LogicProgram _toInsert)
            throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);

    }

    /**
     * The whole object is forwarded; which row changes is settled by the generic update, not here.
     */
    public static void update(final LogicProgram _toUpdate)
            throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    public static void delete(final int _id) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        LogicProgramQuery q = new LogicProgramQuery();
        q.setIdLogicProgram(_id);
        ga.delete(q);
    }

    /**
     * Forwards the caller's query unchanged, so the filter is whatever the caller set on it.
     */
    public static void delete(final LogicProgramQuery _query) throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    public static int selectKey() throws SQLException {

        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

        return ga.selectKey(ELEMENT);
    }
}
