/*
 * Carries the values of a cronotermostato record keyed by idSistemaRadio: three integer keys and
 * four strings, one of them unitaMisura. Each field starts null, and its getter returns exactly
 * what its setter last stored, null included, with no validation.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CronotermostatiQuery implements IGenericQuery
{
    protected Integer idCronotermostato = null;
    protected Integer idSistemaRadio = null;
    protected Integer indice = null;
    /**
     * The four String fields are private, so subclasses reach them only through the accessors,
     * while the three Integer fields are protected and can be written directly.
     */
    private String descCronotermostato = null;
    private String etichettaVoce = null;
    private String etichettaSmsUtente = null;
    private String unitaMisura = null;
    
    public Integer getIdCronotermostato()
      { return idCronotermostato; }
    public void setIdCronotermostato(Integer idCronotermostato)
      { this.idCronotermostato = idCronotermostato; } 
    public Integer getIdSistemaRadio()
      { return idSistemaRadio; }
    public void setIdSistemaRadio(Integer idSistemaRadio)
      { this.idSistemaRadio = idSistemaRadio; }     
    public Integer getIndice()
      { return indice; }
    public void setIndice(Integer indice)
      { this.indice = indice; }
    public String getDescCronotermostato()
      { return descCronotermostato; }
    public void setDescCronotermostato(String descCronotermostato)
      { this.descCronotermostato = descCronotermostato; }
    public String getEtichettaVoce()
      { return etichettaVoce; }
    public void setEtichettaVoce(String etichettaVoce)
      { this.etichettaVoce = etichettaVoce; }
    public String getEtichettaSmsUtente()
      { return etichettaSmsUtente; }
    public void setEtichettaSmsUtente(String etichettaSmsUtente)
      { this.etichettaSmsUtente = etichettaSmsUtente; }
	/**
	 * unitaMisura is kept as free text; nothing here checks it against a set of units or ties it
	 * to other values.
	 */
	public String getUnitaMisura()
	  { return unitaMisura; }
	public void setUnitaMisura(String unitaMisura)
	  { this.unitaMisura = unitaMisura; }    
}
