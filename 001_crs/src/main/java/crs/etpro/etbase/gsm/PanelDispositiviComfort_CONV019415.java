/*
 * Reuses the CONV019413 comfort-device panel unchanged and declares no members of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviComfort_CONV019415 extends PanelDispositiviComfort_CONV019413 {

}
