/*
 * Pairs an event id with its labDescrizione string; both start null, and the accessors store and
 * return them unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class EventoQuery implements IGenericQuery
{
    protected Integer idEvento = null;
    private String labDescrizione = null;
	
	public Integer getIdEvento()
	  { return idEvento; }
	public void setIdEvento(Integer idEvento)
	  { this.idEvento = idEvento; }
    public String getLabDescrizione()
      { return labDescrizione; }
    public void setLabDescrizione(String labDescrizione)
      { this.labDescrizione = labDescrizione; }
}
