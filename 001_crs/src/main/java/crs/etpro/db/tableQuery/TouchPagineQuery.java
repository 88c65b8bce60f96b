/*
 * Value holder implementing IGenericQuery for one page entry: its own id, a touch id, parent and
 * sibling references, a description and a type, all nullable and passed through unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchPagineQuery implements IGenericQuery {

	//TOUCH_PAGINE
	protected Integer idPagina;
	protected Integer idTouch;
	/**
	 * idPadre and idFratello are plain Integers with no existence or self-reference check, so a
	 * page can be given its own id as parent or sibling.
	 */
	protected Integer idPadre;
	protected Integer idFratello;
	private String descrizione;
	protected Integer tipo;
	
	public Integer getIdPagina() {
		return idPagina;
	}
	public void setIdPagina(Integer idPagina) {
		this.idPagina = idPagina;
	}
	public Integer getIdTouch() {
		return idTouch;
	}
	public void setIdTouch(Integer idTouch) {
		this.idTouch = idTouch;
	}
	public Integer getIdPadre() {
		return idPadre;
	}
	public void setIdPadre(Integer idPadre) {
		this.idPadre = idPadre;
	}
	public Integer getIdFratello() {
		return idFratello;
	}
	public void setIdFratello(Integer idFratello) {
		this.idFratello = idFratello;
	}
	public String getDescrizione() {
		return descrizione;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	public Integer getTipo() {
		return tipo;
	}
	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}
	
	

	
}
