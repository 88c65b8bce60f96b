package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD_01942;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria CONV 01942
 */
public class PanelDispositiviAllarmiTecniciAD_CONV01942 extends PanelDispositiviAllarmiTecniciAD {

    /**
     * Uses the 01942 table; the CONV 019422 variant inherits it.
     */
    @Override
    protected DbTable createDbTable() {
        return new AllarmiTecniciTableAD_01942();
    }
}
