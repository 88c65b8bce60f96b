/*
 * Finds the phone-number rows linked to an SMS record by filtering on that record's id, and hands
 * them back as an array; an empty result gives a zero-length array.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Sms;
import crs.etpro.db.table.Sms_numeriTelefono;
import crs.etpro.db.tableQuery.Sms_numeriTelefonoQuery;

import java.sql.SQLException;
import java.util.List;

public class SmsUtil
{

	public static Sms_numeriTelefono[] getNumeri(
		Sms _record)
	{
		Sms_numeriTelefonoQuery _query = new Sms_numeriTelefonoQuery();
		_query.setIdSms_sms(_record.getIdSms());
		List<Sms_numeriTelefono> _list = null;
		IGenericDao _dao =
			new DatabaseFactory().getDao(Sms_numeriTelefono.class);
		try
		{
			_list = _dao.select(_query);
		} catch (SQLException _e)
		{
			// Wraps the checked SQLException so callers need no throws clause, keeping the
			// original as the cause.
			throw new RuntimeException("Error during the select operation", _e);
		}
		Sms_numeriTelefono[] _result = new Sms_numeriTelefono[_list.size()];
		for (int _i = 0; _i < _result.length; _i++)
			_result[_i] = _list.get(_i);
		return _result;
	}
}
