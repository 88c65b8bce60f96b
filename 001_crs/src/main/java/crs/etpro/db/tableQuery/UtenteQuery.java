package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * User row, keyed by the user name.
 */
public class UtenteQuery implements IGenericQuery {

    /**
     * The only field, so the user name is both the key and the sole filter.
     */
    protected String utente;

    public String getUtente() {
        return utente;
    }

    public void setUtente(String utente) {
        this.utente = utente;
    }

}
