/*
 * Wraps access to the ByMeStanza table in static methods. Each one builds a new DatabaseFactory,
 * takes a DAO for ELEMENT and delegates one operation to it, so no DAO instance is reused between
 * calls. The id-based select and delete fill a ByMeStanzaQuery with idStanza alone.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ByMeStanza
 */

public final class ByMeStanzaDao extends StaticWrapper
{

    /**
     * Every method passes this class to getDao, and selectKey also passes it to the DAO's
     * selectKey.
     */
    public static Class ELEMENT = ByMeStanza.class;

    public static List<ByMeStanza> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( new ByMeStanzaQuery() );
    }

    /**
     * This method is declared to throw Exception rather than SQLException, so callers must catch
     * the broader type.
     */
    public static ByMeStanza select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ByMeStanzaQuery q = new ByMeStanzaQuery();
		q.setIdStanza( _id );

		List<ByMeStanza> list = ga.select( q );
		// Only a single match is returned. An empty list and, for instance, three rows with
		// idStanza 7 both produce null.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<ByMeStanza> select( ByMeStanzaQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( _query );
    }
   
    public static void insert( ByMeStanza _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( ByMeStanza _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( ByMeStanza _toUpdate )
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
		ByMeStanzaQuery q = new ByMeStanzaQuery();
		q.setIdStanza( _id );
	
		ga.delete( q );
    }
   
    public static void delete( ByMeStanzaQuery _query )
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
		// Returns the int from the DAO's selectKey for ELEMENT unchanged.
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.selectKey( ELEMENT );
    }
}
