/*
 * Holds one record's values in nullable wrapper fields, each read and written only through its own
 * getter and setter, with no validation, defaults or conversion. Every property is therefore null
 * until it is set. The class has no logic of its own; it is a value holder typed as IGenericQuery,
 * so it can be passed wherever that interface is expected.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchCompatibilitaQuery implements IGenericQuery {

    //TOUCH_COMPATIBILITA
    protected Integer idTouchCompatibilita;
    protected Integer idTipo;
    /**
     * idPadre and posizione are stored as given; nothing here checks that the parent exists or
     * that positions are unique or contiguous.
     */
    protected Integer idPadre;
    protected Integer posizione;
    /**
     * The String fields are private while the Integer ones are protected, so subclasses and
     * classes in this package can reach the numbers directly but reach the strings only through
     * their accessors.
     */
    private String classe;
    protected Integer tipoTouch;
    private String descrizione;
    private String icona;

    protected Integer autoInsertOnParentInsert;
    protected Integer insertByUser;
    /**
     * maxFigli and maxDispositivo are plain limits with no range check; zero, negative or null
     * values are kept exactly as set.
     */
    protected Integer maxFigli;
    protected Integer maxDispositivo;

    /**
     * These three flags are Integers, not Booleans, and any value such as 2 or -1 is accepted, so
     * code reading them must decide how to treat anything other than 0 and 1.
     */
    protected Integer modificabile; // boolean
    protected Integer eliminabile; // boolean
    protected Integer spostabile; // boolean

    protected Integer idTemplate;
    protected Integer idTemplatePadre;

    /**
     * panelWidgets and data are opaque strings; no format is parsed or checked here, so whatever
     * text is set is returned unchanged.
     */
    private String panelWidgets;
    private String data;


    public Integer getIdTouchCompatibilita() {
        return idTouchCompatibilita;
    }

    public void setIdTouchCompatibilita(Integer idTouchCompatibilita) {
        this.idTouchCompatibilita = idTouchCompatibilita;
    }

    public Integer getIdTipo() {
        return idTipo;
    }

    public void setIdTipo(Integer idTipo) {
        this.idTipo = idTipo;
    }

    public Integer getIdPadre() {
        return idPadre;
    }

    public void setIdPadre(Integer idPadre) {
        this.idPadre = idPadre;
    }

    public Integer getPosizione() {
        return posizione;
    }

    public void setPosizione(Integer posizione) {
        this.posizione = posizione;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public Integer getTipoTouch() {
        return tipoTouch;
    }

    public void setTipoTouch(Integer tipoTouch) {
        this.tipoTouch = tipoTouch;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getIcona() {
        return icona;
    }

    public void setIcona(String icona) {
        this.icona = icona;
    }

    public Integer getAutoInsertOnParentInsert() {
        return autoInsertOnParentInsert;
    }

    public void setAutoInsertOnParentInsert(Integer autoInsertOnParentInsert) {
        this.autoInsertOnParentInsert = autoInsertOnParentInsert;
    }

    public Integer getInsertByUser() {
        return insertByUser;
    }

    public void setInsertByUser(Integer insertByUser) {
        this.insertByUser = insertByUser;
    }

    public Integer getMaxFigli() {
        return maxFigli;
    }

    public void setMaxFigli(Integer maxFigli) {
        this.maxFigli = maxFigli;
    }

    public Integer getMaxDispositivo() {
        return maxDispositivo;
    }

    public void setMaxDispositivo(Integer maxDispositivo) {
        this.maxDispositivo = maxDispositivo;
    }

    public Integer getModificabile() {
        return modificabile;
    }

    public void setModificabile(Integer modificabile) {
        this.modificabile = modificabile;
    }

    public Integer getEliminabile() {
        return eliminabile;
    }

    public void setEliminabile(Integer eliminabile) {
        this.eliminabile = eliminabile;
    }

    public Integer getSpostabile() {
        return spostabile;
    }

    public void setSpostabile(Integer spostabile) {
        this.spostabile = spostabile;
    }

    public Integer getIdTemplate() {
        return idTemplate;
    }

    public void setIdTemplate(Integer idTemplate) {
        this.idTemplate = idTemplate;
    }

    public Integer getIdTemplatePadre() {
        return idTemplatePadre;
    }

    public void setIdTemplatePadre(Integer idTemplatePadre) {
        this.idTemplatePadre = idTemplatePadre;
    }

    public String getPanelWidgets() {
        return panelWidgets;
    }

    public void setPanelWidgets(String panelWidgets) {
        this.panelWidgets = panelWidgets;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
