package crs.etpro.etbase.sistemi.plant;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.plant.xml.HostRecord;

/**
 * Record per la tabella delle compatibilita' fra dispositivi
 *
 */
public class RecCompatibilitaDispositivi extends HostRecord{
  /** valore d'ID che indica un valore non valido */
  public static final int INVALID_ID = -1;
  /** ID del nodo radice */
  public static final int ROOT_ID    = 0;

  /** ID del tipo dispositivo comunicatore 1941 */
  public final static int ID_COMUNICATORE_1941 = 1;

  /** ID del tipo dispositivo comunicatore 1942 */
  public final static int ID_COMUNICATORE_1942 = 2;

  /** ID del tipo dispositivo comunicatore 1913 */
  public final static int ID_COMUNICATORE_1913 = 3;

  /** ID del tipo dispositivo interfaccia 1931 */
  public final static int ID_INTERFACCIA_1931 = 4;

  /** ID del tipo dispositivo interfaccia 1848 */
  public final static int ID_INTERFACCIA_1848 = 5;

  /** ID del tipo dispositivo automazione domestica 1942 */
  public final static int ID_AUTOMAZIONE_DOMESTICA_1942 = 6;

  /** ID del tipo dispositivo antiintrusione 1942 */
  public final static int ID_ANTINTRUSIONE_1942 = 7;

  /** ID del tipo dispositivo radioclima */
  public final static int ID_RADIOCLIMA = 8;

  /** ID del tipo dispositivo automazione domestica 1941 */
  public final static int ID_AUTOMAZIONE_DOMESTICA_1941 = 9;

  /** ID del tipo dispositivo antiintrusione 1941 */
  public final static int ID_ANTINTRUSIONE_1941 = 10;

  /** ID del tipo dispositivo Centrale By*Me LB */
  public final static int ID_CENTRALE_BYME = 11;

  /** ID del tipo dispositivo Touch Bianco e Nero by*me */
  public final static int ID_TOUCH_BW = 12;

  /** ID del tipo dispositivo Touch Colore by*me */
  public final static int ID_TOUCH_COLOR = 13;

  /** ID del tipo dispositivo Touch Colore (Energy) by*me */
  public final static int ID_TOUCH_COLOR_ENERGY = 14;

  /** ID dei pseudo-dispositivi ripetitori VTS8 */
  public final static int ID_TOUCH_COLOR_VTS8 = 15;

  /** ID dei pseudo-dispositivi ripetitori TS3M */
  public final static int ID_TOUCH_COLOR_TS3M = 16;

  /** ID del tipo dispositivo Centrale By*Me 3M */
  public final static int ID_CENTRALE_BYME_3M = 17;

  /** ID del tipo dispositivo Touch Colore VCB */
  public final static int ID_TOUCH_COLOR_VCB  = 18;



    /** ID della modalita' di numerazione non numerato **/
  public final static int NUMBERING_NONE = 0;

  /** ID della modalita' di numerazione per tipo **/
  public final static int NUMBERING_BY_TYPE = 1;


  /** ID della modalita' senza insert automatico **/
  public final static int NO_AUTO_INSERT = 0;

  /** ID della modalita' con insert automatico dopo l'insert di un dispositivo padre **/
  public final static int AUTO_INSERT_ON_PARENT_INSERT = 1;

  /** valore che indica un dispositivo senza limite */
  public final static int NO_LIMIT = -1;

  /** ID del dispositivo */
  public int id = INVALID_ID;

  /** ID del dispositivo padre */
  public int idPadre = INVALID_ID;

  /** descrizione del dispositivo */
  public String descrizione = null;

  /** id modulo del dispositivo */
  public int idModuloMaster = INVALID_ID;

  /** icona di default del dispositivo */
  public String iconaMini = null;

  /** Serve a dire se dispositivi alla stessa profondita' devono essere conteggiati come sottoindici separati quando sono della stessa tipologia */
  public int numberingMode = NUMBERING_NONE;
  /** Serve a dire se aggiungendo un dispositivo va aggiunto automaticamente un dispositivo di questa tipologia */
  public int autoInsertOnParentInsert = NO_AUTO_INSERT;
  /** Serve a dire il numero massimo di dispositivi di questa tipologia applicabile su un dispositivo di tipo Padre */
  public int maxDeviceCount = NO_LIMIT;
  /** Serve a dire il numero massimo di dispositivi di questa tipologia permessa sull'impianto */
  public int maxTypeCount = NO_LIMIT;
  /** Serve a dire il numero massimo di dispositivi di questa tipologia permessa sulla centrale */
  public int maxPlantCount = NO_LIMIT;

  /** La versione di dispositivo: distingue la variante semplice ( codiceVersione = null ) di un dispositivo da una variante complessa */
  public String codiceVersione = null;
  /** Serve a specificare varianti del dispositivo basate sulla lingua */
  public String lingua = null;

  /**
   * Every negative id is reported as INVALID_ID.
   */
  public int getId() {
      return id >= 0 ? id : INVALID_ID;
  }

    public int getIdPadre() {
        return idPadre >= 0 ? idPadre : INVALID_ID;
    }

    public String getDescrizione() {
        // The stored value is a translation key; an empty translation is treated as no
        // description.
        String desc = HostLang.getInstance().getTranslation(descrizione);
        // Empty strings become null, so callers only need a null check.
        return ((desc != null) && (desc.length() == 0)) ? null : desc;
    }

    public String getIconaMini() {
        String icona = iconaMini;
        return ((icona != null) && (icona.length() == 0)) ? null : icona;
    }

    public int getIdModuloMaster() {
        return idModuloMaster;
    }

    public int getNumberingMode() {
        return numberingMode;
    }

    public int getAutoInsertOnParentInsert() {
        return autoInsertOnParentInsert;
    }

    public int getMaxDeviceCount() {
        return maxDeviceCount;
    }

    public int getMaxTypeCount() {
        return maxTypeCount;
    }

    public int getMaxPlantCount() {
        return maxPlantCount;
    }

    public String getCodiceVersione() {
        return codiceVersione;
    }

    public String getLingua() {
        return lingua;
    }
    /**
     * May return null when the description is missing or translates to an empty string.
     */
    public String toString() {
       return getDescrizione();
    }
}
