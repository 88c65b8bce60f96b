/*
 * One node of a plant's device hierarchy: plant, node and parent IDs, a device type from the
 * compatibility table, a record ID and the module bound to the node. Setters reject out-of-range
 * values with translated exceptions and leave the field unchanged. Getters map out-of-range values
 * to INVALID_ID. validate() checks the whole record after direct field writes or construction.
 */
package crs.etpro.etbase.sistemi.plant;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.plant.xml.HostRecord;

/**
 * Record per la tabella con la struttura dell'impianto (la gerarchia dei dispositivi collegati)
 *
 */
public class RecStrutturaImpianto extends HostRecord{
  
  /** valore d'ID che indica un valore non valido */
  public static final int INVALID_ID = -1;
  
  /** ID del nodo radice */
  public static final int ROOT_ID = 0;

  /** ID dell'impianto */
  public int idImpianto 		  = INVALID_ID;

  /** ID del nodo
   *  @see RecStrutturaImpianto
   * */
  public int idNodo 			  = INVALID_ID;

  /** ID del padre del nodo 
   * @see RecStrutturaImpianto
   */
  public int idPadre 			  = INVALID_ID;

  /** Descrizione del nodo */
  public String descrizione 	= null;

  /** Tipo di dispositivo come gerarchia nella tabella COMPATIBILITADISPOSITIVI*/
  public int tipoDispositivo 	  = INVALID_ID;

  /** ID del record */
  public int idRecord			= INVALID_ID;

  /** istanza del modulo associato al nodo **/
  public FrmModulo modulo = null;


  /**
   * Yields node and type ROOT_ID with the other IDs invalid, so validate() fails until idImpianto
   * is set.
   */
  public RecStrutturaImpianto(){
    this(INVALID_ID, ROOT_ID, INVALID_ID, null, ROOT_ID, INVALID_ID, null);
  }


  /**
   * Assigns the IDs unchecked, apart from turning an empty description into null; call validate()
   * to enforce the ranges.
   */
  public RecStrutturaImpianto(int idImpianto, int idNodo, int idPadre,
                              String descrizione, int tipoDispositivo,
                              int record, FrmModulo modulo){
    this.idImpianto = idImpianto;
    this.idNodo = idNodo;
    this.idPadre = idPadre;
    this.setDescrizione(descrizione);
    this.tipoDispositivo = tipoDispositivo;
    this.idRecord = record;
    this.modulo = modulo;
  }

  public int getIdImpianto(){
    return idImpianto >= 0 ? idImpianto : INVALID_ID;
  }

  public int getIdNodo(){
    return idNodo >= 0 ? idNodo : INVALID_ID;
  }

  public int getIdPadre(){
    // -1 is a legal parent value, unlike the other IDs, and anything lower also reads as -1.
    return idPadre >= -1 ? idPadre : INVALID_ID;
  }

  public String getDescrizione(){
    return (descrizione != null) && (descrizione.length() == 0) ? null : descrizione;
  }

  public int getTipoDispositivo(){
    return tipoDispositivo >= 0 ? tipoDispositivo : INVALID_ID;
  }

  public int getIdRecord(){
    return idRecord >= 0 ? idRecord : INVALID_ID;
  }

  public FrmModulo getModulo(){
    return modulo;
  }

  public void setModulo(FrmModulo modulo){
    this.modulo = modulo;
  }

  public void setIdImpianto(int idImpianto) throws Exception{
    // Rejection throws with the currently held value as the message argument and leaves the field
    // as it was.
    if(idImpianto >= 0){
      this.idImpianto = idImpianto;
    }else{
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdImpianto", new Object[]{String.valueOf(this.idImpianto)}));
    }
  }

  public void setIdNodo(int idNodo) throws Exception{
    if(idNodo >= 0){
      this.idNodo = idNodo;
    }else{
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdNodo", new Object[]{String.valueOf(this.idNodo)}));
    }
  }

  public void setIdPadre(int idPadre) throws Exception{
    // Accepts -1, while -2 and below throw.
    if(idPadre >= -1){
      this.idPadre = idPadre;
    }else{
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdPadre", new Object[]{String.valueOf(this.idPadre)}));
    }
  }



  public void setDescrizione(String descrizione){
    // An empty string is stored as null, so getDescrizione() and toString() never return "".
    this.descrizione = ((descrizione != null) && (descrizione.length() == 0)) ? null : descrizione;
  }


  public void setTipoDispositivo(int tipoDisp) throws Exception{
    if(tipoDisp >= 0){
      this.tipoDispositivo = tipoDisp;
    }else{
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoTipoDispositivo", new Object[]{String.valueOf(this.tipoDispositivo)}));
    }
  }


  public void setIdRecord(int record) throws Exception{
    if(record >= 0){
      this.idRecord = record;
    }else{
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdRecord", new Object[]{String.valueOf(this.idRecord)}));
    }
  }

  /**
   * Checks the same ranges as the setters for plant, node, parent and type; idRecord and
   * descrizione are not checked.
   */
  public void validate() throws Exception{
    if(idImpianto < 0){
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdImpianto", new Object[]{String.valueOf(this.idImpianto)}));
    }
    if(idNodo < 0){
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdNodo", new Object[]{String.valueOf(this.idNodo)}));
    }
    if(idPadre < -1){
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoIdPadre", new Object[]{String.valueOf(this.idPadre)}));
    }
    if(tipoDispositivo < 0){
      throw new Exception(HostLang.getInstance().getTranslation("MsgErrNodoTipoDispositivo", new Object[]{String.valueOf(this.tipoDispositivo)}));
    }
  }

  public String toString(){
    // Returns the description, or null when there is none.
    return getDescrizione() != null ? getDescrizione() : null;
  }
}
