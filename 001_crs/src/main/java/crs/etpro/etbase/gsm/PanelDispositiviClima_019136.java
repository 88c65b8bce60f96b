package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo clima per libreria ByMe 019136
 */
public class PanelDispositiviClima_019136 extends PanelDispositiviClima_01913 {
}
