/*
 * Reads and writes the two Radioclima SMS messages of a communicator over the GSM serial link, and
 * keeps the SMS table and its phone-number links matched to the device. The base-class hooks
 * supply the Radioclima text fields, the query on the current communicator and the mapping from
 * index to device id. importaDatiSms pulls the text and the recipients from the device into the
 * database, and configuraSms pushes the stored recipients back to it. getOtherPanelSms returns
 * null until initialize has run.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;
import crs.etpro.etbase.sistemi.record.Sms_numeriTelefonoRecord;

import java.util.List;

import javax.swing.JProgressBar;

/*
 *   Configurazione SMS Radioclima
 */
public class PanelParametriSmsRadioclima extends PanelParametriSms {

  /**
   * Value handed to the base class through getICheck.
   */
  private static final int I_CHECK = 3;

  /**
   * Filled by initialize from panel 3 of the module and returned by getOtherPanelSms; it stays
   * null before initialize.
   */
  private PanelDb  panelSms = null;

  //----------------------------------------------------------------------------
  public void initialize() {
    super.initialize();

    panelSms = frmModulo.getPanelDb(3);
  }

  //----------------------------------------------------------------------------
  public void  initPanel() throws Exception {
    super.initPanel();

    // Each filter column is paired with the label text at the same position: descSmsRadioclima
    // with labelDescSms and testoSmsRadioclima with labelTestoSms.
    mainPanel.setFilter(new String[] { "descSmsRadioclima", "testoSmsRadioclima" },
                        new String[] { labelDescSms.getText(), labelTestoSms.getText() });
    // Buttons 5 and 6 of the main panel are turned off for this configuration.
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
  }

  //----------------------------------------------------------------------------
  public IGenericQuery getQuery() {
    // Only the current communicator id narrows the query; the other arguments are left null or
    // false.
    return( getDbTable().getQuery(null, getCurrentIdComunicatore(), null, false) );
  }

  //----------------------------------------------------------------------------
  public String getDesc(SmsRecord recordSms) {
    return( recordSms.getDescSmsRadioclima() );
  }

  //----------------------------------------------------------------------------
  public String getTesto(SmsRecord recordSms) {
    return( recordSms.getTestoSmsRadioclima() );
  }

  //----------------------------------------------------------------------------
  public void setDesc   (SmsRecord recordSms, String text) {
    recordSms.setDescSmsRadioclima(text);
  }

  //----------------------------------------------------------------------------
  public void setTesto  (SmsRecord recordSms, String text) {
    // The new text goes through the record's config check together with the stored text, and
    // whatever check returns is what gets saved.
    recordSms.setTestoSmsRadioclima(recordSms.getConfig().check(text, recordSms.getTestoSmsRadioclima()));
  }

  //----------------------------------------------------------------------------
  public int existsSistemaRadio(SmsRecord recordSms) throws Exception {
    return( 2 );
  }

  //----------------------------------------------------------------------------
  public PanelDb getOtherPanelSms() {
    return( panelSms );
  }

