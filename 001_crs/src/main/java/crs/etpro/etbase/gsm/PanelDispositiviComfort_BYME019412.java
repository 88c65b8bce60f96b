package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.ComfortTable_BYME019412;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo Comfort per libreria ByMe 019412
 */
public class PanelDispositiviComfort_BYME019412 extends PanelDispositiviComfort {

    /**
     * Uses the 019412 comfort table; 3M 019412 inherits it.
     */
    @Override
    protected DbTable createDbTable() {
        return new ComfortTable_BYME019412();
    }

    /**
     * Each zone takes 2 bytes for this library.
     */
    @Override
    protected int getNByteZona() {
        return 2;
    }
}
