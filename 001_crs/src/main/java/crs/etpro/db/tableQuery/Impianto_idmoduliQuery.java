/*
 * Links an id_impianto to an idmoduli string under IGenericQuery, alongside its own row id; all
 * three fields start null, and the accessors store and return them unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class Impianto_idmoduliQuery implements IGenericQuery
{
    protected Integer id = null;
    private String idmoduli = null;
    protected Integer id_impianto = null;
  
    public Integer getId()
      { return id; }
    public void setId(Integer id)
      { this.id = id; } 
    public String getIdmoduli()
      { return idmoduli; }
    public void setIdmoduli(String idmoduli)
      { this.idmoduli = idmoduli; }
    public Integer getId_impianto()
      { return id_impianto; }
    public void setId_impianto(Integer id_impianto)
      { this.id_impianto = id_impianto; }
}
