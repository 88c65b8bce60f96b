/*
 * Holds one record as a mutable bean of Integer and String fields, each behind a plain getter and
 * setter, so any value, null included, is stored as given. It has the same fields as
 * SistemaADomesticaQuery plus an Integer gruppo, and a new instance starts with all six null.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* SistemaAntintrusioneQuery.xml --> serve a gestire i dati dei Sistemi Antintrusione
 */
public class SistemaAntintrusioneQuery implements IGenericQuery
{
	protected Integer idSistemaAntintrusione;
	protected Integer idImpianto;
	/**
	 * Private here, while the matching description field in SistemaADomesticaQuery is protected,
	 * so subclasses reach it only through its accessors.
	 */
	private String descAntintrusione;
	protected Integer idComunicatore;
	protected Integer gruppo;
	private String codiceVersione;

	public Integer getIdSistemaAntintrusione()
	{
		return idSistemaAntintrusione;
	}

	public void setIdSistemaAntintrusione(Integer idSistemaAntintrusione)
	{
		this.idSistemaAntintrusione = idSistemaAntintrusione;
	}

	public Integer getIdImpianto()
	{
		return idImpianto;
	}

	public void setIdImpianto(Integer idImpianto)
	{
		this.idImpianto = idImpianto;
	}

	public String getDescAntintrusione()
	{
		return descAntintrusione;
	}

	public void setDescAntintrusione(String descAntintrusione)
	{
		this.descAntintrusione = descAntintrusione;
	}

	public Integer getIdComunicatore()
	{
		return idComunicatore;
	}

	public void setIdComunicatore(Integer idComunicatore)
	{
		this.idComunicatore = idComunicatore;
	}

	public Integer getGruppo()
	{
		return gruppo;
	}

	public void setGruppo(Integer gruppo)
	{
		this.gruppo = gruppo;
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
