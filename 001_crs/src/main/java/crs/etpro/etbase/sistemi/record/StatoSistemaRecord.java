/*
 * Extends the StatoSistema table record with defaults, a byte-array setter for the zone state and
 * a one-line text form.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.StatoSistema;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class StatoSistemaRecord extends StatoSistema implements IRecordCentrale {

  public static final String MSG_STATO_ZONE_NOT_VALID = "The value of 'statoZone' it isn't correct.";
  public static final int FIELD_STATO_ZONE_SIZE = 4;

  public void setDefault() {
      setChiaveStatoSistema(0);
      setZonaZero(0);
      setStatoZone("");
  }

  /**
   * Accepts exactly FIELD_STATO_ZONE_SIZE (4) bytes and stores them as text through
   * HexAsciiArrays.asString; any other length throws with MSG_STATO_ZONE_NOT_VALID, and a null
   * array fails on the length read.
   */
  public void setStatoZone(byte[] statoZoneArray) throws Exception {
      if (statoZoneArray.length!=FIELD_STATO_ZONE_SIZE)
          throw new Exception(MSG_STATO_ZONE_NOT_VALID);
      setStatoZone(HexAsciiArrays.asString(statoZoneArray,FIELD_STATO_ZONE_SIZE));
  }

  public String toString() {
    return "chiaveStatoSistema = "+getChiaveStatoSistema()+
                    "  zonaZero = "+getZonaZero()+
                    "  statoZone = "+getStatoZone();
  }

}
