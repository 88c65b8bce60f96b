/*
 * Provides static wrappers around the generic DAO for Scenari rows. Each method constructs a
 * DatabaseFactory, gets the IGenericDao for ELEMENT and passes it a ScenariQuery or a Scenari
 * entity, keeping nothing between calls. The id-based methods set the query's idScenario field.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Scenari;
import crs.etpro.db.tableQuery.ScenariQuery;

import java.sql.SQLException;
import java.util.List;

public final class ScenariDao  extends StaticWrapper
{
    /**
     * Class key that every method passes to the factory; the DAO chosen depends on this field
     * alone.
     */
    static public Class ELEMENT = Scenari.class;
    
    /**
     * Lists rows by passing a ScenariQuery with no field set.
     */
    static public List<Scenari> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new ScenariQuery() );
    }
    
    /**
     * Yields null for zero matches and also for more than one, so only a unique match returns an
     * object.
     */
    static public Scenari select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ScenariQuery q = new ScenariQuery();
        q.setIdScenario( _id );
        List<Scenari> list = ga.select(q);
        if ( list.size() != 1 ) {
            return null;
        }
        return list.get(0);
    }
    
    static public List<Scenari> select(ScenariQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }
    
    
    static public void insert(Scenari _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }
    
    
    static public void insertWithAutoKey(Scenari _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);
    }

    static public void update(Scenari _toUpdate) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.update(_toUpdate);
    }
    
    /**
     * Uses setIdScenario, the same field that select(int) filters on, so deletion goes by the same
     * criterion as the lookup.
     */
    static public void delete(int _id) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ScenariQuery q = new ScenariQuery();
        q.setIdScenario( _id );
        ga.delete(q);
    	
    }


    static public void delete(ScenariQuery _query) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.delete(_query);
    }

      
    static public int selectKey() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    
}
