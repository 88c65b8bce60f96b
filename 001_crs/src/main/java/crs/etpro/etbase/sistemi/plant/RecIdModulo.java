package crs.etpro.etbase.sistemi.plant;

import crs.etpro.etbase.sistemi.plant.xml.HostRecord;

import java.util.Vector;

/**
 * Classe per il record idmodulo, usato per riferire i moduli di un dispositivo
 *
 */
public class RecIdModulo extends HostRecord{
  public int id;
  /**
   * Stays null until it is filled in; it is not created empty.
   */
  public Vector idmoduli = null;
  /**
   * -1 means no priority has been set.
   */
  public int priorita = -1;

  public RecIdModulo() {
    this(-1);
  }

  public RecIdModulo(int id) {
    this.id = id;
  }
}
