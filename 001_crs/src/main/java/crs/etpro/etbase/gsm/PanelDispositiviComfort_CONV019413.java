package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.ComfortTable_CONV019413;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria CONV 019413
 */
public class PanelDispositiviComfort_CONV019413 extends PanelDispositiviComfort {

    /**
     * Uses the CONV 019413 table; the other settings come from the base panel.
     */
    @Override
    protected DbTable createDbTable() {
        return new ComfortTable_CONV019413();
    }
}
