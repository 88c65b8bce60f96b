package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria 3M 01942
 */
public class PanelDispositiviAllarmiTecniciAD_3M01942 extends PanelDispositiviAllarmiTecniciAD_BYME01942 {
}
