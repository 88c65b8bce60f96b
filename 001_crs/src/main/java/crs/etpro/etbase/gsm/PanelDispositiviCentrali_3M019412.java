package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria 3M 019412
 */
public class PanelDispositiviCentrali_3M019412 extends PanelDispositiviCentrali_BYME019412 {
}
