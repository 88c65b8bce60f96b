package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.ComfortTable_BYME019413;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria ByMe 019413
 */
public class PanelDispositiviComfort_BYME019413 extends PanelDispositiviComfort {

    /**
     * Uses the 019413 comfort table, which the later ByMe and 3M panels inherit.
     */
    @Override
    protected DbTable createDbTable() {
        return new ComfortTable_BYME019413();
    }

    /**
     * Each zone takes 2 bytes; the subclasses keep this value.
     */
    @Override
    protected int getNByteZona() {
        return 2;
    }
}
