/*
 * Comfort-device panel that inherits everything from CONV019413 except two flags: voice labels
 * off, Unicode on.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviComfort_CONV01942 extends PanelDispositiviComfort_CONV019413 {

  protected boolean isGestEtichettaVocale() {
    return false;
  }
  protected boolean isGestUnicode() {
    return true;
  }

}
