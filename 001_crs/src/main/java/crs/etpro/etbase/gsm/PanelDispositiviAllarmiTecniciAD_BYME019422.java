package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria ByMe 019422
 */
public class PanelDispositiviAllarmiTecniciAD_BYME019422 extends PanelDispositiviAllarmiTecniciAD_BYME01942 {
}
