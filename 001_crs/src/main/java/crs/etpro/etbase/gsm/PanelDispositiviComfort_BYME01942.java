package crs.etpro.etbase.gsm;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria ByMe 01942
 */
public class PanelDispositiviComfort_BYME01942 extends PanelDispositiviComfort_BYME019413 {

    /**
     * 01942 and 019422 drop the voice labels and always use Unicode.
     */
    @Override
    protected boolean isGestEtichettaVocale() {
        return false;
    }

    @Override
    protected boolean isGestUnicode() {
        return true;
    }
}
