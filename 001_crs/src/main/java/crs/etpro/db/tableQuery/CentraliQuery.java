package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one central unit.
 */
public class CentraliQuery implements IGenericQuery {
	
	
	
	
	
	/**
	 * All fields are nullable wrappers with no validation, so an unset value is not read as 0.
	 */
	protected Integer idCentrale;
	
	protected Integer idSistemaADomestica;
	
	protected Integer indice;
	
	private String descCentrale;
	
	/**
	 * area, linea and centrale are stored separately; no code here joins them into one address or
	 * checks their ranges.
	 */
	protected Integer area;
	
	protected Integer linea;
	
	protected Integer centrale;
	
	/**
	 * programmato and cancellato may be null; unboxing them in a condition throws
	 * NullPointerException.
	 */
	protected Boolean programmato;
	
	protected Boolean cancellato;

		

	/**
	 * Leaves every field null until the setters run.
	 */
	public CentraliQuery() {
		
		
	
	}
	



	/**
	 * @return the idCentrale
	 */
	public Integer getIdCentrale() {
		return idCentrale;
	}




	/**
	 * @param idCentrale the idCentrale to set
	 */
	public void setIdCentrale(Integer idCentrale) {
		this.idCentrale = idCentrale;
	}




	/**
	 * @return the idSistemaADomestica
	 */
	public Integer getIdSistemaADomestica() {
		return idSistemaADomestica;
	}




	/**
	 * @param idSistemaADomestica the idSistemaADomestica to set
	 */
	public void setIdSistemaADomestica(Integer idSistemaADomestica) {
		this.idSistemaADomestica = idSistemaADomestica;
	}




	/**
	 * @return the indice
	 */
	public Integer getIndice() {
		return indice;
	}




	/**
	 * @param indice the indice to set
	 */
	public void setIndice(Integer indice) {
		this.indice = indice;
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
	 * @return the area
	 */
	public Integer getArea() {
		return area;
	}




	/**
	 * @param area the area to set
	 */
	public void setArea(Integer area) {
		this.area = area;
	}




	/**
	 * @return the linea
	 */
	public Integer getLinea() {
		return linea;
	}




	/**
	 * @param linea the linea to set
	 */
	public void setLinea(Integer linea) {
		this.linea = linea;
	}




	/**
	 * @return the centrale
	 */
	public Integer getCentrale() {
		return centrale;
	}




	/**
	 * @param centrale the centrale to set
	 */
	public void setCentrale(Integer centrale) {
		this.centrale = centrale;
	}




	/**
	 * @return the programmato
	 */
	public Boolean getProgrammato() {
		return programmato;
	}




	/**
	 * @param programmato the programmato to set
	 */
	public void setProgrammato(Boolean programmato) {
		this.programmato = programmato;
	}




	/**
	 * @return the cancellato
	 */
	public Boolean getCancellato() {
		return cancellato;
	}




	/**
	 * @param cancellato the cancellato to set
	 */
	public void setCancellato(Boolean cancellato) {
		this.cancellato = cancellato;
	}


	

	
		

}
