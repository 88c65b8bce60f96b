/*
 * Value holder implementing IGenericQuery that ties its own id to an idTemplate and a tipoTouch,
 * plus a linked Integer; each field is nullable and set without validation.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchTemplateQuery implements IGenericQuery {

    //TOUCH_TEMPLATE
    protected Integer idTouchTemplate;
    protected Integer idTemplate;
    protected Integer tipoTouch;
    /**
     * linked is an Integer, not a Boolean, so any number or null is kept as set.
     */
    protected Integer linked;

    public Integer getIdTouchTemplate() {
        return idTouchTemplate;
    }

    public void setIdTouchTemplate(Integer idTouchTemplate) {
        this.idTouchTemplate = idTouchTemplate;
    }

    public Integer getIdTemplate() {
        return idTemplate;
    }

    public void setIdTemplate(Integer idTemplate) {
        this.idTemplate = idTemplate;
    }

    public Integer getTipoTouch() {
        return tipoTouch;
    }

    public void setTipoTouch(Integer tipoTouch) {
        this.tipoTouch = tipoTouch;
    }

    public Integer getLinked() {
        return linked;
    }

    public void setLinked(Integer linked) {
        this.linked = linked;
    }
}
