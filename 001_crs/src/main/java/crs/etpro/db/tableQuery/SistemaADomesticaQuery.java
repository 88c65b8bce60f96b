/*
 * Holds one record as a mutable bean of Integer and String fields, each read and written through a
 * matching getter and setter with no checks, defaults or derived values. A new instance has every
 * field null, and it declares no record-key methods.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* SistemaADomesticaQuery.xml --> serve a gestire i dati del Sistema A Domestica
 */
public class SistemaADomesticaQuery implements IGenericQuery
{
	protected Integer idSistemaADomestica;
	protected Integer idImpianto;
	protected String descADomestica;
	protected Integer idComunicatore;
	/**
	 * Private, unlike the protected fields above, so subclasses reach it only through its
	 * accessors.
	 */
	private String codiceVersione;

	public Integer getIdSistemaADomestica()
	{
		return idSistemaADomestica;
	}

	public void setIdSistemaADomestica(Integer idSistemaADomestica)
	{
		this.idSistemaADomestica = idSistemaADomestica;
	}

	public Integer getIdImpianto()
	{
		return idImpianto;
	}

	public void setIdImpianto(Integer idImpianto)
	{
		this.idImpianto = idImpianto;
	}

	public String getDescADomestica()
	{
		return descADomestica;
	}

	public void setDescADomestica(String descADomestica)
	{
		this.descADomestica = descADomestica;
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
