/*
 * Adds no members and only ties the Sms_numeriTelefono table record to IRecordNumeriTelefono.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Sms_numeriTelefono;

public class Sms_numeriTelefonoRecord extends Sms_numeriTelefono implements IRecordNumeriTelefono {

}
