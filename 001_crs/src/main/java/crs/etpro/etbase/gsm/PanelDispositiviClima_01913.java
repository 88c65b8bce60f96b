/*
 * Supplies the clima device panel with its table for the 01913 library, and takes the Unicode
 * setting from the communicator parameters.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.Cronotermostati01913Table_01913;
import crs.etpro.etbase.sistemi.table.DbTable;

/**
 * Panel con tabella dispositivi di tipo clima per libreria 01913
 */
public class PanelDispositiviClima_01913 extends PanelDispositiviClima {

    @Override
    protected DbTable createDbTable() {

        // Builds a new table object on each call.
        return new Cronotermostati01913Table_01913();

    }
    
    @Override
    protected boolean isGestUnicode() throws Exception {
    
        // Queried on every call rather than cached here, and any exception it throws reaches the
        // caller.
        return (FrmParametriComunicatore.isGsm01913Unicode());
    }
}
