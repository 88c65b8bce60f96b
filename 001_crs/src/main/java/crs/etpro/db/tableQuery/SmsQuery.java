/*
 * Holds one record as a mutable bean of Integer, String and Boolean fields, each behind a getter
 * and setter that store and return the value unchanged. Nothing links the fields, so the plain and
 * Radioclima text fields can be set independently, and a new instance has every field null.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* SmsQuery.xml --> serve a gestire i dati degli Sms
 */
public class SmsQuery implements IGenericQuery
{
	protected Integer idSms;
	protected Integer idComunicatore;
	protected Integer indice;
	private String descSms;
	private String testoSms;
	private String descSmsRadioclima;
	private String testoSmsRadioclima;
	/**
	 * Any Integer is stored; no range or set of allowed values is enforced here.
	 */
	protected Integer tipoModifica;
	/**
	 * Boxed Boolean, so getEvento can return null as well as true or false, and writing if
	 * (getEvento()) on a fresh instance throws NullPointerException.
	 */
	protected Boolean evento;

	public Integer getIdSms()
	{
		return idSms;
	}

	public void setIdSms(Integer idSms)
	{
		this.idSms = idSms;
	}

	public Integer getIdComunicatore()
	{
		return idComunicatore;
	}

	public void setIdComunicatore(Integer idComunicatore)
	{
		this.idComunicatore = idComunicatore;
	}

	public Integer getIndice()
	{
		return indice;
	}

	public void setIndice(Integer indice)
	{
		this.indice = indice;
	}

	public String getDescSms()
	{
		return descSms;
	}

	public void setDescSms(String descSms)
	{
		this.descSms = descSms;
	}

	public String getTestoSms()
	{
		return testoSms;
	}

	public void setTestoSms(String testoSms)
	{
		this.testoSms = testoSms;
	}

	public String getDescSmsRadioclima()
	{
		return descSmsRadioclima;
	}

	public void setDescSmsRadioclima(String descSmsRadioclima)
	{
		this.descSmsRadioclima = descSmsRadioclima;
	}

	public String getTestoSmsRadioclima()
	{
		return testoSmsRadioclima;
	}

	public void setTestoSmsRadioclima(String testoSmsRadioclima)
	{
		this.testoSmsRadioclima = testoSmsRadioclima;
	}

	public Integer getTipoModifica()
	{
		return tipoModifica;
	}

	public void setTipoModifica(Integer tipoModifica)
	{
		this.tipoModifica = tipoModifica;
	}

	public Boolean getEvento()
	{
		return evento;
	}

	public void setEvento(Boolean evento)
	{
		this.evento = evento;
	}
}
