package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria SAI1 019422
 */
public class PanelDispositiviAllarmiTecniciAI_SAI1019422 extends PanelDispositiviAllarmiTecniciAI_SAI101942 {
}
