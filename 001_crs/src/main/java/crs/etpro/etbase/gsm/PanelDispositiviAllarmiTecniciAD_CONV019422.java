package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria CONV 019422
 */
public class PanelDispositiviAllarmiTecniciAD_CONV019422 extends PanelDispositiviAllarmiTecniciAD_CONV01942 {
}
