/*
 * Configures SMS messages for 01942 modules. Records come from SmsTable_01942, text editing is
 * off, and the description hint is the group one.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SmsTable_01942;

/*
*     Configurazione SMS per moduli 01942
*/
public class PanelParametriSms_01942 extends PanelParametriSms {

  //------------------------------------------------------------------------------
  protected DbTable createDbTable() {
    return( new SmsTable_01942() );
  }

  //---------------------------------------------------------------------------
  protected boolean isGestTesto() {
    return( false );
  }

  //-------------------------------------------------------------------------
  public String getHintDesc() {
    return( GsmLang.getInstance().getTranslation("HintDescGruppoSms") );
  }

  //-------------------------------------------------------------------------
  public byte  getIdFromIndex(int indice) {
    byte   idSMS = 0;
    // Indices 1 to 3 map to 49 to 51; any other index, including 4, gives 0.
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
    }
    return( idSMS );
  }

}
