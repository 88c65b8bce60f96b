/*
 * Static helpers for VideocitofonoSetup rows, each delegating to the dao that DatabaseFactory
 * returns for ELEMENT. The int key used by select and delete is set with setIdCentraleByMe rather
 * than with an id field named after the class. Every method fetches its own dao.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.VideocitofonoSetup;
import crs.etpro.db.tableQuery.VideocitofonoSetupQuery;

import java.sql.SQLException;
import java.util.List;

public final class VideocitofonoSetupDao extends StaticWrapper
{
	public static Class ELEMENT = VideocitofonoSetup.class;
	public static List<VideocitofonoSetup> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new VideocitofonoSetupQuery());
	}
	/**
	 * The lookup filters on setIdCentraleByMe. Passing 4 returns the one row whose value for that
	 * field is 4.
	 */
	public static VideocitofonoSetup select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VideocitofonoSetupQuery q = new VideocitofonoSetupQuery();
		q.setIdCentraleByMe(_id);
		final List<VideocitofonoSetup> list = ga.select(q);
		// More than one row sharing that value gives null, just as a missing row does.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<VideocitofonoSetup> select(VideocitofonoSetupQuery _query)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(VideocitofonoSetup _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(VideocitofonoSetup _toInsert)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(VideocitofonoSetup _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VideocitofonoSetupQuery q = new VideocitofonoSetupQuery();
		// Delete and select(int) use the same setIdCentraleByMe filter. Every row with that value
		// is passed to delete together.
		q.setIdCentraleByMe(_id);
		ga.delete(q);
	}
	public static void delete(VideocitofonoSetupQuery _query) throws SQLException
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
