package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria 3M 019413
 */
public class PanelDispositiviComfort_3M019413 extends PanelDispositiviComfort_BYME019413 {
}
