/*
 * Gives static access to the Centrali table by delegating each call to an IGenericDao that a new
 * DatabaseFactory supplies for ELEMENT. Reads return the DAO's list, or a single Centrali for
 * select(int), while writes return nothing. Checked SQLExceptions pass straight to the caller.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Centrali;
import crs.etpro.db.tableQuery.CentraliQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for Centrali
 */

public final class CentraliDao extends StaticWrapper
{

    /**
     * Initialised at class load and read by every method here, this is also the argument selectKey
     * hands to the DAO.
     */
    public static Class ELEMENT = Centrali.class;

    public static List<Centrali> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( new CentraliQuery() );
    }

    public static Centrali select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		CentraliQuery q = new CentraliQuery();
		// The query holds only idCentrale, so the lookup goes by that key alone.
		q.setIdCentrale( _id );

		List<Centrali> list = ga.select( q );
		// Returns null unless exactly one row comes back, so two Centrali rows with idCentrale 4
		// would also give null.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<Centrali> select( CentraliQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( _query );
    }
   
    public static void insert( Centrali _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( Centrali _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		// This differs from insert only in the DAO method it calls, and what happens to the key is
		// left to IGenericDao.
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( Centrali _toUpdate )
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
		CentraliQuery q = new CentraliQuery();
		q.setIdCentrale( _id );
	
		ga.delete( q );
    }
   
    public static void delete( CentraliQuery _query )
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
