/*
 * Forms a static access layer for SceneButton rows that forwards to an IGenericDao, fetched per
 * call from a new DatabaseFactory using ELEMENT. Both int overloads filter on idCentraleByMe
 * rather than on a field of the button itself. The other methods pass their query or entity
 * straight to the DAO.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.SceneButtonQuery;

import java.sql.SQLException;
import java.util.List;

public final class SceneButtonDao  extends StaticWrapper
{
    static public Class ELEMENT = SceneButton.class;

    /**
     * An empty SceneButtonQuery serves as the list-all criteria.
     */
    static public List<SceneButton> selectAll() throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SceneButtonQuery() );
    }
    
    // Looks up the button by its central id, not by a button id.
    static public SceneButton select(int id) throws Exception
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SceneButtonQuery q = new SceneButtonQuery();
        q.setIdCentraleByMe( id );
        List<SceneButton> list = ga.select(q);
        // When one id matches several buttons, the size check fails and null comes back, just as
        // it does for no match.
        if ( list.size() != 1 ) {
           return null;
        }
        return list.get(0);
    }

    
    static public List<SceneButton> select(SceneButtonQuery query) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(query);
    }
    
    
    static public void insert(SceneButton toInsert) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(toInsert);
    }
      
    static public void insertWithAutoKey(SceneButton toInsert) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(toInsert);
    }

    static public void update(SceneButton toUpdate) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(toUpdate);
    }
    
    /**
     * Deletes by idCentraleByMe, matching select(int), so the criteria can cover every button
     * sharing that value, not just a single one.
     */
    static public void delete(int id) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SceneButtonQuery q = new SceneButtonQuery();
        q.setIdCentraleByMe( id );
        ga.delete(q);
    }
    
    static public void delete(SceneButtonQuery query) throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(query);
    }
    
    /**
     * Delegates to the DAO's selectKey with ELEMENT and returns its int.
     */
    static public int selectKey() throws SQLException
    {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    

}
