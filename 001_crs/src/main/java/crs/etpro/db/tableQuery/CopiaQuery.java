/*
 * Carries a pair of old and new impianto ids and a pair of old and new row ids, along with sistema
 * and tabella integers, as a mutable bean with no logic.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CopiaQuery implements IGenericQuery {
	
	protected Integer idImpiantoOld;
	protected Integer idImpiantoNew;
	/**
	 * idOld and idNew are independent of the impianto pair. Nothing here ties the pairs together
	 * or checks that old and new values differ.
	 */
	protected Integer idOld;
	protected Integer idNew;
	protected Integer sistema;
	protected Integer tabella;
	
	public Integer getIdImpiantoOld() {
		return idImpiantoOld;
	}
	public void setIdImpiantoOld(Integer idImpiantoOld) {
		this.idImpiantoOld = idImpiantoOld;
	}
	public Integer getIdImpiantoNew() {
		return idImpiantoNew;
	}
	public void setIdImpiantoNew(Integer idImpiantoNew) {
		this.idImpiantoNew = idImpiantoNew;
	}
	public Integer getIdOld() {
		return idOld;
	}
	public void setIdOld(Integer idOld) {
		this.idOld = idOld;
	}
	public Integer getIdNew() {
		return idNew;
	}
	public void setIdNew(Integer idNew) {
		this.idNew = idNew;
	}
	public Integer getSistema() {
		return sistema;
	}
	public void setSistema(Integer sistema) {
		this.sistema = sistema;
	}
	public Integer getTabella() {
		return tabella;
	}
	public void setTabella(Integer tabella) {
		this.tabella = tabella;
	}
}
