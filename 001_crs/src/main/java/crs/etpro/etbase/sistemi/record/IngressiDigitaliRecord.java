/*
 * Digital input row with an SMS label, a status and a RecordConfig added. Its constructor gives a
 * new input the enable command, the ALLARME_CHIUSO alarm, activation and deactivation times of 1,
 * and -1 ids and status. toString shows the input description.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.IngressiDigitali;

public class IngressiDigitaliRecord extends IngressiDigitali implements IRecordConfig, IRecordIndice {
  public static final int COMANDO_ABILITA    = 1;
  public static final int COMANDO_DISABILITA = 0;
  public static final int ALLARME_APERTO     = 1;
  public static final int ALLARME_CHIUSO     = 2;
  /**
   * Used for both the activation and the deactivation time of a new input.
   */
  public static final double TEMPO_DEFAULT   = 1;

  public static final String NOME_FILE_VOCALE = "Contatto";

  private String etichettaSmsPred = null;

  /**
   * -1 marks an unset status; the constructor sets it again through setStato.
   */
  private int stato = -1;

  private RecordConfig config = new RecordConfig();

  public IngressiDigitaliRecord() {
    super();

    setIdIngresso(-1);
    setIdComunicatore(-1);
    setComando(COMANDO_ABILITA);
    setAllarme(ALLARME_CHIUSO);
    setTempoAttivazione(TEMPO_DEFAULT);
    setTempoDisattivazione(TEMPO_DEFAULT);
    setIdVocale(-1);
    setIdSms(-1);
    setStato(-1);
  }

  public void setEtichettaSmsPred(final String etichettaSms) {
    etichettaSmsPred = etichettaSms;
  }

  public String getEtichettaSmsPred() {
    return etichettaSmsPred;
  }

  public void setStato(final int stato) {
    this.stato = stato;
  }

  public int getStato() {
    return stato;
  }

  public RecordConfig getConfig() {
    return config;
  }

  public void setConfig(final RecordConfig config) {
    this.config = config;
  }

  public String toString() {
    return getDescIngresso();
  }

}
