/*
 * Supplies static select, insert, update, delete and key calls for ChannelProperty. Each call
 * fetches its own IGenericDao for ELEMENT from a new DatabaseFactory and delegates directly. The
 * int overloads build a ChannelPropertyQuery carrying only idChannelProperty, and select(int)
 * returns one row or null.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ChannelProperty
 */

public final class ChannelPropertyDao extends StaticWrapper
{

    /**
     * This is the shared type token for every getDao call and for selectKey, so changing it at
     * runtime would redirect all methods at once.
     */
    public static Class ELEMENT = ChannelProperty.class;

    public static List<ChannelProperty> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( new ChannelPropertyQuery() );
    }

    public static ChannelProperty select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ChannelPropertyQuery q = new ChannelPropertyQuery();
		q.setIdChannelProperty( _id );

		List<ChannelProperty> list = ga.select( q );
		// Returns null when the key matches no row or more than one. A single match on
		// idChannelProperty 9, for example, returns that row.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<ChannelProperty> select( ChannelPropertyQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( _query );
    }
   
    public static void insert( ChannelProperty _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( ChannelProperty _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( ChannelProperty _toUpdate )
    throws
    	SQLException
    {
    	IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		// The DAO decides which row the object updates, and nothing is checked here beforehand.
		ga.update( _toUpdate );
    }
   
    public static void delete( int _id )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ChannelPropertyQuery q = new ChannelPropertyQuery();
		q.setIdChannelProperty( _id );
	
		ga.delete( q );
    }
   
    public static void delete( ChannelPropertyQuery _query )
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
		// The int returned is the DAO's selectKey result for ELEMENT, passed through as is.
		return ga.selectKey( ELEMENT );
    }
}