  //----------------------------------------------------------------------------
  protected int getICheck() {
    return( I_CHECK );
  }

//------------------------------------------------------------------------------
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    importaDatiSms(indice, (SmsRecord)record, getCurrentIdComunicatore(), pb, npb);
    return( true );
  }

  //-------------------------------------------------------------------------
  protected void importaDatiSms(int indice, SmsRecord recSms, int idComunicatore, JProgressBar pb, int npb) throws Exception {
    // Fixed-message data is refreshed only when no index is given (a negative one), a record
    // exists and that record is not an event.
    boolean aggiornaMsgFissi = (indice < 0 && recSms != null && !recSms.getEvento());
    // Progress is split into three equal steps; with npb 10 each step adds 3, and integer division
    // drops the remaining 1.
    int     ipb              = npb / 3;

    if( recSms != null ) {
      // A given record's own index overrides the argument.
      indice = recSms.getIndice();
    }
    // Indices other than 8 and 9 map to id 0.
    byte idSMS = getIdFromIndex(indice);
    GsmMessage message1 = new GsmMessage((byte)0x39, (byte)0x3B);
    message1.add(idSMS);
    GsmSerial.writeMessage(message1);
    addpb(pb, ipb);

    // Inserisce se non esiste
    String testo = message1.getDatiResponse();
    // A missing record is created with defaults only for an index from 1 to the table's maximum.
    // Otherwise the device text read above is discarded and the recipient step is skipped.
    if( recSms == null && indice > 0 && indice <= getDbTable().getMaxRecords() ) {
      recSms = getDbTable().dbInsertWithDefault(idComunicatore, indice, GsmLang.getInstance());
    }

    if( recSms != null ) {
      recSms.setTestoSmsRadioclima(testo);
      getDbTable().dbUpdate(recSms);
    }
    addpb(pb, ipb);

    if( recSms != null ) {
      GsmMessage message2 = new GsmMessage((byte)0x3D, (byte)0x3F);
      message2.add(idSMS);
      GsmSerial.writeMessage(message2);

      // Old links are removed before the device list is read, so an exception in the loop leaves
      // only the numbers inserted up to that point.
      getSms_numeriTelefonoTable().dbDeleteBySms(recSms);
      String listaNumeri = message2.getDatiResponse();
      if( listaNumeri != null ) {
        // Each character of the response is one phone index, so a response of "13" links phone
        // indices 1 and 3. A non-digit character makes Integer.parseInt throw.
        for( int i = 0; i < listaNumeri.length(); i++ ) {
          NumeriTelefonoRecord recNumeriTelefono =
          getNumeriTelefonoTable().dbSelectByIndice(recSms.getIdComunicatore(),
                  Integer.parseInt(String.valueOf(listaNumeri.charAt(i))));
          // A device index with no matching phone record for this communicator stops the import.
          if( recNumeriTelefono == null ) {
            throw new Exception(GsmLang.getInstance().getTranslation("MsgNoIndiceTelefono",
                    new Object[] { String.valueOf(listaNumeri.charAt(i)) }));
          }
          getSms_numeriTelefonoTable().dbInsertNumero(recSms, recNumeriTelefono);
        }
      }
      if( aggiornaMsgFissi ) {
        // Reloads the links into listNumeriMsg before checkEdit, so the check sees the list that
        // was just written.
        listNumeriMsg = getSms_numeriTelefonoTable().dbSelectBySms(recSms);
        checkEdit(recSms);
      }
    }
    addpb(pb, ipb);
  }

  //-------------------------------------------------------------------------
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraSms(indice, (SmsRecord)record, pb, npb);
  }

  //-------------------------------------------------------------------------
  protected void configuraSms(int indice, SmsRecord recSms, JProgressBar pb, int npb) throws Exception {
    // Two progress steps: the delete, then the rewrite.
    int ipb = npb / 2;

    if( recSms != null ) {
      indice = recSms.getIndice();
    }
    byte idSMS = getIdFromIndex(indice);
    // The device's recipient list for this id is cleared first. If no links are stored, nothing
    // else is sent and the device is left with no recipients.
    GsmMessage messageDel = new GsmMessage((byte)0x3E);
    messageDel.add(idSMS);
    GsmSerial.writeMessage(messageDel);
    addpb(pb, ipb);

    List<Sms_numeriTelefonoRecord> listNumeri = getSms_numeriTelefonoTable().dbSelectBySms(recSms);
    if( listNumeri != null && listNumeri.size() > 0 ) {
      GsmMessage message = new GsmMessage((byte)0x3C);
      message.add(idSMS);
      for( Sms_numeriTelefonoRecord recNumero : listNumeri ) {
        NumeriTelefonoRecord recNumeriTelefono =
        getNumeriTelefonoTable().dbSelectById(recNumero.getIdNumeroTelefono());
        // This exception comes after the delete message has already been sent.
        if( recNumeriTelefono == null ) {
          throw new Exception(GsmLang.getInstance().getTranslation("MsgErrIdTelefono",
                  new Object[] { String.valueOf(recNumero.getIdNumeroTelefono()) }));
        }
        // Phone indices are sent as lowercase hex text, so index 10 goes out as "a" and index 3 as
        // "3".
        message.add(Integer.toHexString(recNumeriTelefono.getIndice().intValue()));
      }
      GsmSerial.writeMessage(message);
    }
    addpb(pb, ipb);
  }

  //-------------------------------------------------------------------------
  public byte  getIdFromIndex(int indice) {
    byte   idSMS = 0;
    // Example: index 8 gives 0x3A, index 9 gives 0x3B, and any other index gives 0.
    switch( indice ) {
      case 8:
        idSMS = 0x3A;
        break;
      case 9:
        idSMS = 0x3B;
        break;
    }
    return( idSMS );
  }

  //------------------------------------------------------------------------------
  public boolean  help() {
    return( true );
  }

}
