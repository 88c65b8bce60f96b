package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAI_019415;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria SAI1 019415
 */
public class PanelDispositiviAllarmiTecniciAI_SAI1019415 extends PanelDispositiviAllarmiTecniciAI {

    /**
     * Uses the anti-intrusion 019415 technical alarm table.
     */
    @Override
    protected DbTable createDbTable() {
        return new AllarmiTecniciTableAI_019415();
    }

    /**
     * No user description handling for SAI1 019415.
     */
    @Override
    protected boolean isGestDescrizioneUtente() {
        return false;
    }
}
