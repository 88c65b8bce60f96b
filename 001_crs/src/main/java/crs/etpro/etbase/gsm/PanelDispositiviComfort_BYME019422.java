package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria ByMe 019422
 */
public class PanelDispositiviComfort_BYME019422 extends PanelDispositiviComfort_BYME01942 {
}
