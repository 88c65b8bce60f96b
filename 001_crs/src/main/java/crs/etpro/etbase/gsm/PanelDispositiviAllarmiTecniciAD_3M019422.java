package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria 3M 019422
 */
public class PanelDispositiviAllarmiTecniciAD_3M019422 extends PanelDispositiviAllarmiTecniciAD_BYME019422 {
}
