/*
 * Chronothermostat row extended with a configuration holder and an SMS label that lives only in
 * this object. Its constants give the limits and defaults for the two temperature thresholds and
 * the alarm delta, and the constructor applies those defaults.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Cronotermostati01913;

public class Cronotermostati01913Record extends Cronotermostati01913 implements IRecordConfig,
    IRecordIndice {

  public static final int COMANDO_ABILITA = 1;
  public static final int COMANDO_DISABILITA = 0;
  /**
   * Both thresholds allow 0..400. The lower one defaults to its minimum and the upper one to its
   * maximum, so a new record spans the full 0..400 range.
   */
  public static final int TEMP_TINF_MIN = 0;
  public static final int TEMP_TINF_MAX = 400;
  public static final int TEMP_TINF_DEF = TEMP_TINF_MIN;
  public static final int TEMP_TSUP_MIN = 0;
  public static final int TEMP_TSUP_MAX = 400;
  public static final int TEMP_TSUP_DEF = TEMP_TSUP_MAX;
  /**
   * The alarm delta allows 1..20 and defaults to 5.
   */
  public static final int DELTA_TEMP_ALARM_MIN = 1;
  public static final int DELTA_TEMP_ALARM_MAX = 20;
  public static final int DELTA_TEMP_ALARM_DEF = 5;

  private String etichettaSmsPred = null;

  private RecordConfig config = new RecordConfig();


  /**
   * Ids start at -1, the index at 0 and both alarm flags at 0, with the thresholds and delta at
   * the defaults above.
   */
  public Cronotermostati01913Record() {
    setIdCronotermostato(Integer.valueOf(-1));
    setIdComunicatore(Integer.valueOf(-1));
    setIndice(Integer.valueOf(0));
    setTempTinf(Integer.valueOf(TEMP_TINF_DEF));
    setTempTsup(Integer.valueOf(TEMP_TSUP_DEF));
    setDeltaTemp(Integer.valueOf(DELTA_TEMP_ALARM_DEF));
    setAllarmeTinf(Integer.valueOf(0));
    setAllarmeTsup(Integer.valueOf(0));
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
    return getDescCronotermostato();
  }

}
