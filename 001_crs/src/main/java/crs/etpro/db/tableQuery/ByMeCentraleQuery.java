package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one ByMe central unit linked to an impianto.
 */
public class ByMeCentraleQuery implements IGenericQuery {
	
	
	
	
	
	/**
	 * All fields start null; the Integer ones are wrappers, so a missing value is not read as 0.
	 */
	protected Integer idCentraleByMe;
	
	protected Integer idImpianto;
	
	private String descCentrale;
	
	private String codiceVersione;
	
	/**
	 * database is an Integer, not a connection or a name; the shown code gives it no further
	 * meaning.
	 */
	protected Integer database ;

		

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public ByMeCentraleQuery() {
		
		
	
	}
	

	/**
	 * @return the idCentraleByMe
	 */
	public Integer getIdCentraleByMe() {
		return idCentraleByMe;
	}




	/**
	 * @param idCentraleByMe the idCentraleByMe to set
	 */
	public void setIdCentraleByMe(Integer idCentraleByMe) {
		this.idCentraleByMe = idCentraleByMe;
	}




	/**
	 * @return the idImpianto
	 */
	public Integer getIdImpianto() {
		return idImpianto;
	}




	/**
	 * @param idImpianto the idImpianto to set
	 */
	public void setIdImpianto(Integer idImpianto) {
		this.idImpianto = idImpianto;
	}




	/**
	 * @return the descCentrale
	 */
	public String getDescCentrale() {
		return descCentrale;
	}




	/**
	 * @param descCentrale the descCentrale to set
	 */
	public void setDescCentrale(String descCentrale) {
		this.descCentrale = descCentrale;
	}




	/**
	 * @return the codiceVersione
	 */
	public String getCodiceVersione() {
		return codiceVersione;
	}




	/**
	 * @param codiceVersione the codiceVersione to set
	 */
	public void setCodiceVersione(String codiceVersione) {
		this.codiceVersione = codiceVersione;
	}




	/**
	 * @return the database
	 */
	public Integer getDatabase() {
		return database;
	}




	/**
	 * @param database the database to set
	 */
	public void setDatabase(Integer database) {
		this.database = database;
	}
	



}
