/*
 * Carries the values of a message-handling row under IGenericQuery: its id, an idCentraleByMe
 * value, gmIndex, a group index and address, and tempo. All six are boxed Integers that start null
 * and are stored and returned without checks.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class GestioneMessaggiQuery implements IGenericQuery
{
    protected Integer idGestioneMessaggi = null;
    protected Integer idCentraleByMe = null;
    protected Integer gmIndex = null;
    protected Integer groupIndex = null;
    protected Integer groupAddress = null;
    /**
     * tempo has no unit or range fixed here; the setter accepts any Integer, including negatives
     * or null.
     */
    protected Integer tempo = null;

    public Integer getIdGestioneMessaggi()
      { return idGestioneMessaggi; }
    public void setIdGestioneMessaggi(Integer idGestioneMessaggi)
      { this.idGestioneMessaggi = idGestioneMessaggi; } 
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; }
    public Integer getGmIndex()
      { return gmIndex; }
    public void setGmIndex(Integer gmIndex)
      { this.gmIndex = gmIndex; }   
    public Integer getGroupIndex()
      { return groupIndex; }
    public void setGroupIndex(Integer groupIndex)
      { this.groupIndex = groupIndex; }  
    public Integer getGroupAddress()
      { return groupAddress; }
    public void setGroupAddress(Integer groupAddress)
      { this.groupAddress = groupAddress; }  
    public Integer getTempo()
      { return tempo; }
    public void setTempo(Integer tempo)
      { this.tempo = tempo; }  
}
