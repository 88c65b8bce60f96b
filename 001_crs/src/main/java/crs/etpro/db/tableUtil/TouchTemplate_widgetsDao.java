/*
 * Static create, read, update and delete helpers for TouchTemplate_widgets rows. Each one hands
 * its work to the IGenericDao that DatabaseFactory returns for ELEMENT. Every call builds a new
 * factory and fetches a dao, so this class keeps no connection or dao state between calls. Lookups
 * and deletes by id fill a TouchTemplate_widgetsQuery through setIdTouchTemplate_widgets. The
 * other methods pass their argument on unchanged.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchTemplate_widgets;
import crs.etpro.db.tableQuery.TouchTemplate_widgetsQuery;

import java.sql.SQLException;
import java.util.List;

public final class TouchTemplate_widgetsDao extends StaticWrapper
{
	/**
	 * Class passed to getDao and to selectKey by every method here. It is public, static and not
	 * final, so assigning it from elsewhere changes which dao all of these calls use.
	 */
	public static Class ELEMENT = TouchTemplate_widgets.class;
	public static List<TouchTemplate_widgets> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new TouchTemplate_widgetsQuery());
	}
	public static TouchTemplate_widgets select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final TouchTemplate_widgetsQuery q = new TouchTemplate_widgetsQuery();
		q.setIdTouchTemplate_widgets(_id);
		final List<TouchTemplate_widgets> list = ga.select(q);
		// Anything other than exactly one match gives null. No row and two rows sharing the id
		// both return null instead of throwing, so callers must check for null.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<TouchTemplate_widgets> select(TouchTemplate_widgetsQuery _query)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(TouchTemplate_widgets _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(TouchTemplate_widgets _toInsert)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(TouchTemplate_widgets _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final TouchTemplate_widgetsQuery q = new TouchTemplate_widgetsQuery();
		q.setIdTouchTemplate_widgets(_id);
		ga.delete(q);
	}
	public static void delete(TouchTemplate_widgetsQuery _query) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.delete(_query);
	}

	public static int selectKey() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.selectKey(ELEMENT);
	}
}
