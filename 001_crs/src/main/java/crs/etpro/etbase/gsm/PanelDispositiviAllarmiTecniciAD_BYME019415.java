package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD_019415;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria ByMe 019415
 */
public class PanelDispositiviAllarmiTecniciAD_BYME019415 extends PanelDispositiviAllarmiTecniciAD {

    /**
     * Uses the 019415 technical alarm table; the 3M 019415 variant inherits it.
     */
    @Override
    protected DbTable createDbTable() {
        return new AllarmiTecniciTableAD_019415();
    }

    /**
     * Turns off user description handling for 019415 technical alarms.
     */
    @Override
    protected boolean isGestDescrizioneUtente() {
        return false;
    }
}
