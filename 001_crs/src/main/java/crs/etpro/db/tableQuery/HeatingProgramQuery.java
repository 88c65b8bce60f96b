/*
 * Carries one heating program entry under IGenericQuery: the row id, an idCentraleByMe value, a
 * zone index, a weekday and a data string. All fields start null and are stored and returned
 * unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class HeatingProgramQuery implements IGenericQuery
{
    protected Integer idHeatingProgram = null;
    protected Integer idCentraleByMe = null;
    protected Integer zoneIndex = null;
    protected Integer weekday = null;
    /**
     * data is an opaque String; no format or length is checked, and weekday is not range-checked
     * either, so interpreting both is left to the caller.
     */
    private String data = null;

    public Integer getIdHeatingProgram()
      { return idHeatingProgram; }
    public void setIdHeatingProgram(Integer idHeatingProgram)
      { this.idHeatingProgram = idHeatingProgram; } 
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; }
    public Integer getZoneIndex()
      { return zoneIndex; }
    public void setZoneIndex(Integer zoneIndex)
     { this.zoneIndex = zoneIndex; }   
    public Integer getWeekday()
      { return weekday; }
    public void setWeekday(Integer weekday)
	  { this.weekday = weekday; }
    public String getData()
      { return data; }
    public void setData(String data)
      { this.data = data; }
}
