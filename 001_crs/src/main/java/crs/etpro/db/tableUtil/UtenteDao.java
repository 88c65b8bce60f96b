/*
 * Static access to Utente rows through the IGenericDao that DatabaseFactory returns for ELEMENT.
 * Here the single-row key is a String, set with setUtente, for both lookup and delete. Each method
 * obtains its own dao.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Utente;
import crs.etpro.db.tableQuery.UtenteQuery;

import java.sql.SQLException;
import java.util.List;

public final class UtenteDao extends StaticWrapper
{
	public static Class ELEMENT = Utente.class;
	public static List<Utente> selectAll() throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(new UtenteQuery());
	}
	/**
	 * This takes a String key and declares the broad Exception type. Its result comes from an
	 * UtenteQuery filtered with setUtente.
	 */
	public static Utente select(String _id) throws Exception
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final UtenteQuery q = new UtenteQuery();
		q.setUtente(_id);
		final List<Utente> list = ga.select(q);
		// Null stands for both "not found" and "more than one match". A key shared by two rows
		// returns null, as a missing one does.
		if(list.size() != 1) return null;
		return list.get(0);
	}
	public static List<Utente> select(UtenteQuery _query) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		return ga.select(_query);
	}
	public static void insert(Utente _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insert(_toInsert);
	}
	public static void insertWithAutoKey(Utente _toInsert) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.insertWithAutoKey(_toInsert);
	}
	public static void update(Utente _toUpdate) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		ga.update(_toUpdate);
	}
	public static void delete(String _id) throws SQLException
	{
		IGenericDao ga = (new DatabaseFactory()).getDao(ELEMENT);
		final UtenteQuery q = new UtenteQuery();
		// Delete and select(String) share the setUtente filter, so they address the same rows for
		// a given key.
		q.setUtente(_id);
		ga.delete(q);
	}
	public static void delete(UtenteQuery _query) throws SQLException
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
