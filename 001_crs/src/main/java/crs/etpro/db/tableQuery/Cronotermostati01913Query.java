/*
 * Carries the values of a cronotermostato record behind the IGenericQuery type: three integer
 * keys, two strings and five integer settings. Every field starts null and is changed only by its
 * setter. Each getter hands back the last value set, with no range check, conversion or default,
 * so callers must handle null for any field never set.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class Cronotermostati01913Query implements IGenericQuery
{
    /**
     * The boxed Integer type lets each field hold null, distinct from 0, until a value is set. The
     * protected fields are also reachable directly from subclasses and from the package.
     */
    protected Integer idCronotermostato = null;
    protected Integer idComunicatore = null;
    protected Integer indice = null;
    /**
     * The two String fields are private, so unlike the Integer fields a subclass can reach them
     * only through the accessors.
     */
    private String descCronotermostato = null;
    private String etichettaSmsUtente = null;
    
    /**
     * Nothing here orders or bounds tempTinf, tempTsup, deltaTemp, allarmeTinf and allarmeTsup;
     * the setters store whatever is passed, including negatives or null.
     */
    protected Integer tempTinf = null;
    protected Integer tempTsup = null;
    protected Integer deltaTemp = null;
    protected Integer allarmeTinf = null;
    protected Integer allarmeTsup = null;
    
    public Integer getIdCronotermostato()
      { return idCronotermostato; }
    public void setIdCronotermostato(Integer idCronotermostato)
      { this.idCronotermostato = idCronotermostato; } 
    public Integer getIdComunicatore()
      { return idComunicatore; }
    public void setIdComunicatore(Integer idComunicatore)
      { this.idComunicatore = idComunicatore; }     
    public Integer getIndice()
      { return indice; }
    public void setIndice(Integer indice)
      { this.indice = indice; }
    public String getDescCronotermostato()
      { return descCronotermostato; }
    public void setDescCronotermostato(String descCronotermostato)
      { this.descCronotermostato = descCronotermostato; }
    public String getEtichettaSmsUtente()
      { return etichettaSmsUtente; }
    public void setEtichettaSmsUtente(String etichettaSmsUtente)
      { this.etichettaSmsUtente = etichettaSmsUtente; }
    public Integer getTempTinf()
      { return tempTinf; }
    public void setTempTinf(Integer tempTinf)
      { this.tempTinf = tempTinf; }
    public Integer getTempTsup()
      { return tempTsup; }
    public void setTempTsup(Integer tempTsup)
      { this.tempTsup = tempTsup; }
    public Integer getDeltaTemp()
      { return deltaTemp; }
    public void setDeltaTemp(Integer deltaTemp)
      { this.deltaTemp = deltaTemp; }
    public Integer getAllarmeTinf()
      { return allarmeTinf; }
    public void setAllarmeTinf(Integer allarmeTinf)
      { this.allarmeTinf = allarmeTinf; }
    public Integer getAllarmeTsup()
      { return allarmeTsup; }
    public void setAllarmeTsup(Integer allarmeTsup)
      { this.allarmeTsup = allarmeTsup; }   
}
