package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD_01942;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo allarmi tecnici per libreria ByMe 01942
 */
public class PanelDispositiviAllarmiTecniciAD_BYME01942 extends PanelDispositiviAllarmiTecniciAD {

    /**
     * Uses the 01942 table; the 019422 and 3M variants inherit it unchanged.
     */
    @Override
    protected DbTable createDbTable() {
        return new AllarmiTecniciTableAD_01942();
    }
}
