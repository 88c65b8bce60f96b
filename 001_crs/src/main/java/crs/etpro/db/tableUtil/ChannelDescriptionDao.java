/*
 * Routes ChannelDescription reads and writes through static methods. Each method builds a
 * DatabaseFactory, gets the DAO for ELEMENT and makes one call on it. Key-based select and delete
 * build a ChannelDescriptionQuery with idChannelDescription set, and select(int) accepts only a
 * single matching row.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ChannelDescription
 */

public final class ChannelDescriptionDao extends StaticWrapper
{

    /**
     * Not final, and every method reads it at call time to pick the DAO, so all of them follow its
     * current value.
     */
    public static Class ELEMENT = ChannelDescription.class;

    public static List<ChannelDescription> selectAll()
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		return ga.select( new ChannelDescriptionQuery() );
    }

    public static ChannelDescription select( int _id )
    throws 
    	Exception
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ChannelDescriptionQuery q = new ChannelDescriptionQuery();
		q.setIdChannelDescription( _id );

		List<ChannelDescription> list = ga.select( q );
		// For example, idChannelDescription 12 with no row gives null, with one row gives that
		// row, and with two rows gives null again.
		if ( list.size() != 1 )
		{
		    return null;
		}
		return list.get(0);
    }
   
    public static List<ChannelDescription> select( ChannelDescriptionQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		// Exceptions from the DAO are not caught here. This overload declares SQLException, while
		// select(int) declares Exception.
		return ga.select( _query );
    }
   
    public static void insert( ChannelDescription _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insert( _toInsert );
    }

    public static void insertWithAutoKey( ChannelDescription _toInsert )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		ga.insertWithAutoKey( _toInsert );
    }
   
    public static void update( ChannelDescription _toUpdate )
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
		ChannelDescriptionQuery q = new ChannelDescriptionQuery();
		q.setIdChannelDescription( _id );
	
		ga.delete( q );
    }
   
    public static void delete( ChannelDescriptionQuery _query )
    throws
    	SQLException
    {
		IGenericDao ga = new DatabaseFactory().getDao( ELEMENT );
		// Which rows are removed depends entirely on how the DAO reads the supplied query.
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
