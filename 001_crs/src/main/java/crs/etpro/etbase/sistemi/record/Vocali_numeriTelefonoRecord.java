package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Vocali_numeriTelefono;

/**
 * E' il record associato alla tabella 'Vocali_numeriTelefono' (Tabella della
 * rubrica telefonica del vocale).
 */
public class Vocali_numeriTelefonoRecord extends Vocali_numeriTelefono implements IRecordNumeriTelefono {

}
