/*
 * Carries one scenario row as a plain bean of twelve nullable fields, each read and written
 * through its own getter and setter pair with no validation or conversion. Nothing is set on
 * construction, so every getter returns null until its setter is called, and no field depends on
 * another.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ScenariQuery implements IGenericQuery {
	
	
	protected Integer idScenario;
	protected Integer idSistemaADomestica;
	protected Integer indice;
	private String descScenario;
	private String etichettaVoce;
	private String etichettaSmsUtente;
	protected Integer area;
	protected Integer linea;
	protected Integer centrale;
	protected Integer identifScenario;
	/**
	 * These are Boolean wrappers rather than boolean, so each flag has three states: true, false,
	 * or null when never set. Unboxing a null into a primitive boolean throws
	 * NullPointerException.
	 */
	protected Boolean programmato;
	protected Boolean cancellato;
	
	

	/**
	 * Ritorna l'id corrispondente nella tabella degli Scenari
	 * @return
	 */
	public Integer getIdScenario() { return idScenario; }
	/**
	 * Each setter stores the reference as given; passing null puts the field back in its unset
	 * state.
	 */
	public void setIdScenario(Integer idScenario) { this.idScenario = idScenario; }
	
	/**
	 * Ritorna l'id corrispondente nella tabella dei SAI SistemaADomestica
	 * @return
	 */
	public Integer getIdSistemaADomestica() { return idSistemaADomestica; }
	public void setIdSistemaADomestica(Integer idSistemaADomestica) { this.idSistemaADomestica = idSistemaADomestica; }

	/**
	 * Ritorna l'indice dello Scenario
	 * @return
	 */
	public Integer getIndice() { return indice; }
	public void setIndice(Integer indice) { this.indice = indice; }
	
	/**
	 * These three text fields are private, unlike the protected ones, so subclasses reach them
	 * only through these accessors.
	 */
	public String getDescScenario() { return descScenario; }
	public void setDescScenario(String descScenario) { this.descScenario = descScenario; }

	public String getEtichettaVoce() { return etichettaVoce; }
	public void setEtichettaVoce(String etichettaVoce) { this.etichettaVoce = etichettaVoce; }

	public String getEtichettaSmsUtente() { return etichettaSmsUtente; }
	public void setEtichettaSmsUtente(String etichettaSmsUtente) { this.etichettaSmsUtente = etichettaSmsUtente; }

	public Integer getArea() { return area; }
	public void setArea(Integer area) { this.area = area; }
	
	public Integer getLinea() { return linea; }
	public void setLinea(Integer linea) { this.linea = linea; }
	
	public Integer getCentrale() { return centrale; }
	public void setCentrale(Integer centrale) { this.centrale = centrale; }

	public Integer getIdentifScenario() { return identifScenario; }
	public void setIdentifScenario(Integer identifScenario) { this.identifScenario = identifScenario; }

	public Boolean getProgrammato() { return programmato; }
	public void setProgrammato(Boolean programmato) { this.programmato = programmato; }

	public Boolean getCancellato() { return cancellato; }
	public void setCancellato(Boolean cancellato) { this.cancellato = cancellato; }
	
	
}
