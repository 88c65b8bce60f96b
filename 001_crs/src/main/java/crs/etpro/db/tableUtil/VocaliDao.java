/*
 * Static wrappers for Vocali rows, backed by the dao for ELEMENT that DatabaseFactory creates on
 * each call. By-id operations fill a VocaliQuery with setIdVocale. VocaliUtil reads the
 * Vocali_numeriTelefono rows that belong to a Vocali through its getIdVocale value.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Vocali;
import crs.etpro.db.tableQuery.VocaliQuery;

import java.sql.SQLException;
import java.util.List;

public final class VocaliDao extends StaticWrapper
{
	public static Class ELEMENT = Vocali.class;
	public static List<Vocali> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new VocaliQuery());
	}
	/**
	 * This declares Exception. The result is taken from a VocaliQuery filtered by setIdVocale.
	 */
	public static Vocali select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VocaliQuery q = new VocaliQuery();
		q.setIdVocale(_id);
		final List<Vocali> list = ga.select(q);
		if(list.size() != 1) return null;
		// Null is returned unless exactly one row matched.
		return list.get(0);
	}
	public static List<Vocali> select(VocaliQuery _query) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(Vocali _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(Vocali _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(Vocali _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final VocaliQuery q = new VocaliQuery();
		// This has the same filter as select(int). Which rows are removed depends only on
		// setIdVocale.
		q.setIdVocale(_id);
		ga.delete(q);
	}
	public static void delete(VocaliQuery _query) throws SQLException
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
