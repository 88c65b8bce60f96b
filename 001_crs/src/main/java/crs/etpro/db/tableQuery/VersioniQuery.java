/*
 * Holds one version row in nullable fields with plain getters and setters; the version and product
 * codes are kept as strings exactly as set, with no parsing or format check.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Firmware/product version row of a group (GSM communicator, touch screen, control unit...); null fields do not filter.
 */
public class VersioniQuery implements IGenericQuery {

    /**
     * Integer key, null until set rather than 0.
     */
    protected Integer idVersioni;
    protected String codiceVersione;
    /**
     * A free string; nothing here restricts it to a fixed set of groups.
     */
    protected String gruppo;
    protected String codiceProdotto;
    protected String descrizione;

    public Integer getIdVersioni() {
        return idVersioni;
    }

    public void setIdVersioni(Integer idVersioni) {
        this.idVersioni = idVersioni;
    }

    public String getCodiceVersione() {
        return codiceVersione;
    }

    public void setCodiceVersione(String codiceVersione) {
        this.codiceVersione = codiceVersione;
    }

    public String getGruppo() {
        return gruppo;
    }

    public void setGruppo(String gruppo) {
        this.gruppo = gruppo;
    }

    public String getCodiceProdotto() {
        return codiceProdotto;
    }

    public void setCodiceProdotto(String codiceProdotto) {
        this.codiceProdotto = codiceProdotto;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

}
