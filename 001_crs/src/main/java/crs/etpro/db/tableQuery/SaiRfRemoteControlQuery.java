/*
 * Query holder for SAI RF remote-control records, built on the RFDevices table class: it reuses
 * the inherited id as its own key and adds a user index, key code and partial PIN. Its setters
 * return this, so calls can be chained.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.table.RFDevices;

public class SaiRfRemoteControlQuery
extends RFDevices
implements IGenericQuery {
public SaiRfRemoteControlQuery()
{
	super();
	
	// After super(), each inherited field listed here is reset to null, undoing any value the
	// RFDevices constructor may have set; the interface type goes through its setter.
	super.setDeviceInterfaceType(null);
	this.id = null;
	this.idImpianto = null;
	this.idTopologic = null;
	this.idCatalogItem = null;
	this.version = null;
	this.deviceType = null;
	this.serial = null;
	this.type = null;
	this.flags = null;

}

	/**
	 * These added fields start null by Java default, so the constructor needs no reset for them.
	 */
	protected Integer indiceUtente;
	protected String keyCode;
	protected String pinParzial;
	
	/**
	 * Ritorna l'id corrispondente nella tabella dei SAI RF Remote Control
	 * @return
	 */
	public Integer getIdSaiRfRemoteControl() { return super.getId(); }
	/**
	 * Writes the inherited id, so this getter and getId always share one value.
	 */
	public SaiRfRemoteControlQuery setIdSaiRfRemoteControl(Integer id) { 
		super.setId(id);
		return this;
	}
	
	/**
	 * Ritorna l'indice dell'utente
	 * @return
	 */
	public Integer getIndiceUtente() { return indiceUtente; }
	public SaiRfRemoteControlQuery setIndiceUtente(Integer indiceUtente) {
		this.indiceUtente = indiceUtente;
		return this;
	}
	
	/**
	 * Ritorna il codice della chiave
	 * @return
	 */
	public String getKeyCode() { return keyCode; }
	public SaiRfRemoteControlQuery setKeyCode(String keyCode) {
		this.keyCode = keyCode;
		return this;
	}
	
	/**
	 * Ritorna il pin parziale
	 * @return
	 */
	public String getPinParzial() { return pinParzial;	}
	public SaiRfRemoteControlQuery setPinParzial(String pinParzial) {
		this.pinParzial = pinParzial;
		return this;
	}
	

	
}
