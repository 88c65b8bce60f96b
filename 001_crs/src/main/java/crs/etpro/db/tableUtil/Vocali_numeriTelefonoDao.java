/*
 * Static helpers for Vocali_numeriTelefono rows, delegating through a fresh IGenericDao for
 * ELEMENT on every call. select(int) and delete(int) filter on the row's own id through
 * setIdVocali_numeriTelefono. VocaliUtil.getNumeri instead filters on setIdVocale_vocali to list
 * all the numbers of one Vocali.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Vocali_numeriTelefono;
import crs.etpro.db.tableQuery.Vocali_numeriTelefonoQuery;

import java.sql.SQLException;
import java.util.List;

public final class Vocali_numeriTelefonoDao extends StaticWrapper
{
	public static Class ELEMENT = Vocali_numeriTelefono.class;
	public static List<Vocali_numeriTelefono> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new Vocali_numeriTelefonoQuery());
	}
	/**
	 * This matches on the row's own id, not on the parent Vocali id. It declares Exception.
	 */
	public static Vocali_numeriTelefono select(int _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final Vocali_numeriTelefonoQuery q = new Vocali_numeriTelefonoQuery();
		q.setIdVocali_numeriTelefono(_id);
		final List<Vocali_numeriTelefono> list = ga.select(q);
		// A single match is required. Zero rows or two or more rows give null.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<Vocali_numeriTelefono> select(Vocali_numeriTelefonoQuery _query)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(Vocali_numeriTelefono _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(Vocali_numeriTelefono _toInsert)
			throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(Vocali_numeriTelefono _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(int _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final Vocali_numeriTelefonoQuery q = new Vocali_numeriTelefonoQuery();
		// This removes rows by their own id. To clear all the numbers of one Vocali, pass a query
		// with setIdVocale_vocali to delete(Vocali_numeriTelefonoQuery).
		q.setIdVocali_numeriTelefono(_id);
		ga.delete(q);
	}
	public static void delete(Vocali_numeriTelefonoQuery _query) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.delete(_query);
	}

	/**
	 * ELEMENT goes both to getDao and as the argument of selectKey. The value returned comes from
	 * the dao.
	 */
	public static int selectKey() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.selectKey(ELEMENT);
	}
}
