/*
 * Extends the Sms table record with an edit-mode code, a preview text built by concatenation, an
 * XML id and a RecordConfig. The constructors set id -1, event true, index 0 and MODIFICA_TUTTO,
 * with the communicator id given or -1.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Sms;

public class SmsRecord extends Sms implements IRecordConfig, IRecordIndice {

  /**
   * Values for setTipoModifica; the constructor starts every record at MODIFICA_TUTTO.
   */
  public static final int MODIFICA_TUTTO = 0;
  public static final int MODIFICA_TESTO = 1;
  public static final int NON_MODIFICA = 2;

  private String previewSms = null;
  private int idXml = -1;
  private RecordConfig config = new RecordConfig();

  public SmsRecord() {
      this(-1);
  }

  public SmsRecord(int idComunicatore) {
      super();
      setIdSms(-1);
      setIdComunicatore(idComunicatore);
      setTipoModifica(MODIFICA_TUTTO);
      setEvento(true);
      setIndice(0);
  }

  public String getPreviewSms() {
      return this.previewSms;
  }

  public void setPreviewSms(String value) {
      this.previewSms = value;
  }

  /**
   * A null value is ignored; otherwise the preview starts from an empty string when unset, so
   * appending ab then c gives abc rather than nullabc.
   */
  public void concatPreviewSms(String value) {
      if (value!=null) {
          if (this.previewSms==null)
              this.previewSms = "";
          this.previewSms += value;
      }
  }

  public int getIdXml() {
      return this.idXml;
  }

  public void setIdXml(int value) {
      this.idXml = value;
  }

  public RecordConfig getConfig() {
      return this.config;
  }

  public void setConfig(RecordConfig config) {
      this.config = config;
  }

  /**
   * Text form is the SMS description alone.
   */
  public String toString() {
      return getDescSms();
  }

}
