package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.CentraliTable_BYME019412;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria ByMe 019412
 */
public class PanelDispositiviCentrali_BYME019412 extends PanelDispositiviCentrali {

    /**
     * Only the 019412 library has its own centrali table; 3M 019412 inherits it.
     */
    @Override
    protected DbTable createDbTable() {
        return new CentraliTable_BYME019412();
    }
}
