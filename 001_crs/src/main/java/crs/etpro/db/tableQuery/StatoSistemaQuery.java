/*
 * Holds one record as a mutable bean of Integer fields and one String, each behind a getter and
 * setter that store values unchanged, all null until set.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* StatoSistema.xml --> serve a gestire i dati dello Stato Sistema
 */
public class StatoSistemaQuery implements IGenericQuery
{
	/**
	 * A plain field here, whereas SetupQuery's getIdCentraleByMe reads its inherited id; setting
	 * one does not affect the other.
	 */
	protected Integer idCentraleByMe;
	protected Integer chiaveStatoSistema;
	protected Integer zonaZero;
	private String statoZone;

	public Integer getIdCentraleByMe()
	{
		return idCentraleByMe;
	}

	public void setIdCentraleByMe(Integer idCentraleByMe)
	{
		this.idCentraleByMe = idCentraleByMe;
	}

	public Integer getChiaveStatoSistema()
	{
		return chiaveStatoSistema;
	}

	public void setChiaveStatoSistema(Integer chiaveStatoSistema)
	{
		this.chiaveStatoSistema = chiaveStatoSistema;
	}

	public Integer getZonaZero()
	{
		return zonaZero;
	}

	public void setZonaZero(Integer zonaZero)
	{
		this.zonaZero = zonaZero;
	}

	public String getStatoZone()
	{
		return statoZone;
	}

	public void setStatoZone(String statoZone)
	{
		this.statoZone = statoZone;
	}
}
