/*
 * Configures SMS messages for 01913 modules with text editing off and preview on. initValueTable
 * builds each preview in order: the table's own preview, then for message index 4 the SMS label of
 * the communicator's first digital input, then the device address read fresh from the communicator
 * table.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IngressiDigitaliRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IngressiDigitaliTable;
import crs.etpro.etbase.sistemi.table.SmsTable_01913;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.util.List;

/*
*     Configurazione SMS per moduli 01913
*/
public class PanelParametriSms_01913 extends PanelParametriSms {

  /**
   * Static, so one table object serves every instance of this panel.
   */
  private static ComunicatoreTable tblComunicatore = new ComunicatoreTable();

  //------------------------------------------------------------------------------
  protected DbTable createDbTable() {
    return( new SmsTable_01913() );
  }

  //------------------------------------------------------------------------------
  public SmsTable_01913  getDbTable() {
    // The cast holds because createDbTable supplies an SmsTable_01913.
    return( (SmsTable_01913)super.getDbTable() );
  }

  //---------------------------------------------------------------------------
  protected boolean isGestTesto() {
    return( false );
  }

  //---------------------------------------------------------------------------
  protected boolean isGestAnteprima() {
    return( true );
  }

  //-------------------------------------------------------------------------
  public String getHintDesc() {
    return( GsmLang.getInstance().getTranslation("HintDescAllarmeSms") );
  }

  // Visualizza l'indirizzo del dispositivo in coda al messaggio
  //-------------------------------------------------------------------------
  public void initValueTable(List<? extends IGenericRecord> list) throws Exception {
    String indirizzo = null;
    // The address stays null when there is no GSM panel, no current communicator or no matching
    // row, and then nothing is appended.
    if( panelGsm != null ) {
      ComunicatoreRecord recordCom = (ComunicatoreRecord)panelGsm.getCurrentRecord();
      if( recordCom != null ) {
        // Rilegge il comunicatore dalla tabella per ottenerne l'indirizzo
        recordCom = tblComunicatore.dbSelectById(recordCom.getObject().getIdComunicatore());
        indirizzo = recordCom != null ? recordCom.getObject().getIndirizzo() : null;
      }
    }
    initValueTable(list, indirizzo);
  }

  //-------------------------------------------------------------------------
  public void initValueTable(List<? extends IGenericRecord> list, String indirizzo) throws Exception {
    if( list != null ) {
      // Unchecked cast: each element is expected to be an SmsRecord.
      for( SmsRecord record : (List<SmsRecord>)(List)list ) {
        getDbTable().setPreviewSms(record, GsmLang.getInstance());
        // Per il messaggio 4, aggiunge l'etichetta dell'ingresso utente
        if( getIdFromIndex(record.getIndice().intValue()) == 52 ) {
          try {
            IngressiDigitaliTable tblIngressi = new IngressiDigitaliTable();
            List<IngressiDigitaliRecord> listIngressi = tblIngressi.dbSelectByComunicatore(record.getIdComunicatore());
            // Only the first input returned for the communicator is used; an empty or null list
            // adds nothing.
            IngressiDigitaliRecord recIngresso = listIngressi != null && listIngressi.size() > 0 ? listIngressi.get(0) : null;
            if( recIngresso != null && recIngresso.getEtichettaSmsUtente() != null ) {
              record.concatPreviewSms(recIngresso.getEtichettaSmsUtente());
              record.concatPreviewSms("\n");  // Nuova riga
            }
          } catch( Exception ex ) {
            HostMsg.showError(ex);
          }
        }
        if( indirizzo != null ) {
          record.concatPreviewSms(indirizzo);
        }
      }
    }
  }

  //-------------------------------------------------------------------------
  public byte  getIdFromIndex(int indice) {
    byte   idSMS = 0;
    // Indices 1 to 4 map to 49 to 52 in order; any other index gives 0.
    switch( indice ) {
      case 1:
        idSMS = 49;
        break;
      case 2:
        idSMS = 50;
        break;
      case 3:
        idSMS = 51;
        break;
      case 4:
        idSMS = 52;
        break;
    }
    return( idSMS );
  }

}
