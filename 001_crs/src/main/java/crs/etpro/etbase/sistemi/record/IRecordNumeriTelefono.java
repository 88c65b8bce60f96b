/*
 * Records referring to a phone number entry expose its id.
 */
package crs.etpro.etbase.sistemi.record;

public interface IRecordNumeriTelefono {
  Integer getIdNumeroTelefono();
}
