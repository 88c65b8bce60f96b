/*
 * Provides static select, insert, update and delete helpers for SaiSlaveKey, all forwarding to an
 * IGenericDao. Each helper creates its own DatabaseFactory and resolves the DAO from ELEMENT, so
 * no state passes between calls. Criteria travel as SaiSlaveKeyQuery objects; the int overloads
 * set idSaiSlaveKey and nothing else.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;

import java.sql.SQLException;
import java.util.List;

public final class SaiSlaveKeyDao  extends StaticWrapper
{
    static public Class ELEMENT = SaiSlaveKey.class;
    
    static public List<SaiSlaveKey> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SaiSlaveKeyQuery() );
    }
    
    /**
     * Returns the single matching row, or null when the query finds none or several, so callers
     * must check for null before use.
     */
    static public SaiSlaveKey select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiSlaveKeyQuery q = new SaiSlaveKeyQuery();
        q.setIdSaiSlaveKey( _id );
        List<SaiSlaveKey> list = ga.select(q);
        if ( list.size() != 1 ) {
            return null;
        }
        return list.get(0);
    }
    
    static public List<SaiSlaveKey> select(SaiSlaveKeyQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }
    
    
    static public void insert(SaiSlaveKey _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }
    
    
    static public void insertWithAutoKey(SaiSlaveKey _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);
    }

    /**
     * Update and insert take the whole entity, while both deletes take a query, so removal works
     * by criteria rather than by object.
     */
    static public void update(SaiSlaveKey _toUpdate) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.update(_toUpdate);
    }
    
    static public void delete(int _id) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiSlaveKeyQuery q = new SaiSlaveKeyQuery();
        q.setIdSaiSlaveKey( _id );
        ga.delete(q);
    	
    }


    static public void delete(SaiSlaveKeyQuery _query) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.delete(_query);
    }

      
    /**
     * Returns whatever int the DAO's selectKey produces for ELEMENT.
     */
    static public int selectKey() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    
}
