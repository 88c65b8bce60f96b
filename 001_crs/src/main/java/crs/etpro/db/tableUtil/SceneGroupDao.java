/*
 * Provides static helpers that route SceneGroup reads and writes to a generic DAO. Each helper
 * builds a DatabaseFactory, gets the IGenericDao for ELEMENT and passes a SceneGroupQuery or a
 * SceneGroup to it, holding no DAO between calls. The int overloads set idSceneGroup on a new
 * query.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneGroupQuery;

import java.sql.SQLException;
import java.util.List;

public final class SceneGroupDao  extends StaticWrapper
{
    static public Class ELEMENT = SceneGroup.class;

    static public List<SceneGroup> selectAll() throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SceneGroupQuery() );
    }

    /**
     * Unique lookup: a list of one gives that group, while empty or multi-row results give null.
     */
    static public SceneGroup select(int id) throws Exception
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SceneGroupQuery q = new SceneGroupQuery();
        q.setIdSceneGroup( id );
        List<SceneGroup> list = ga.select(q);
        if ( list.size() != 1 ) {
           return null;
        }
        return list.get(0);
    }

    static public List<SceneGroup> select(SceneGroupQuery query) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(query);
    }

    static public void insert(SceneGroup toInsert) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(toInsert);
    }

    static public void insertWithAutoKey(SceneGroup toInsert) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(toInsert);
    }

    /**
     * Hands over the whole entity; the DAO decides from that object which row it changes.
     */
    static public void update(SceneGroup toUpdate) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(toUpdate);
    }

    /**
     * Builds the same single-field criteria as select(int), then deletes by it.
     */
    static public void delete(int id) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SceneGroupQuery q = new SceneGroupQuery();
        q.setIdSceneGroup( id  );
        ga.delete(q);
    }

    static public void delete(SceneGroupQuery query) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(query);
    }

    /**
     * Returns the DAO's selectKey result for ELEMENT as is.
     */
    static public int selectKey() throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }

}
