/*
 * Static wrappers that send TouchWidgetType reads and writes to the dao that DatabaseFactory
 * supplies for ELEMENT. A fresh factory and dao are obtained on every call. The by-id methods
 * filter through setIdWidgetType. The query-taking methods forward the caller's
 * TouchWidgetTypeQuery as it is.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchWidgetType;
import crs.etpro.db.tableQuery.TouchWidgetTypeQuery;

import java.sql.SQLException;
import java.util.List;

public final class TouchWidgetTypeDao extends StaticWrapper
{
	public static Class ELEMENT = TouchWidgetType.class;
	public static List<TouchWidgetType> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new TouchWidgetTypeQuery());
	}
	/**
	 * This method declares Exception, not SQLException as its siblings do, so callers must handle
	 * the broader type.
	 */
	public static TouchWidgetType select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final TouchWidgetTypeQuery q = new TouchWidgetTypeQuery();
		q.setIdWidgetType(_id);
		final List<TouchWidgetType> list = ga.select(q);
		// A result is returned only for a single match. For example, a query for id 7 that finds 0
		// or 2 rows returns null.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<TouchWidgetType> select(TouchWidgetTypeQuery _query)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(TouchWidgetType _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(TouchWidgetType _toInsert)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(TouchWidgetType _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final TouchWidgetTypeQuery q = new TouchWidgetTypeQuery();
		// This uses the same setIdWidgetType filter as select(int). The row that select(5) finds
		// is therefore the one that delete(5) targets.
		q.setIdWidgetType(_id);
		ga.delete(q);
	}
	public static void delete(TouchWidgetTypeQuery _query) throws SQLException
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
