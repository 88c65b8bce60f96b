/*
 * Reuses the BYME019412 groups panel unchanged and declares no members of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_3M019412 extends PanelDispositiviGruppi_BYME019412 {

}
