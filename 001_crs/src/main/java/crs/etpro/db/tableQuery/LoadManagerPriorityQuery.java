/*
 * Carries one load manager priority row under IGenericQuery: an idCentraleByMe value, an idkey and
 * a grp string, with no separate row id field. All three fields start null and are stored and
 * returned unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class LoadManagerPriorityQuery implements IGenericQuery
{
    protected Integer idCentraleByMe = null;
    protected Integer idkey = null;
    private String grp = null;
    
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; } 
    public Integer getIdkey()
      { return idkey; }
    public void setIdkey(Integer idkey)
      { this.idkey = idkey; }
    public String getGrp()
      { return grp; }
    public void setGrp(String grp)
      { this.grp = grp; }
}
