/*
 * Holds one touch-page widget row in nullable boxed and string fields with plain getters and
 * setters; each pair only reads or writes its own field, and nothing checks that the ids, page,
 * cell or geometry values fit together.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * One widget placed on a touch-screen page, keyed by widgetIndex; null fields do not filter.
 */
public class TouchPagine_widgetsQuery implements IGenericQuery {

    /**
     * Every field starts null; the Integer fields stay null rather than 0 until set.
     */
    protected Integer widgetIndex;
    /**
     * A plain Integer; nothing here checks that it names an existing widget index.
     */
    protected Integer widgetLinked;
    protected Integer idWidgetType;
    /**
     * nPage and nCell are stored apart from idPagina_touchpagine; no method keeps them in
     * agreement.
     */
    protected Integer nPage;
    protected Integer nCell;
    /**
     * Geometry and alignment are raw integers with no unit or range enforced here.
     */
    protected Integer x;
    protected Integer y;
    protected Integer width;
    protected Integer height;
    protected Integer idIcon;
    protected Integer idFeedback;
    protected Integer alignmentX;
    protected Integer alignmentY;
    protected Integer idPagina_touchpagine;
    /**
     * The text fields are kept as given; font, ink and background are not parsed or validated in
     * this class.
     */
    protected String reference;
    protected String caption;
    protected String data;
    protected String font;
    protected String ink;
    protected String background;

    public Integer getWidgetIndex() {
        return widgetIndex;
    }

    /**
     * Setters accept null, which puts the value back to unset.
     */
    public void setWidgetIndex(Integer widgetIndex) {
        this.widgetIndex = widgetIndex;
    }

    public Integer getWidgetLinked() {
        return widgetLinked;
    }

    public void setWidgetLinked(Integer widgetLinked) {
        this.widgetLinked = widgetLinked;
    }

    public Integer getIdWidgetType() {
        return idWidgetType;
    }

    public void setIdWidgetType(Integer idWidgetType) {
        this.idWidgetType = idWidgetType;
    }

    /**
     * By the JavaBeans naming rule, getNPage and getNCell expose properties named NPage and NCell,
     * since the first two letters after get are capitals.
     */
    public Integer getNPage() {
        return nPage;
    }

    public void setNPage(Integer nPage) {
        this.nPage = nPage;
    }

    public Integer getNCell() {
        return nCell;
    }

    public void setNCell(Integer nCell) {
        this.nCell = nCell;
    }

    /**
     * getX and getY expose properties x and y, as only one capital follows get.
     */
    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getIdIcon() {
        return idIcon;
    }

    public void setIdIcon(Integer idIcon) {
        this.idIcon = idIcon;
    }

    public Integer getIdFeedback() {
        return idFeedback;
    }

    public void setIdFeedback(Integer idFeedback) {
        this.idFeedback = idFeedback;
    }

    public Integer getAlignmentX() {
        return alignmentX;
    }

    public void setAlignmentX(Integer alignmentX) {
        this.alignmentX = alignmentX;
    }

    public Integer getAlignmentY() {
        return alignmentY;
    }

    public void setAlignmentY(Integer alignmentY) {
        this.alignmentY = alignmentY;
    }

    public Integer getIdPagina_touchpagine() {
        return idPagina_touchpagine;
    }

    /**
     * The underscore is kept in the accessor name, so the property is named idPagina_touchpagine
     * exactly like the field.
     */
    public void setIdPagina_touchpagine(Integer idPagina_touchpagine) {
        this.idPagina_touchpagine = idPagina_touchpagine;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getInk() {
        return ink;
    }

    public void setInk(String ink) {
        this.ink = ink;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

}
