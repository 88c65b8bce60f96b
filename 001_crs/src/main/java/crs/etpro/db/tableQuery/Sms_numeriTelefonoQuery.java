package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* Sms_numeriTelefonoQuery.xml --> serve a gestire i dati della tabella di join tra la tabella Sms e la tabella NumeriTelefono
 */
public class Sms_numeriTelefonoQuery implements IGenericQuery
{
	/**
	 * Record key of the join row linking an SMS to a phone number.
	 */
	protected Integer idSms_numeriTelefono;
	/**
	 * Together with idSms_sms this names one SMS–number pair; nothing here rejects duplicate
	 * pairs.
	 */
	protected Integer idNumeroTelefono;
	/**
	 * Refers to the SMS record, whose own key field in SmsQuery is idSms.
	 */
	protected Integer idSms_sms;

	public Integer getIdSms_numeriTelefono()
	{
		return idSms_numeriTelefono;
	}

	public void setIdSms_numeriTelefono(Integer idSms_numeriTelefono)
	{
		this.idSms_numeriTelefono = idSms_numeriTelefono;
	}

	public Integer getIdNumeroTelefono()
	{
		return idNumeroTelefono;
	}

	public void setIdNumeroTelefono(Integer idNumeroTelefono)
	{
		this.idNumeroTelefono = idNumeroTelefono;
	}

	public Integer getIdSms_sms()
	{
		return idSms_sms;
	}

	public void setIdSms_sms(Integer idSms_sms)
	{
		this.idSms_sms = idSms_sms;
	}
}
