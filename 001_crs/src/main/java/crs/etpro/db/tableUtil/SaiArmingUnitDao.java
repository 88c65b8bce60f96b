/*
 * Gives static create, read, update and delete calls for SaiArmingUnit rows. Each method makes a
 * new DatabaseFactory, asks it for the IGenericDao bound to ELEMENT and hands that DAO either a
 * SaiArmingUnitQuery or an entity. No connection or DAO is kept between calls. Lookups and deletes
 * by id fill only the idSaiArmingUnit field of a fresh query.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SaiArmingUnit;
import crs.etpro.db.tableQuery.SaiArmingUnitQuery;

import java.sql.SQLException;
import java.util.List;

public final class SaiArmingUnitDao  extends StaticWrapper
{
    /**
     * Every method fetches its DAO by this class object; since the field is public, static and not
     * final, reassigning it redirects all of them.
     */
    static public Class ELEMENT = SaiArmingUnit.class;
    
    static public List<SaiArmingUnit> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select( new SaiArmingUnitQuery() );
    }
    
    /**
     * Returns null both when no row matches and when more than one does, so a null result does not
     * tell the two cases apart.
     */
    static public SaiArmingUnit select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiArmingUnitQuery q = new SaiArmingUnitQuery();
        q.setIdSaiArmingUnit( _id );
        List<SaiArmingUnit> list = ga.select(q);
        if ( list.size() != 1 ) {
            return null;
        }
        return list.get(0);
    }
    
    static public List<SaiArmingUnit> select(SaiArmingUnitQuery _query) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }
    
    
    static public void insert(SaiArmingUnit _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }
    
    
    static public void insertWithAutoKey(SaiArmingUnit _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insertWithAutoKey(_toInsert);
    }

    static public void update(SaiArmingUnit _toUpdate) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.update(_toUpdate);
    }
    
    static public void delete(int _id) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        SaiArmingUnitQuery q = new SaiArmingUnitQuery();
        q.setIdSaiArmingUnit( _id );
        ga.delete(q);
    	
    }


    static public void delete(SaiArmingUnitQuery _query) throws SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	ga.delete(_query);
    }

      
    /**
     * Delegates to the DAO's selectKey with ELEMENT and returns whatever int that DAO computes.
     */
    static public int selectKey() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.selectKey(ELEMENT);
    }
    
}
