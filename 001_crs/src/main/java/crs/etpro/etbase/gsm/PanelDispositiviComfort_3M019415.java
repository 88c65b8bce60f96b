package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria 3M 019415
 */
public class PanelDispositiviComfort_3M019415 extends PanelDispositiviComfort_BYME019415 {
}
