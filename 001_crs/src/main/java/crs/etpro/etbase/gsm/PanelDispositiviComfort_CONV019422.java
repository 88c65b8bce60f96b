/*
 * Reuses the CONV01942 panel unchanged, so it keeps that panel's two overridden flags.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviComfort_CONV019422 extends PanelDispositiviComfort_CONV01942 {

}
