/*
 * Carries nullable values for the ZoneSai table's columns, with one getter and setter per field,
 * so callers can fill in only the columns they need before passing the object to the
 * IGenericQuery-based DAO layer. Every field starts as null.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Query class for the BO class ZoneSai
 */
public class ZoneSaiQuery implements IGenericQuery {

  protected Integer idZona;
  protected Integer idSistemaAntintrusione;
  protected Integer indice; 
  /**
   * descZona and etichettaZona are private while the other fields are protected, so a subclass can
   * reach these two only through their getters and setters.
   */
  private String descZona; 
  private String etichettaZona;
  /**
   * A boxed Boolean has three states: null when unset, true and false.
   */
  protected Boolean programmato;
  protected Boolean cancellato;

//**********************************************************************
// Getters
//**********************************************************************

  public Integer getIdZona() {return idZona;}
  public Integer getIdSistemaAntintrusione() {return idSistemaAntintrusione;}
  public Integer getIndice() {return indice;}
  public String getDescZona() {return descZona;}
  public String getEtichettaZona() {return etichettaZona;}
  public Boolean getProgrammato() {return programmato;}
  public Boolean getCancellato() {return cancellato;}
//**********************************************************************
// Setters
//**********************************************************************
  public void setIdZona(Integer _idZona) {idZona = _idZona;}
  public void setIdSistemaAntintrusione(Integer _idSistemaAntintrusione) {idSistemaAntintrusione = _idSistemaAntintrusione;}
  public void setIndice(Integer _indice) {indice = _indice;}
  public void setDescZona(String _descZona) {descZona = _descZona;}
  public void setEtichettaZona(String _etichettaZona) {etichettaZona = _etichettaZona;}
  public void setProgrammato(Boolean _programmato) {programmato = _programmato;}
  public void setCancellato(Boolean _cancellato) {cancellato = _cancellato;}
}
