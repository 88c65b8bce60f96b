/*
 * Offers static data-access calls for SaiRfRemoteControl rows, each delegating to the IGenericDao
 * that a new DatabaseFactory returns for ELEMENT. No DAO or connection is cached, so every call
 * repeats the lookup. Filtering goes through SaiRfRemoteControlQuery, whose idSaiRfRemoteControl
 * field the id overloads set.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.db.tableQuery.SaiRfRemoteControlQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Unlike the other DAO wrappers here, this class is not declared final, so it can be subclassed.
 * Its methods are static, so a subclass can only hide them, not override them.
 */
public class SaiRfRemoteControlDao  extends StaticWrapper
{
    static public Class ELEMENT = SaiRfRemoteControl.class;
    
    static public List<SaiRfRemoteControl> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SaiRfRemoteControlQuery() );
    }
    
    /**
     * Differs from the other id lookups in not returning null: any result size other than 1 throws
     * a plain Exception with the message "Element not found.", even when several rows matched.
     */
    static public SaiRfRemoteControl select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiRfRemoteControlQuery q = new SaiRfRemoteControlQuery();
        q.setIdSaiRfRemoteControl( _id );
        List<SaiRfRemoteControl> list = ga.select(q);
        if ( list.size() != 1 ) {
            throw new Exception("Element not found.");
        }
        return list.get(0);
    }
    
    static public List<SaiRfRemoteControl> select(SaiRfRemoteControlQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }
    
    
    static public void insert(SaiRfRemoteControl _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }
    
    
    static public void insertWithAutoKey(SaiRfRemoteControl _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);
    }

    static public void update(SaiRfRemoteControl _toUpdate) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.update(_toUpdate);
    }
    
    static public void delete(int _id) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiRfRemoteControlQuery q = new SaiRfRemoteControlQuery();
        q.setIdSaiRfRemoteControl( _id );
        ga.delete(q);
    	
    }


    static public void delete(SaiRfRemoteControlQuery _query) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.delete(_query);
    }

      
    /**
     * Hands ELEMENT to the DAO's selectKey and returns its int unchanged.
     */
    static public int selectKey() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    
}
