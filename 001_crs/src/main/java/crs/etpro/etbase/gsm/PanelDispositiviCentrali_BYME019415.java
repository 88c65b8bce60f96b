package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria ByMe 019415
 */
public class PanelDispositiviCentrali_BYME019415 extends PanelDispositiviCentrali_BYME019413 {
}
