/*
 * Provides static CRUD entry points for SceneDescription rows. Every method resolves a fresh
 * IGenericDao from a new DatabaseFactory by ELEMENT and forwards a SceneDescriptionQuery or entity
 * to it, so the calls share no state and need no particular order. The id overloads fill only
 * idSceneDescription.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;

import java.sql.SQLException;
import java.util.List;

public final class SceneDescriptionDao  extends StaticWrapper {
    /**
     * This field is public, static and non-final, and the factory lookup in every method reads it
     * at call time.
     */
    static public Class ELEMENT = SceneDescription.class;
    
    static public List<SceneDescription> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SceneDescriptionQuery());
    }
    
    /**
     * Declares Exception; it gives the row only when the list has exactly one entry, and otherwise
     * returns null.
     */
    static public SceneDescription select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SceneDescriptionQuery q = new SceneDescriptionQuery();
        q.setIdSceneDescription(_id);
        List<SceneDescription> list = ga.select(q);
        if ( list.size() != 1 ) {
            return null;
        }
        return list.get(0);
    }
    
    static public List<SceneDescription> select(SceneDescriptionQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }
    
    static public void insert(SceneDescription _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }
    
    /**
     * Passes the entity to insertWithAutoKey instead of insert; this class does not alter it
     * first.
     */
    static public void insertWithAutoKey(SceneDescription _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);
    }
    static public void update(SceneDescription _toUpdate) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }
    
    static public void delete(int _id) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SceneDescriptionQuery q = new SceneDescriptionQuery();
        q.setIdSceneDescription( _id );
        ga.delete(q);
        
    }
    
    
    /**
     * Deletes whatever the given query matches, with none of the size check that select(int)
     * applies.
     */
    static public void delete(SceneDescriptionQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }
    
    
    static public int selectKey() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    
}
