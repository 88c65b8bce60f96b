/*
 * Gives static access to the ByMeDeviceType table. Every method gets a fresh IGenericDao from a
 * new DatabaseFactory for ELEMENT and forwards to its select, insert, insertWithAutoKey, update,
 * delete or selectKey. The int-key overloads build a ByMeDeviceTypeQuery with only deviceType set,
 * and these methods keep no state beyond ELEMENT.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeDeviceType;
import crs.etpro.db.tableQuery.ByMeDeviceTypeQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ByMeDeviceType
 */

public final class ByMeDeviceTypeDao extends StaticWrapper
{

    /**
     * This field is public, not final and read on each call, so reassigning it changes which class
     * every method here asks the factory for.
     */
    public static Class ELEMENT = ByMeDeviceType.class;

    public static List<ByMeDeviceType> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( new ByMeDeviceTypeQuery() );
    }

    public static ByMeDeviceType select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ByMeDeviceTypeQuery q = new ByMeDeviceTypeQuery();
		q.setDeviceType( _id );

		List<ByMeDeviceType> list = ga.select( q );
		// Zero matches and more than one match both give null. For example, if two rows carried
		// deviceType 5, select(5) returns null rather than either row.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<ByMeDeviceType> select( ByMeDeviceTypeQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( _query );
    }
   
    public static void insert( ByMeDeviceType _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( ByMeDeviceType _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( ByMeDeviceType _toUpdate )
    throws
    	SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.update( _toUpdate );
    }
   
    public static void delete( int _id )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ByMeDeviceTypeQuery q = new ByMeDeviceTypeQuery();
		// Only deviceType is set, so the delete covers whatever rows the DAO matches on that value
		// alone.
		q.setDeviceType( _id );
	
		ga.delete( q );
    }
   
    public static void delete( ByMeDeviceTypeQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.delete( _query );
    }
   
    public static int selectKey()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.selectKey( ELEMENT );
    }
}
