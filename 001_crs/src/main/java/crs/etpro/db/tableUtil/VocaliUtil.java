/*
 * Loads the Vocali_numeriTelefono rows that belong to one Vocali record.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Vocali;
import crs.etpro.db.table.Vocali_numeriTelefono;
import crs.etpro.db.tableQuery.Vocali_numeriTelefonoQuery;

import java.sql.SQLException;
import java.util.List;

public class VocaliUtil
{

	/**
	 * This filters on the record's getIdVocale and copies the matches, in list order, into an
	 * array sized to the result. If nothing matches, it returns an empty array.
	 */
	static public Vocali_numeriTelefono[] getNumeri(Vocali _record)
	{
		final Vocali_numeriTelefonoQuery _q = new Vocali_numeriTelefonoQuery();
		_q.setIdVocale_vocali(_record.getIdVocale());
		List<Vocali_numeriTelefono> _list = null;
		final IGenericDao _dao = new DatabaseFactory().getDao(Vocali_numeriTelefono.class);
		try
		{
			_list = _dao.select(_q);
		}
		catch (SQLException _e)
		{
			// The SQLException is wrapped in an unchecked exception so that callers need no throws
			// clause.
			throw new RuntimeException("Error during the select operation", _e);
		}
		final Vocali_numeriTelefono[] _result = new Vocali_numeriTelefono[_list.size()];
		for (int _i = 0; _i < _result.length; _i++)
		{
			_result[_i] = _list.get(_i);
		}
		return _result;
	}

}
