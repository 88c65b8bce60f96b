/*
 * Static data-access helpers for VideoPanel. Every method obtains a fresh IGenericDao for ELEMENT
 * and passes work to it. Id-based methods build a VideoPanelQuery through setIdVideoPanel. The
 * query-taking overloads let callers supply any other filter.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.VideoPanel;
import crs.etpro.db.tableQuery.VideoPanelQuery;

import java.sql.SQLException;
import java.util.List;

public final class VideoPanelDao extends StaticWrapper
{
	public static Class ELEMENT = VideoPanel.class;
	public static List<VideoPanel> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new VideoPanelQuery());
	}
	/**
	 * This declares Exception instead of SQLException. It returns the single VideoPanel whose id
	 * matches, or null.
	 */
	public static VideoPanel select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VideoPanelQuery q = new VideoPanelQuery();
		q.setIdVideoPanel(_id);
		final List<VideoPanel> list = ga.select(q);
		// For an id with no row, or with more than one row, this returns null. It never returns
		// the first of several matches.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<VideoPanel> select(VideoPanelQuery _query) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(VideoPanel _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(VideoPanel _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(VideoPanel _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VideoPanelQuery q = new VideoPanelQuery();
		// This uses the setIdVideoPanel filter, so it targets the same rows that select(int) would
		// read for the same id.
		q.setIdVideoPanel(_id);
		ga.delete(q);
	}
	public static void delete(VideoPanelQuery _query) throws SQLException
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
