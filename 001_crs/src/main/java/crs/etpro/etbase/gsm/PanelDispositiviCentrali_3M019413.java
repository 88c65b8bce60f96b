package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria 3M 019413
 */
public class PanelDispositiviCentrali_3M019413 extends PanelDispositiviCentrali_BYME019413 {
}
