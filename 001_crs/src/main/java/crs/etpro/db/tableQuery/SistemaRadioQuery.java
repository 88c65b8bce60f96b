/*
 * Holds one record as a mutable bean whose getters and setters store and return values unchanged,
 * with nothing validated or derived and every field null until set.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* SistemaRadioQuery.xml --> serve a gestire i dati del Sistema Radio
 */
public class SistemaRadioQuery implements IGenericQuery
{
	protected Integer idSistemaRadio;
	protected Integer idImpianto;
	/**
	 * Both String fields are private and the Integer ones protected, so subclasses can use the
	 * Integers directly but only the accessors for the Strings.
	 */
	private String descSistemaRadio;
	protected Integer idComunicatore;
	private String codiceVersione;

	public Integer getIdSistemaRadio()
	{
		return idSistemaRadio;
	}

	public void setIdSistemaRadio(Integer idSistemaRadio)
	{
		this.idSistemaRadio = idSistemaRadio;
	}

	public Integer getIdImpianto()
	{
		return idImpianto;
	}

	public void setIdImpianto(Integer idImpianto)
	{
		this.idImpianto = idImpianto;
	}

	public String getDescSistemaRadio()
	{
		return descSistemaRadio;
	}

	public void setDescSistemaRadio(String descSistemaRadio)
	{
		this.descSistemaRadio = descSistemaRadio;
	}

	public Integer getIdComunicatore()
	{
		return idComunicatore;
	}

	public void setIdComunicatore(Integer idComunicatore)
	{
		this.idComunicatore = idComunicatore;
	}

	public String getCodiceVersione()
	{
		return codiceVersione;
	}

	public void setCodiceVersione(String codiceVersione)
	{
		this.codiceVersione = codiceVersione;
	}
}
