package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAI_01942;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria SAI1 01942
 */
public class PanelDispositiviAllarmiTecniciAI_SAI101942 extends PanelDispositiviAllarmiTecniciAI {

    /**
     * Uses the 01942 anti-intrusion table; SAI1 019422 inherits it.
     */
    @Override
    protected DbTable createDbTable() {
        return new AllarmiTecniciTableAI_01942();
    }
}
