/*
 * Lists the EnOcean device types with the code getValue returns: RELE holds 0x4E2D, every other
 * constant 0x4E33, so that code alone cannot tell them apart.
 */
package crs.etpro.model.vimar.beans.wireless;

public enum EnOceanTypes {

  TASTO_PER_ON_OFF_SINISTRO(0x4E33),
  TASTO_PER_DIMMER_SINISTRO(0x4E33),
  TASTO_PER_TAPPARELLA_SINISTRO(0x4E33),
  COMANDO_SCENARIO_SINISTRO(0x4E33),
  RELE(0x4E2D),
  TASTO_PER_ON_OFF_DESTRO(0x4E33),
  TASTO_PER_DIMMER_DESTRO(0x4E33),
  TASTO_PER_TAPPARELLA_DESTRO(0x4E33),
  COMANDO_SCENARIO_DESTRO(0x4E33);
  private final int m_value;

  private EnOceanTypes(int intValue) {
    m_value = intValue;

  }

  public int getValue() {
    return m_value;
  }

}
