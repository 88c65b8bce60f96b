package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one SAI master key of a centrale; it implements IGenericQuery and every field is
 * a nullable wrapper, so a column left unset stays null.
 */
public class SaiMasterKeyQuery implements IGenericQuery {
	
	/**
	 * Enum ordinals give TRANSPONDER 0 and BADGE 1; the class never converts between them and
	 * tipoChiaveMaster.
	 */
	public enum TypeMasterKey {
		TRANSPONDER,
		BADGE
	}

	protected Integer idSaiMasterKey;
	protected Integer idCentraleByMe;
	protected Integer keyIndex;
	protected String keyCode;
	/**
	 * Stored as a plain Integer, so TypeMasterKey is never applied here and any value, including
	 * null, is accepted.
	 */
	protected Integer tipoChiaveMaster;
	/**
	 * Ritorna l'id corrispondente nella tabella dei SAI MasterKey
	 * @return
	 */
	public Integer getIdSaiMasterKey() { return idSaiMasterKey; }
	public void setIdSaiMasterKey(Integer idSaiMasterKey) { this.idSaiMasterKey = idSaiMasterKey; }
	
	/**
	 * Ritorna l'id corrispondente nella tabella della Centrale
	 * @return
	 */
	public Integer getIdCentraleByMe() { return idCentraleByMe;}
	public void setIdCentraleByMe(Integer idCentraleByMe) { this.idCentraleByMe = idCentraleByMe; }
	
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
	 * Ritorna il tipo di chiave master
	 * @return
	 */
	public Integer getTipoChiaveMaster() { return tipoChiaveMaster; }
	public void setTipoChiaveMaster(Integer tipoChiaveMaster) { this.tipoChiaveMaster = tipoChiaveMaster; }
	

	
}
