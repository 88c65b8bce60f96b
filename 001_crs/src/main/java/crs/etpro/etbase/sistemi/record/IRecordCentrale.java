/*
 * Records linked to a central unit expose that unit's id here.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.IGenericRecord;

public interface IRecordCentrale extends IGenericRecord {
  Integer getIdCentraleByMe();

  void setIdCentraleByMe(Integer idCentraleByMe);
}
