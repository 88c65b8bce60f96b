/*
 * Carries the values of an ingresso row under IGenericQuery: its id, an idComunicatore value, an
 * index, three text labels, comando and allarme codes, two Double times and two message ids. Every
 * field starts null and is stored and returned by its accessor pair without checks.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class IngressiDigitaliQuery implements IGenericQuery
{
    protected Integer idIngresso = null;
    protected Integer idComunicatore = null;
    protected Integer indice = null;
    private String descIngresso = null;
    private String etichettaVoce = null;
    private String etichettaSmsUtente = null;
    /**
     * comando and allarme are plain Integers; nothing here limits them to a set of codes.
     */
    protected Integer comando = null;
    protected Integer allarme = null;
    /**
     * tempoAttivazione and tempoDisattivazione are Doubles, so they can hold fractions. No unit is
     * fixed here, and nothing keeps them positive or orders one against the other.
     */
    protected Double tempoAttivazione = null;
    protected Double tempoDisattivazione = null;
    /**
     * idVocale and idSms are plain Integer ids, stored without any check that a matching record
     * exists.
     */
    protected Integer idVocale = null;
    protected Integer idSms = null;
    
    public Integer getIdIngresso()
      { return idIngresso; }
    public void setIdIngresso(Integer idIngresso)
      { this.idIngresso = idIngresso; } 
    public Integer getIdComunicatore()
      { return idComunicatore; }
    public void setIdComunicatore(Integer idComunicatore)
      { this.idComunicatore = idComunicatore; } 
    public Integer getIndice()
      { return indice; }
    public void setIndice(Integer indice)
      { this.indice = indice; }
    public String getDescIngresso()
      { return descIngresso; }
    public void setDescIngresso(String descIngresso)
      { this.descIngresso = descIngresso; }
    public String getEtichettaVoce()
      { return etichettaVoce; }
    public void setEtichettaVoce(String etichettaVoce)
      { this.etichettaVoce = etichettaVoce; }
    public String getEtichettaSmsUtente()
      { return etichettaSmsUtente; }
    public void setEtichettaSmsUtente(String etichettaSmsUtente)
      { this.etichettaSmsUtente = etichettaSmsUtente; }
	public Integer getComando()
	  { return comando; }
	public void setComando(Integer comando)
	  { this.comando = comando; }
	public Integer getAllarme()
	  { return allarme; }
	public void setAllarme(Integer allarme)
	  { this.allarme = allarme; }
	public Double getTempoAttivazione()
	  { return tempoAttivazione; }
	public void setTempoAttivazione(Double tempoAttivazione)
	  { this.tempoAttivazione = tempoAttivazione; }
	public Double getTempoDisattivazione()
	  { return tempoDisattivazione; }
	public void setTempoDisattivazione(Double tempoDisattivazione)
	  { this.tempoDisattivazione = tempoDisattivazione; }
	public Integer getIdVocale()
	  { return idVocale; }
	public void setIdVocale(Integer idVocale)
	  { this.idVocale = idVocale; }
	public Integer getIdSms()
	  { return idSms; }
	public void setIdSms(Integer idSms)
	  { this.idSms = idSms; }    
}
