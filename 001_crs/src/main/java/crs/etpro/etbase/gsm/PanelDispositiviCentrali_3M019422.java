package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria 3M 019422
 */
public class PanelDispositiviCentrali_3M019422 extends PanelDispositiviCentrali_BYME019422 {
}
