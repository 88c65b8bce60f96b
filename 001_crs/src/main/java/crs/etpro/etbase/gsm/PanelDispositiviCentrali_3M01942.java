package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria 3M 01942
 */
public class PanelDispositiviCentrali_3M01942 extends PanelDispositiviCentrali_BYME01942 {
}
