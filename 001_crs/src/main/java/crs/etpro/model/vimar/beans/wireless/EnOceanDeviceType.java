/*
 * Names two EnOcean device kinds, RELE and TASTO.
 */
package crs.etpro.model.vimar.beans.wireless;

public enum EnOceanDeviceType {
  RELE,
  TASTO
}
