package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD_019415;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria CONV 019415
 */
public class PanelDispositiviAllarmiTecniciAD_CONV019415 extends PanelDispositiviAllarmiTecniciAD {

    /**
     * Uses the same 019415 table as the ByMe variant, but extends the base panel directly.
     */
    @Override
    protected DbTable createDbTable() {
        return new AllarmiTecniciTableAD_019415();
    }

    /**
     * Like the ByMe 019415 panel, no user description handling.
     */
    @Override
    protected boolean isGestDescrizioneUtente() {
        return false;
    }
}
