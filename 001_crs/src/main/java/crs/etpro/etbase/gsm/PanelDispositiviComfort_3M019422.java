package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria 3M 019422
 */
public class PanelDispositiviComfort_3M019422 extends PanelDispositiviComfort_BYME019422 {
}
