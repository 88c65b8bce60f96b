package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria 3M 019415
 */
public class PanelDispositiviCentrali_3M019415 extends PanelDispositiviCentrali_BYME019415 {
}
