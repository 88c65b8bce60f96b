package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria ByMe 01942
 */
public class PanelDispositiviCentrali_BYME01942 extends PanelDispositiviCentrali_BYME019413 {
}
