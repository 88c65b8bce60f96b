package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.CentraliTable_BYME019413;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo centrali per libreria ByMe 019413
 */
public class PanelDispositiviCentrali_BYME019413 extends PanelDispositiviCentrali {

    /**
     * Uses the 019413 table, which the 019415, 01942 and 019422 panels also inherit.
     */
    @Override
    protected DbTable createDbTable() {
        return new CentraliTable_BYME019413();
    }
}
