/*
 * Holds optional filter values for the Vocali_numeriTelefono table in three nullable Integer
 * fields, each with a plain getter and setter pair. An instance goes to the generic DAO layer
 * through the IGenericQuery interface, the way the Dao classes in this package pass their own
 * query types.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Query class for the BO class Vocali_numeriTelefono
 */
public class Vocali_numeriTelefonoQuery implements IGenericQuery {

  /**
   * All three fields start as null, and because they are boxed Integers an unset value stays
   * distinct from zero.
   */
  protected Integer idVocali_numeriTelefono;
  protected Integer idNumeroTelefono;
  protected Integer idVocale_vocali; 

//**********************************************************************
// Getters
//**********************************************************************

  public Integer getIdVocali_numeriTelefono() {return idVocali_numeriTelefono;}
  public Integer getIdNumeroTelefono() {return idNumeroTelefono;}
  public Integer getIdVocale_vocali() {return idVocale_vocali;}

//**********************************************************************
// Setters
//**********************************************************************
  public void setIdVocali_numeriTelefono(Integer _idVocali_numeriTelefono) {idVocali_numeriTelefono = _idVocali_numeriTelefono;}
  public void setIdNumeroTelefono(Integer _idNumeroTelefono) {idNumeroTelefono = _idNumeroTelefono;}
  public void setIdVocale_vocali(Integer _idVocale_vocali) {idVocale_vocali = _idVocale_vocali;}

}
