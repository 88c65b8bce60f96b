/*
 * Carries the values of a gruppo row under IGenericQuery: two ids, an index, three text labels,
 * four integer address parts and two Boolean flags. Each field starts null and is set and read
 * only through its accessor pair, with no validation or defaults.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class GruppiQuery implements IGenericQuery
{
    protected Integer idGruppo = null;
    protected Integer idSistemaADomestica = null;
    protected Integer indice = null;
    /**
     * descGruppo, etichettaVoce and etichettaSmsUtente are private, so subclasses reach them only
     * through the accessors, unlike the protected Integer and Boolean fields.
     */
    private String descGruppo = null;
    private String etichettaVoce = null;
    private String etichettaSmsUtente = null;
    /**
     * area, linea, centrale and gruppo are kept as four separate integers; nothing here combines
     * them into one value or checks their ranges.
     */
    protected Integer area = null;
    protected Integer linea = null;
    protected Integer centrale = null;
    protected Integer gruppo = null;
    /**
     * programmato and cancellato are boxed Booleans, so each has three states: true, false, or
     * null when never set. Unboxing a null one to boolean throws NullPointerException.
     */
    protected Boolean programmato = null;
    protected Boolean cancellato = null;

    public Integer getIdGruppo()
      { return idGruppo; }
    public void setIdGruppo(Integer idGruppo)
      { this.idGruppo = idGruppo; } 
    public Integer getIdSistemaADomestica()
      { return idSistemaADomestica; }
    public void setIdSistemaADomestica(Integer idSistemaADomestica)
      { this.idSistemaADomestica = idSistemaADomestica; }  
    public Integer getIndice()
      { return indice; }
    public void setIndice(Integer indice)
      { this.indice = indice; }
    public String getDescGruppo()
      { return descGruppo; }
    public void setDescGruppo(String descGruppo)
      { this.descGruppo = descGruppo; }
    public String getEtichettaVoce()
      { return etichettaVoce; }
    public void setEtichettaVoce(String etichettaVoce)
      { this.etichettaVoce = etichettaVoce; }
    public String getEtichettaSmsUtente()
      { return etichettaSmsUtente; }
    public void setEtichettaSmsUtente(String etichettaSmsUtente)
      { this.etichettaSmsUtente = etichettaSmsUtente; }
	public Integer getArea()
	  { return area; }
	public void setArea(Integer area)
	  { this.area = area; }
	public Integer getLinea()
	  { return linea; }
	public void setLinea(Integer linea)
	  { this.linea = linea; }
	public Integer getCentrale()
	  { return centrale; }
	public void setCentrale(Integer centrale)
	  { this.centrale = centrale; }
	public Integer getGruppo()
	  { return gruppo; }
	public void setGruppo(Integer gruppo)
	  { this.gruppo = gruppo; }
	public Boolean getProgrammato()
	  { return programmato; }
	public void setProgrammato(Boolean programmato)
	  { this.programmato = programmato; }  
	public Boolean getCancellato()
	  { return cancellato; }
	public void setCancellato(Boolean cancellato)
	  { this.cancellato = cancellato; }    
}
