/*
 * Holds one record as a mutable bean: an Integer id and two Strings, each read and written through
 * an unchecked getter and setter and null until set.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/* TipoDeviceQuery.xml --> serve a gestire i dati dei Tipi Device
 */
public class TipoDeviceQuery implements IGenericQuery
{
	protected Integer idTipoDevice;
	private String tipoDevice;
	private String descrizione;

	public Integer getIdTipoDevice()
	{
		return idTipoDevice;
	}

	public void setIdTipoDevice(Integer idTipoDevice)
	{
		this.idTipoDevice = idTipoDevice;
	}

	public String getTipoDevice()
	{
		return tipoDevice;
	}

	public void setTipoDevice(String tipoDevice)
	{
		this.tipoDevice = tipoDevice;
	}

	public String getDescrizione()
	{
		return descrizione;
	}

	public void setDescrizione(String descrizione)
	{
		this.descrizione = descrizione;
	}
}
