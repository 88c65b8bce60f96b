/*
 * Value holder implementing IGenericQuery with an id, an idComunicatore, an index, description and
 * file strings, a tipoModifica Integer and an evento flag, all nullable and passed through plain
 * accessors.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class VocaliQuery implements IGenericQuery{

    //VOCALI
    protected Integer idVocale;
    protected Integer idComunicatore;
    protected Integer indice;
    private String descVocale;
    private String fileVocale;
    protected Integer tipoModifica;
    /**
     * evento is a Boolean, unlike Integer flags such as eliminabile in TouchCompatibilitaQuery, so
     * it has three states (null, true and false); unboxing it into a boolean while unset throws
     * NullPointerException.
     */
    protected Boolean evento;

    public Integer getIdVocale() {
        return idVocale;
    }

    public void setIdVocale(Integer idVocale) {
        this.idVocale = idVocale;
    }

    public Integer getIdComunicatore() {
        return idComunicatore;
    }

    public void setIdComunicatore(Integer idComunicatore) {
        this.idComunicatore = idComunicatore;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getDescVocale() {
        return descVocale;
    }

    public void setDescVocale(String descVocale) {
        this.descVocale = descVocale;
    }

    public String getFileVocale() {
        return fileVocale;
    }

    public void setFileVocale(String fileVocale) {
        this.fileVocale = fileVocale;
    }

    public Integer getTipoModifica() {
        return tipoModifica;
    }

    public void setTipoModifica(Integer tipoModifica) {
        this.tipoModifica = tipoModifica;
    }

    public Boolean getEvento() {
        return evento;
    }

    public void setEvento(Boolean evento) {
        this.evento = evento;
    }
}
