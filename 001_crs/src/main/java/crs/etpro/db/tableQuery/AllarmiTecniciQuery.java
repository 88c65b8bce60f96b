package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one technical alarm; it implements IGenericQuery and keeps only state, with no
 * validation in any setter.
 */
public class AllarmiTecniciQuery implements IGenericQuery {
	
	
	
	
	
	/**
	 * Every field is a wrapper type left null until set, so a column that was never filled stays
	 * distinct from zero or false.
	 */
	protected Integer idAllarmeTecnico;
	
	protected Integer idComunicatore;
	
	/**
	 * Both system ids are plain nullable Integers; nothing here enforces that either one, or both,
	 * are present.
	 */
	protected Integer idSistemaAntintrusione;
	
	protected Integer idSistemaADomestica;
	
	protected Integer indice;
	
	private String descAllarme;
	
	private String descAllarmeUtente;
	
	/**
	 * gruppoNum and gruppoHex are separate fields and no code keeps them consistent, so a caller
	 * that sets one must also set the other.
	 */
	protected Integer gruppoNum;
	
	private String gruppoHex;
	
	/**
	 * The Boolean flags may be null; unboxing them into a boolean condition throws
	 * NullPointerException.
	 */
	protected Boolean programmato;
	
	protected Boolean cancellato;
	
	

	/**
	 * The no-argument constructor leaves every field null.
	 */
	public AllarmiTecniciQuery() {
		
		
	
	}
	


	/**
	 * @return the idAllarmeTecnico
	 */
	public Integer getIdAllarmeTecnico() {
		return idAllarmeTecnico;
	}



	/**
	 * @param idAllarmeTecnico the idAllarmeTecnico to set
	 */
	public void setIdAllarmeTecnico(Integer idAllarmeTecnico) {
		this.idAllarmeTecnico = idAllarmeTecnico;
	}



	/**
	 * @return the idComunicatore
	 */
	public Integer getIdComunicatore() {
		return idComunicatore;
	}



	/**
	 * @param idComunicatore the idComunicatore to set
	 */
	public void setIdComunicatore(Integer idComunicatore) {
		this.idComunicatore = idComunicatore;
	}



	/**
	 * @return the idSistemaAntintrusione
	 */
	public Integer getIdSistemaAntintrusione() {
		return idSistemaAntintrusione;
	}



	/**
	 * @param idSistemaAntintrusione the idSistemaAntintrusione to set
	 */
	public void setIdSistemaAntintrusione(Integer idSistemaAntintrusione) {
		this.idSistemaAntintrusione = idSistemaAntintrusione;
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
	 * @return the descAllarme
	 */
	public String getDescAllarme() {
		return descAllarme;
	}



	/**
	 * @param descAllarme the descAllarme to set
	 */
	public void setDescAllarme(String descAllarme) {
		this.descAllarme = descAllarme;
	}



	/**
	 * @return the descAllarmeUtente
	 */
	public String getDescAllarmeUtente() {
		return descAllarmeUtente;
	}



	/**
	 * @param descAllarmeUtente the descAllarmeUtente to set
	 */
	public void setDescAllarmeUtente(String descAllarmeUtente) {
		this.descAllarmeUtente = descAllarmeUtente;
	}



	/**
	 * @return the gruppoNum
	 */
	public Integer getGruppoNum() {
		return gruppoNum;
	}



	/**
	 * @param gruppoNum the gruppoNum to set
	 */
	public void setGruppoNum(Integer gruppoNum) {
		this.gruppoNum = gruppoNum;
	}



	/**
	 * @return the gruppoHex
	 */
	public String getGruppoHex() {
		return gruppoHex;
	}



	/**
	 * @param gruppoHex the gruppoHex to set
	 */
	public void setGruppoHex(String gruppoHex) {
		this.gruppoHex = gruppoHex;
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
