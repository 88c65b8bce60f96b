/*
 * Holds one row of values as a mutable bean: an id with an idPadre value, descrizione and
 * iconaMini strings, the idModuloMaster link, numberingMode and autoInsertOnParentInsert settings,
 * three max count limits, and codiceVersione and lingua strings. Every accessor stores or returns
 * its value unchanged, and nothing is computed or validated here.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CompatibilitaDispositiviQuery implements IGenericQuery {

	protected Integer id;
	/**
	 * Stored independently of id. Nothing here checks it against any other entry or stops it from
	 * equalling id.
	 */
	protected Integer idPadre;
	private String descrizione;
	private String iconaMini;
	protected Integer idModuloMaster;
	protected Integer numberingMode;
	/**
	 * An Integer rather than a Boolean, so any number, and also null, can be stored. The class
	 * gives no mapping from these values to true or false.
	 */
	protected Integer autoInsertOnParentInsert;
	/**
	 * The three max count fields are not checked against each other, against zero or against
	 * negative numbers. A null means no value was set.
	 */
	protected Integer maxDeviceCount;
	protected Integer maxTypeCount;
	protected Integer maxPlantCount;
	private String codiceVersione;
	private String lingua;
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getIdPadre() {
		return idPadre;
	}

	public void setIdPadre(Integer idPadre) {
		this.idPadre = idPadre;
	}
	
	public String getDescrizione() {
		return descrizione;
	}
	
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getIconaMini() {
		return iconaMini;
	}

	public void setIconaMini(String iconaMini) {
		this.iconaMini = iconaMini;
	}
	
	public Integer getIdModuloMaster() {
		return idModuloMaster;
	}
	
	public void setIdModuloMaster(Integer idModuloMaster) {
		this.idModuloMaster = idModuloMaster;
	}

	public Integer getNumberingMode() {
		return numberingMode;
	}
	
	public void setNumberingMode(Integer numberingMode) {
		this.numberingMode = numberingMode;
	}
	
	public Integer getAutoInsertOnParentInsert() {
		return autoInsertOnParentInsert;
	}

	public void setAutoInsertOnParentInsert(Integer autoInsertOnParentInsert) {
		this.autoInsertOnParentInsert = autoInsertOnParentInsert;
	}

	public Integer getMaxDeviceCount() {
		return maxDeviceCount;
	}

	public void setMaxDeviceCount(Integer maxDeviceCount) {
		this.maxDeviceCount = maxDeviceCount;
	}

	public Integer getMaxTypeCount() {
		return maxTypeCount;
	}

	public void setMaxTypeCount(Integer maxTypeCount) {
		this.maxTypeCount = maxTypeCount;
	}

	public Integer getMaxPlantCount() {
		return maxPlantCount;
	}

	public void setMaxPlantCount(Integer maxPlantCount) {
		this.maxPlantCount = maxPlantCount;
	}

	public String getCodiceVersione() {
		return codiceVersione;
	}

	public void setCodiceVersione(String codiceVersione) {
		this.codiceVersione = codiceVersione;
	}

	public String getLingua() {
		return lingua;
	}

	public void setLingua(String lingua) {
		this.lingua = lingua;
	}
}
