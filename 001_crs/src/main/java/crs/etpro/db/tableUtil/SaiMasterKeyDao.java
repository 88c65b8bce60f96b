/*
 * Exposes static data-access calls for SaiMasterKey records, each one a thin pass-through to an
 * IGenericDao. The DAO is looked up anew from a new DatabaseFactory on every call using ELEMENT,
 * so the methods can be called in any order and share nothing else. Queries are SaiMasterKeyQuery
 * objects; the id overloads fill idSaiMasterKey and leave other fields unset.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;

import java.sql.SQLException;
import java.util.List;

public final class SaiMasterKeyDao  extends StaticWrapper
{
    static public Class ELEMENT = SaiMasterKey.class;
    
    static public List<SaiMasterKey> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SaiMasterKeyQuery() );
    }
    
    /**
     * Single-row fetch: a result list of size 1 yields its element, while sizes 0 or 2 and above
     * yield null.
     */
    static public SaiMasterKey select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiMasterKeyQuery q = new SaiMasterKeyQuery();
        q.setIdSaiMasterKey( _id );
        List<SaiMasterKey> list = ga.select(q);
        if ( list.size() != 1 ) {
            return null;
        }
        return list.get(0);
    }
    
    static public List<SaiMasterKey> select(SaiMasterKeyQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }
    
    
    static public void insert(SaiMasterKey _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }
    
    
    /**
     * Calls the DAO's insertWithAutoKey instead of insert; this class does not touch the entity
     * before passing it on.
     */
    static public void insertWithAutoKey(SaiMasterKey _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);
    }

    static public void update(SaiMasterKey _toUpdate) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.update(_toUpdate);
    }
    
    /**
     * Removes rows by building a query with only idSaiMasterKey set, the same criterion that
     * select(int) uses.
     */
    static public void delete(int _id) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiMasterKeyQuery q = new SaiMasterKeyQuery();
        q.setIdSaiMasterKey( _id );
        ga.delete(q);
    	
    }


    static public void delete(SaiMasterKeyQuery _query) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.delete(_query);
    }

      
    static public int selectKey() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    
}
