/*
 * Static wrappers for Versioni rows. Each one fetches a new dao for ELEMENT from DatabaseFactory
 * and delegates the call to it. By-id select and delete build a VersioniQuery with setIdVersioni.
 * The other methods forward an entity or query unchanged.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Versioni;
import crs.etpro.db.tableQuery.VersioniQuery;

import java.sql.SQLException;
import java.util.List;

public final class VersioniDao extends StaticWrapper
{
	/**
	 * This is the class that decides which dao getDao returns. selectKey also passes it as its
	 * argument. It is not final, so reassigning it affects every method here.
	 */
	public static Class ELEMENT = Versioni.class;
	public static List<Versioni> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new VersioniQuery());
	}
	public static Versioni select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VersioniQuery q = new VersioniQuery();
		q.setIdVersioni(_id);
		final List<Versioni> list = ga.select(q);
		// Only a single matching row is returned. Zero rows or duplicates for the id give null.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<Versioni> select(VersioniQuery _query) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(Versioni _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(Versioni _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(Versioni _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VersioniQuery q = new VersioniQuery();
		// The filter matches the one in select(int). Deleting id 3 removes what select(3) would
		// read, and any duplicates with that id as well.
		q.setIdVersioni(_id);
		ga.delete(q);
	}
	public static void delete(VersioniQuery _query) throws SQLException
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
