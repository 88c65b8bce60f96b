package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria 3M 01942
 */
public class PanelDispositiviComfort_3M01942 extends PanelDispositiviComfort_BYME01942 {
}
