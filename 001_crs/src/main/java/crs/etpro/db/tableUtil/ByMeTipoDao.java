/*
 * Exposes ByMeTipo table operations as static calls. Each call fetches an IGenericDao for ELEMENT
 * through a fresh DatabaseFactory and forwards its argument unchanged. The two int overloads wrap
 * the key in a ByMeTipoQuery with only idTipo set, and select(int) narrows the result list to one
 * row.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.tableQuery.ByMeTipoQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ByMeTipo
 */

public final class ByMeTipoDao extends StaticWrapper
{

    public static Class ELEMENT = ByMeTipo.class;

    public static List<ByMeTipo> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		// A new ByMeTipoQuery with nothing set is passed, so the result is whatever the DAO
		// returns for a query with no values filled in.
		return ga.select( new ByMeTipoQuery() );
    }

    public static ByMeTipo select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ByMeTipoQuery q = new ByMeTipoQuery();
		q.setIdTipo( _id );

		List<ByMeTipo> list = ga.select( q );
		// The size() != 1 test sends both the no-match case and the multi-match case to null. A
		// list of exactly one row, say idTipo 3, returns that row.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<ByMeTipo> select( ByMeTipoQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( _query );
    }
   
    public static void insert( ByMeTipo _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( ByMeTipo _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( ByMeTipo _toUpdate )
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
		ByMeTipoQuery q = new ByMeTipoQuery();
		q.setIdTipo( _id );
	
		// The query carries only idTipo, so the DAO deletes by that key alone.
		ga.delete( q );
    }
   
    public static void delete( ByMeTipoQuery _query )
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
