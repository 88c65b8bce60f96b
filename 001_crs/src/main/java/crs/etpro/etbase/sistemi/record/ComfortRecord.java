/*
 * Comfort database row extended with a configuration holder and an SMS label that lives only in
 * this object. toString returns the comfort description.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Comfort;

public class ComfortRecord extends Comfort implements IRecordConfig, IRecordIndice {

  public static final String NOME_FILE_VOCALE = "Comfort";

  private String etichettaSmsPred = null;

  private RecordConfig config = new RecordConfig();


  /**
   * Ids, area, line, central unit and climatic zone start at -1, the index at 0 and both flags at
   * false, so a new record carries no references.
   */
  public ComfortRecord() {
    setIdComfort(Integer.valueOf(-1));
    setIdSistemaADomestica(Integer.valueOf(-1));
    setIndice(Integer.valueOf(0));
    setArea(Integer.valueOf(-1));
    setLinea(Integer.valueOf(-1));
    setCentrale(Integer.valueOf(-1));
    setZonaClimatica(Integer.valueOf(-1));
    setProgrammato(Boolean.FALSE);
    setCancellato(Boolean.FALSE);
  }


  public void setEtichettaSmsPred(String etichettaSms) {
    etichettaSmsPred = etichettaSms;
  }

  public String getEtichettaSmsPred() {
    return etichettaSmsPred;
  }

  public RecordConfig getConfig() {
    return config;
  }

  public void setConfig(RecordConfig config) {
    this.config = config;
  }

  // ridefinire solo per debug
  public String toString() {
    return getDescComfort();
  }

}
