package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one SAI pin of a centrale, keyed by idSaiPin and linked to the centrale through
 * idCentraleByMe.
 */
public class SaiPinQuery implements IGenericQuery {
	
	protected Integer idSaiPin;
	protected Integer idCentraleByMe;
	protected Integer idPin;
	/**
	 * Private, unlike the other fields, so a subclass can reach it only through getKeyCode and
	 * setKeyCode.
	 */
	private String keyCode;
	/**
	 * Kept as a String, so any leading zeros in a partial pin are not lost to numeric conversion.
	 */
	protected String pinParzial;

	
	/**
	 * Ritorna l'id corrispondente nella tabella dei SAI Pin
	 * @return
	 */
	public Integer getIdSaiPin() { return idSaiPin; }
	public void setIdSaiPin(Integer idSaiPin) { this.idSaiPin = idSaiPin; }
	
	/**
	 * Ritorna l'id corrispondente nella tabella della Centrale
	 * @return
	 */
	public Integer getIdCentraleByMe() { return idCentraleByMe;}
	public void setIdCentraleByMe(Integer idCentraleByMe) { this.idCentraleByMe = idCentraleByMe; }
	
	/**
	 * Ritorna l'id corrispondente all'indice del pin
	 * @return
	 */
	public Integer getIdPin() { return idPin; }
	public void setIdPin(Integer idPin) { this.idPin = idPin; }
	
	/**
	 * Ritorna il codice della chiave
	 * @return
	 */
	public String getKeyCode() { return keyCode; }
	public void setKeyCode(String keyCode) { this.keyCode = keyCode; }
	
	/**
	 * Ritorna il pin parziale
	 * @return
	 */
	public String getPinParzial() { return pinParzial;	}
	public void setPinParzial(String pinParzial) {	this.pinParzial = pinParzial; }
	
}
