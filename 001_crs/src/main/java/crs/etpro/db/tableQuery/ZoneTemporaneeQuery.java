/*
 * Groups four nullable values for the ZoneTemporanee table behind getters and setters, for use
 * wherever the DAO layer expects an IGenericQuery. No field is set at construction, so each one
 * reads null until its setter runs.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Query class for the BO class ZoneTemporanee
 */
public class ZoneTemporaneeQuery implements IGenericQuery {

  protected Integer idZoneTemporanee;
  protected Integer idCentraleByMe;
  protected Integer chiaveZone; 
  /**
   * Unlike the three Integer fields, zoneTemporanee is private, so subclasses must use
   * getZoneTemporanee and setZoneTemporanee to reach it.
   */
  private String zoneTemporanee; 

//**********************************************************************
// Getters
//**********************************************************************

  public Integer getIdZoneTemporanee() {return idZoneTemporanee;}
  public Integer getIdCentraleByMe() {return idCentraleByMe;}
  public Integer getChiaveZone() {return chiaveZone;}
  public String getZoneTemporanee() {return zoneTemporanee;}
//**********************************************************************
// Setters
//**********************************************************************
  public void setIdZoneTemporanee(Integer _idZoneTemporanee) {idZoneTemporanee = _idZoneTemporanee;}
  public void setIdCentraleByMe(Integer _idCentraleByMe) {idCentraleByMe = _idCentraleByMe;}
  public void setChiaveZone(Integer _chiaveZone) {chiaveZone = _chiaveZone;}
  public void setZoneTemporanee(String _zoneTemporanee) {zoneTemporanee = _zoneTemporanee;}
}
