package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria ByMe 019422
 */
public class PanelDispositiviCentrali_BYME019422 extends PanelDispositiviCentrali_BYME01942 {
}
