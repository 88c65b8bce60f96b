package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Sms_numeriTelefono;
import crs.etpro.db.tableQuery.Sms_numeriTelefonoQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for Sms_numeriTelefono rows; the casts on select results are
 * unchecked.
 */
public final class Sms_numeriTelefonoDao extends StaticWrapper
{
	/**
	 * Passed to both getDao and selectKey; it is public and not final, so reassigning it affects
	 * every method.
	 */
	public static java.lang.Class ELEMENT = Sms_numeriTelefono.class;

	/**
	 * 
	 * Select all the specified records
	 */
	public static List<Sms_numeriTelefono> selectAll() throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		return (java.util.List<Sms_numeriTelefono>) dao
				.select(new Sms_numeriTelefonoQuery());
	}

	/**
	 * 
	 * Select a single record using the specified key
	 */
	public static Sms_numeriTelefono select(int _id) throws Exception
	{
		// Throws Exception, wider than the SQLException of the other methods.
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		Sms_numeriTelefonoQuery query = new Sms_numeriTelefonoQuery();
		// Filters on the row's own id column, not on the parent SMS id that SmsUtil uses.
		query.setIdSms_numeriTelefono(_id);
		List<Sms_numeriTelefono> list = dao.select(query);
		//checks for integrity
		if (list.size() != 1)
		{
			// Returns null when no row matches and also when several rows share the id.
			return null;
		}
		return list.get(0);
	}

	/**
		 * 
		 * select the records using the specified query
		 */
	public static List<Sms_numeriTelefono> select(Sms_numeriTelefonoQuery _query)
		throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		return (java.util.List<Sms_numeriTelefono>) dao.select(_query);
	}

	/**
	 * 
	 * Insert the specified record
	 */
	public static void insert(Sms_numeriTelefono _toInsert) throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		dao.insert(_toInsert);
	}

	/**
	 * 
	 * Insert the specified record with an automatic key
	 */
	public static void insertWithAutoKey(Sms_numeriTelefono _toInsert)
		throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		dao.insertWithAutoKey(_toInsert);
	}

	/**
	 * 
	 * Update the specified record
	 */
	public static void update(Sms_numeriTelefono _toUpdate) throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		dao.update(_toUpdate);
	}

	/**
	 * 
	 * Delete all the records with the specified key
	 */
	public static void delete(int _id) throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		Sms_numeriTelefonoQuery query = new Sms_numeriTelefonoQuery();
		// Removes every row with this id.
		query.setIdSms_numeriTelefono(_id);
		dao.delete(query);
	}

	/**
		 * 
		 * Delete all the records with the specified query
		 */
	public static void delete(Sms_numeriTelefonoQuery _query) throws SQLException
	{
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		dao.delete(_query);
	}

	/**
	 * 
	 * Select the next available key to be used with automatic keys
	 */
	public static int selectKey() throws SQLException
	{
		// Reads the next key for ELEMENT separately from any insert.
		IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
		return dao.selectKey(ELEMENT);
	}
}
