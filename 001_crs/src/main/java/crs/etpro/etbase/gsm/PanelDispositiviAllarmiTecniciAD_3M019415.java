package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria 3M 019415
 */
public class PanelDispositiviAllarmiTecniciAD_3M019415 extends PanelDispositiviAllarmiTecniciAD_BYME019415 {
}
