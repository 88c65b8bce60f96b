/*
 * Describes a comunicatore as a kind of SerialDevice. It reuses the inherited id, idImpianto and
 * device type, and adds codiceUtente, tamper, ridirezione, idNumeroTelefono, modalita,
 * puntoAccesso, indirizzo, lingua and three AR values. The constructor fixes the type and clears
 * the inherited ids, so a fresh instance starts with a known type and no identity.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.device.SerialDevice;

public class ComunicatoreQuery extends SerialDevice implements IGenericQuery {

	/**
	 * Type tag written into the inherited type during construction, so every instance built
	 * through the no-arg constructor carries it.
	 */
	public final static String SERIAL_DEVICE_TYPE = "Comunicatore";

	private String codiceUtente;
	protected Integer tamper;
	protected Integer ridirezione;
	protected Integer idNumeroTelefono;
	protected Integer modalita;
	protected Integer puntoAccesso;
	private String indirizzo;
	private String lingua;
	protected Integer allarmeAR;
	protected Integer tempoAssenzaAR;
	protected Integer tempoRipristinoAR;

	public ComunicatoreQuery() {
		super();
		super.setType(SERIAL_DEVICE_TYPE);
		// Reset after the superclass constructor runs, so whatever SerialDevice's constructor left
		// in id and idImpianto is replaced by null. These assignments cannot move above super(),
		// and dropping them would keep the inherited starting values.
		id = null;
		idImpianto = null;
	}

	/**
	 * No separate field backs this id. Both accessors delegate to the inherited getId and setId,
	 * so setIdComunicatore and setId change the same value.
	 */
	public Integer getIdComunicatore() {
		return super.getId();
	}

	public void setIdComunicatore(Integer idComunicatore) {
		super.setId(idComunicatore);
	}

	public String getCodiceUtente() {
		return codiceUtente;
	}

	public void setCodiceUtente(String codiceUtente) {
		this.codiceUtente = codiceUtente;
	}

	public Integer getTamper() {
		return tamper;
	}

	public void setTamper(Integer tamper) {
		this.tamper = tamper;
	}

	public Integer getRidirezione() {
		return ridirezione;
	}

	public void setRidirezione(Integer ridirezione) {
		this.ridirezione = ridirezione;
	}

	public Integer getIdNumeroTelefono() {
		return idNumeroTelefono;
	}

	public void setIdNumeroTelefono(Integer idNumeroTelefono) {
		this.idNumeroTelefono = idNumeroTelefono;
	}

	public Integer getModalita() {
		return modalita;
	}

	public void setModalita(Integer modalita) {
		this.modalita = modalita;
	}

	public Integer getPuntoAccesso() {
		return puntoAccesso;
	}

	public void setPuntoAccesso(Integer puntoAccesso) {
		this.puntoAccesso = puntoAccesso;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getLingua() {
		return lingua;
	}

	public void setLingua(String lingua) {
		this.lingua = lingua;
	}

	public Integer getAllarmeAR() {
		return allarmeAR;
	}

	public void setAllarmeAR(Integer allarmeAR) {
		this.allarmeAR = allarmeAR;
	}

	public Integer getTempoAssenzaAR() {
		return tempoAssenzaAR;
	}

	public void setTempoAssenzaAR(Integer tempoAssenzaAR) {
		this.tempoAssenzaAR = tempoAssenzaAR;
	}

	public Integer getTempoRipristinoAR() {
		return tempoRipristinoAR;
	}

	public void setTempoRipristinoAR(Integer tempoRipristinoAR) {
		this.tempoRipristinoAR = tempoRipristinoAR;
	}
}
