/*
 * Provides static create, read, update and delete entry points for ByMeZona. Each method asks a
 * new DatabaseFactory for the DAO of ELEMENT and hands it the record or query. select(int) and
 * delete(int) turn the id into a ByMeZonaQuery with idZona set before delegating.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeZonaQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ByMeZona
 */

public final class ByMeZonaDao extends StaticWrapper
{

    /**
     * All methods share this field and look it up on each call, since no DAO is cached here.
     */
    public static Class ELEMENT = ByMeZona.class;

    public static List<ByMeZona> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( new ByMeZonaQuery() );
    }

    public static ByMeZona select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ByMeZonaQuery q = new ByMeZonaQuery();
		q.setIdZona( _id );

		List<ByMeZona> list = ga.select( q );
		// A caller cannot tell a missing zone from an ambiguous one, because zero rows and several
		// rows matching idZona both yield null.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<ByMeZona> select( ByMeZonaQuery _query )
    throws
    	SQLException
    {
		// The caller's query is forwarded as given, and the DAO's list is returned here without
		// filtering or copying.
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( _query );
    }
   
    public static void insert( ByMeZona _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( ByMeZona _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( ByMeZona _toUpdate )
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
		ByMeZonaQuery q = new ByMeZonaQuery();
		q.setIdZona( _id );
	
		ga.delete( q );
    }
   
    public static void delete( ByMeZonaQuery _query )
    throws
    	SQLException
    {
		// Unlike delete(int), this overload lets the caller choose which ByMeZonaQuery fields are
		// set.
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
