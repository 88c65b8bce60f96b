/*
 * Holds the values of one plant row in nullable boxed fields with plain getters and setters; each
 * method reads or writes a single field, with no validation and no state shared beyond the
 * instance.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Plant row: the key "id", the owning customer and the descriptive texts; null fields do not filter.
 */
public class ImpiantoQuery implements IGenericQuery {

    /**
     * Integer rather than int, so an unset key stays null instead of 0.
     */
    protected Integer id;
    protected Integer idCliente;
    protected String name;
    protected String descrizione;
    protected String indirizzo;
    protected String telefono;
    protected String note;

    public Integer getId() {
        return id;
    }

    /**
     * Setters store the argument as given, null and empty strings included; nothing is trimmed or
     * checked.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
