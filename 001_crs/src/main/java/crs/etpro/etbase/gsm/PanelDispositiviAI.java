/*
 * Extends the device panel contract with one import method that takes an antintrusione system
 * record, a password and a progress bar.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.PanelDispositivi;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;

import javax.swing.JProgressBar;

/**
 * Interfaccia con i metodi specifici dei pannelli dispositivi
 */
public interface PanelDispositiviAI extends PanelDispositivi {

    /**
     * Declared to throw Exception, so every caller must handle any failure.
     */
    void importaDispositivo(int adminPwdAI, IGenericRecord record, SistemaAntintrusioneRecord sistemiRecord, JProgressBar pb, int i) throws Exception;
}
