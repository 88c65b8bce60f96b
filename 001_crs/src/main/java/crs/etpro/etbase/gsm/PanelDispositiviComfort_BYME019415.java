package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria ByMe 019415
 */
public class PanelDispositiviComfort_BYME019415 extends PanelDispositiviComfort_BYME019413 {
}
