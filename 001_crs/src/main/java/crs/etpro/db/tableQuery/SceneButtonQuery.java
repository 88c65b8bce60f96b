package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one scene button; it has no id field of its own and points to its device through
 * idRFDevices.
 */
public class SceneButtonQuery implements IGenericQuery {
	
	
	protected Integer idCentraleByMe;
	protected Integer sceneIndex;
	/**
	 * Together with functionalBlockIndex this locates the block on the device that triggers the
	 * scene.
	 */
	protected Integer physicalAddress;
	protected Integer functionalBlockIndex;
	/**
	 * A nullable Integer; this class gives the value no fixed range or meaning.
	 */
	protected Integer up;
	protected Integer deviceType;
	protected Integer version;
	/**
	 * A foreign reference; deviceType and version are copied here as well and are not kept in step
	 * with that device.
	 */
	protected Integer idRFDevices;
	

	/**
	 * Ritorna l'id corrispondente nella tabella dell'impianto
	 * @return
	 */
	public Integer getIdCentraleByMe() { return idCentraleByMe; }
	public void setIdCentraleByMe(Integer idCentraleByMe) { this.idCentraleByMe = idCentraleByMe; }
	
	/**
	 * Ritorna l'indice della Scena
	 * @return
	 */
	public Integer getSceneIndex() { return sceneIndex;	}
	public void setSceneIndex(Integer sceneIndex) {	this.sceneIndex = sceneIndex; }
	
	/**
	 * Ritorna l'indirizzo fisico del Device
	 * @return
	 */
	public Integer getPhysicalAddress() { return physicalAddress; }
	public void setPhysicalAddress(Integer physicalAddress) { this.physicalAddress = physicalAddress; }
	
	/**
	 * Ritorna l'indice del blocco funzionale del device
	 * @return
	 */
	public Integer getFunctionalBlockIndex() { return functionalBlockIndex; }
	public void setFunctionalBlockIndex(Integer functionalBlockIndex) { this.functionalBlockIndex = functionalBlockIndex; }
	
	/**
	 * Ritorna il campo UP
	 * @return
	 */
	public Integer getUp() { return up; }
	public void setUp(Integer up) { this.up = up; }
	
	/**
	 * Ritorna il tipo di Device
	 * @return
	 */
	public Integer getDeviceType() { return deviceType; }
	public void setDeviceType(Integer deviceType) { this.deviceType = deviceType; }
	
	/**
	 * Ritorna la versione del Device
	 * @return
	 */
	public Integer getVersion() { return version; }
	public void setVersion(Integer version) { this.version = version; }
	
	/**
	 * Ritorna l'id corrispondente nella tabella degli RFDevices
	 * @return
	 */
	public Integer getIdRFDevices() { return idRFDevices; }
	public void setIdRFDevices(Integer idRFDevices) { this.idRFDevices = idRFDevices; }
}
