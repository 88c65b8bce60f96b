package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one SAI slave key; physicalAddress and indiceSlaveAssoluto both locate the slave,
 * and both are kept as separate fields.
 */
public class SaiSlaveKeyQuery implements IGenericQuery {
	

	protected Integer idSaiSlaveKey;
	protected Integer idCentraleByMe;
	protected Integer physicalAddress;
	protected Integer keyIndex;
	/**
	 * Private like linkedZones, so subclasses must go through the accessors for both of them.
	 */
	private String keyCode;
	/**
	 * Held independently of keyIndex; nothing in this class derives one from the other.
	 */
	protected Integer indiceSlaveAssoluto;
	/**
	 * Kept as one String; any zone-list format is fixed by whoever writes it, and this class does
	 * not check it.
	 */
	private String linkedZones;
	/**
	 * A raw Integer with no enum, unlike the TypeMasterKey type that SaiMasterKeyQuery declares.
	 */
	protected Integer tipoChiaveSlave;
	protected String pinParzial;
	
	/**
	 * Ritorna l'id corrispondente nella tabella dei SAI Slave Key
	 * @return
	 */
	public Integer getIdSaiSlaveKey() { return idSaiSlaveKey; }
	public void setIdSaiSlaveKey(Integer idSaiSlaveKey) { this.idSaiSlaveKey = idSaiSlaveKey; }
	
	/**
	 * Ritorna l'id corrispondente nella tabella della Centrale
	 * @return
	 */
	public Integer getIdCentraleByMe() { return idCentraleByMe; }
	public void setIdCentraleByMe(Integer idCentraleByMe) { this.idCentraleByMe = idCentraleByMe; }
	
	/**
	 * Ritorna l'indirizzo fisico del Device
	 * @return
	 */
	public Integer getPhysicalAddress() { return physicalAddress; }
	public void setPhysicalAddress(Integer physicalAddress) { this.physicalAddress = physicalAddress; }
	
	/**
	 * Ritorna l'indice della chiave
	 * @return
	 */
	public Integer getKeyIndex() { return keyIndex; }
	public void setKeyIndex(Integer keyIndex) { this.keyIndex = keyIndex; }

	/**
	 * Ritorna il codice della chiave
	 * @return
	 */
	public String getKeyCode() { return keyCode; }
	public void setKeyCode(String keyCode) { this.keyCode = keyCode; }

	/**
	 * Ritorna l'indice assoluto dello slave
	 * @return
	 */
	public Integer getIndiceSlaveAssoluto() { return indiceSlaveAssoluto; }
	public void setIndiceSlaveAssoluto(Integer indiceSlaveAssoluto) { this.indiceSlaveAssoluto = indiceSlaveAssoluto; }

	public String getLinkedZones() { return linkedZones; }
	public void setLinkedZones(String linkedZones) { this.linkedZones = linkedZones; }
	
	/**
	 * Ritorna il tipo di chiave slave
	 * @return
	 */
	public Integer getTipoChiaveSlave() { return tipoChiaveSlave; }
	public void setTipoChiaveSlave(Integer tipoChiaveSlave) { this.tipoChiaveSlave = tipoChiaveSlave; }
	
	/**
	 * Ritorna il pin parziale
	 * @return
	 */
	public String getPinParzial() { return pinParzial;	}
	public void setPinParzial(String pinParzial) {	this.pinParzial = pinParzial; }

	
}
