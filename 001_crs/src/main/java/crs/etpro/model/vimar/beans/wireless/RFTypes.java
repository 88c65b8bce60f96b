/*
 * Lists the RF device types with the code getValue returns; CENTRALE, TASTIERA and CONSOLE hold 0,
 * and some codes are shared by two constants.
 */
package crs.etpro.model.vimar.beans.wireless;

public enum RFTypes {

  CENTRALE(0x0),
  TELECOMANDO(0x4E2F),
  TASTIERA(0x0),
  CONSOLE(0x0),
  SENSORE_ALLAGAMENTO(0x4E22),
  SENSORE_IR(0x4E20),
  INGRESSO_SENSORE_IR(0x4E20),
  CONTATTO_MAGNETICO(0x4E21),
  CONTATTO_MAGNETICO_FINE_ALLARME(0x4E21),
  SIRENA(0x4E34);
  private final int m_value;

  private RFTypes(int intValue) {
    m_value = intValue;

  }

  public int getValue() {
    return m_value;
  }

}
