/*
 * Carries one comfort entry as a mutable bean: its own id, the idSistemaADomestica it belongs to,
 * an indice, three text labels, the area, linea, centrale and zonaClimatica integers, and the
 * programmato and cancellato Boolean values. Getters and setters only pass values through, with no
 * checks or defaults.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ComfortQuery implements IGenericQuery {
	
	protected Integer idComfort;
	protected Integer idSistemaADomestica;
	protected Integer indice;
	/**
	 * The String fields are private while the numeric ones are protected, so subclasses can touch
	 * the numbers directly but must go through the accessors for the text.
	 */
	private String descComfort;
	private String etichettaVoce;
	private String etichettaSmsUtente;
	protected Integer area;
	protected Integer linea;
	protected Integer centrale;
	protected Integer zonaClimatica;
	/**
	 * A boxed Boolean allows a third null state besides true and false. Unboxing a null from
	 * getProgrammato or getCancellato into a boolean throws NullPointerException.
	 */
	protected Boolean programmato;
	protected Boolean cancellato;
	
	
	public Integer getIdComfort() {
		return idComfort;
	}
	
	public void setIdComfort(Integer idComfort) {
		this.idComfort = idComfort;
	}
	
	public Integer getIdSistemaADomestica() {
		return idSistemaADomestica;
	}
	
	public void setIdSistemaADomestica(Integer idSistemaADomestica) {
		this.idSistemaADomestica = idSistemaADomestica;
	}
	
	public Integer getIndice() {
		return indice;
	}

	public void setIndice(Integer indice) {
		this.indice = indice;
	}
	
	public String getDescComfort() {
		return descComfort;
	}
	
	public void setDescComfort(String descComfort) {
		this.descComfort = descComfort;
	}

	public String getEtichettaVoce() {
		return etichettaVoce;
	}

	public void setEtichettaVoce(String etichettaVoce) {
		this.etichettaVoce = etichettaVoce;
	}

	public String getEtichettaSmsUtente() {
		return etichettaSmsUtente;
	}

	public void setEtichettaSmsUtente(String etichettaSmsUtente) {
		this.etichettaSmsUtente = etichettaSmsUtente;
	}

	public Integer getArea() {
		return area;
	}

	public void setArea(Integer area) {
		this.area = area;
	}

	public Integer getLinea() {
		return linea;
	}

	public void setLinea(Integer linea) {
		this.linea = linea;
	}

	public Integer getCentrale() {
		return centrale;
	}

	public void setCentrale(Integer centrale) {
		this.centrale = centrale;
	}

	public Integer getZonaClimatica() {
		return zonaClimatica;
	}

	public void setZonaClimatica(Integer zonaClimatica) {
		this.zonaClimatica = zonaClimatica;
	}
	
	public Boolean getProgrammato() {
		return programmato;
	}

	public void setProgrammato(Boolean programmato) {
		this.programmato = programmato;
	}

	public Boolean getCancellato() {
		return cancellato;
	}

	public void setCancellato(Boolean cancellato) {
		this.cancellato = cancellato;
	}
	
}
