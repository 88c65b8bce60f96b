/*
 * Group row with an SMS label, a status and a RecordConfig added; its constructor sets ids and
 * location fields to -1 and the flags to false.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Gruppi;

public class GruppiRecord extends Gruppi implements IRecordConfig, IRecordIndice {

  public static final String NOME_FILE_VOCALE = "Gruppo";

  private String etichettaSmsPred = null;

  /**
   * -1 until setStato is called.
   */
  private int stato = -1;

  private RecordConfig config = new RecordConfig();

  public GruppiRecord() {
    super();

    setIdGruppo(-1);
    setIdSistemaADomestica(-1);
    // The index starts at 0, unlike the other numeric fields, which start at -1.
    setIndice(0);
    setArea(-1);
    setLinea(-1);
    setCentrale(-1);
    setGruppo(-1);
    setProgrammato(false);
    setCancellato(false);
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

  /**
   * Uses the group description, so it shows whatever that holds, including null.
   */
  public String toString() {
    return getDescGruppo();
  }

}
