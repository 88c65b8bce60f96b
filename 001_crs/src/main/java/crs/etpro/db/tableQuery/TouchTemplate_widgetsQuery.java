/*
 * Value holder implementing IGenericQuery that holds an idTouchTemplate and an idWidgetType, the
 * same field names used in TouchTemplateQuery and TouchWidgetTypeQuery, along with a free-form
 * data string.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchTemplate_widgetsQuery implements IGenericQuery{
    //TOUCH_TEMPLATE_WIDGETS
    protected Integer idTouchTemplate_widgets;
    protected Integer idTouchTemplate;
    protected Integer idWidgetType;
    /**
     * data is kept as opaque text; no parsing or format check happens here.
     */
    private String data;

    public Integer getIdTouchTemplate_widgets() {
        return idTouchTemplate_widgets;
    }

    public void setIdTouchTemplate_widgets(Integer idTouchTemplate_widgets) {
        this.idTouchTemplate_widgets = idTouchTemplate_widgets;
    }

    public Integer getIdTouchTemplate() {
        return idTouchTemplate;
    }

    public void setIdTouchTemplate(Integer idTouchTemplate) {
        this.idTouchTemplate = idTouchTemplate;
    }

    public Integer getIdWidgetType() {
        return idWidgetType;
    }

    public void setIdWidgetType(Integer idWidgetType) {
        this.idWidgetType = idWidgetType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
