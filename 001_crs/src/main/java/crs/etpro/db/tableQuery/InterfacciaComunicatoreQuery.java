/*
 * Carries one interfaccia comunicatore row under IGenericQuery: its id, an idCentraleByMe value, a
 * codice and an indiceUtente, each starting null and passed through its accessors unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class InterfacciaComunicatoreQuery implements IGenericQuery
{
    protected Integer idInterfacciaComunicatore = null;
    protected Integer idCentraleByMe = null;
    /**
     * codice is a Long, the only 64-bit field here, so values beyond the int range fit; narrowing
     * it to int would lose the high bits.
     */
    protected Long codice = null;
    protected Integer indiceUtente = null;
  
    public Integer getIdInterfacciaComunicatore()
      { return idInterfacciaComunicatore; }
    public void setIdInterfacciaComunicatore(Integer id)
      { idInterfacciaComunicatore = id; }
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; } 
    public Long getCodice()
      { return codice; }
    public void setCodice(Long codice)
      { this.codice = codice; }
    public Integer getIndiceUtente()
      { return indiceUtente; }
    public void setIndiceUtente(Integer indiceUtente)
      { this.indiceUtente = indiceUtente; }
}
