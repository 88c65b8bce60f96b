package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria 3M 019412
 */
public class PanelDispositiviComfort_3M019412 extends PanelDispositiviComfort_BYME019412 {
}
