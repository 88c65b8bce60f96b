/*
 * Describes a widget type as a value holder implementing IGenericQuery. It holds layout numbers in
 * paired V and H variants (cell counts and x and y positions), a size with a separate widthH and
 * heightH, styling strings, alignment and flag Integers, and free-form dialog, compiler and data
 * strings. Each field is nullable and passed through its accessors with no validation or
 * conversion, and no field is derived from another.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchWidgetTypeQuery implements IGenericQuery{

    //TOUCH_WIDGETTYPE
    protected Integer idWidgetType;
    /**
     * idIconStandard is stored as a plain Integer; nothing here checks it against any icon entry.
     */
    protected Integer idIconStandard;
    /**
     * Each V field has an H counterpart (nCellV/nCellH, xV/xH, yV/yH); they are independent, so
     * updating one orientation leaves the other unchanged.
     */
    protected Integer nCellV;
    protected Integer nCellH;
    protected Integer xH;
    protected Integer xV;
    protected Integer yH;
    protected Integer yV;
    private String caption;
    protected Integer width;
    protected Integer height;
    private String font;
    /**
     * ink and background are Strings rather than Integers, unlike skinColor in TouchQuery, so
     * colour text is kept as given with no parsing.
     */
    private String ink; // rgb
    private String background;
    protected Integer alignmentX;
    protected Integer alignmentY;
    /**
     * modifiable, visible and vertical are Integer flags with no range check, so values other than
     * 0 and 1 pass through unchanged.
     */
    protected Integer modifiable; // boolean
    protected Integer visible; // boolean
    private String dialog;
    private String compiler;
    private String data;
    /**
     * widthH and heightH sit apart from width and height and are set independently of them.
     */
    protected Integer widthH;
    protected Integer heightH;
    protected Integer vertical; // boolean


    public Integer getIdWidgetType() {
        return idWidgetType;
    }

    public void setIdWidgetType(Integer idWidgetType) {
        this.idWidgetType = idWidgetType;
    }

    public Integer getIdIconStandard() {
        return idIconStandard;
    }

    public void setIdIconStandard(Integer idIconStandard) {
        this.idIconStandard = idIconStandard;
    }

    /**
     * Under JavaBeans naming, accessors such as getNCellV, getXH and getYV give the property names
     * NCellV, XH and YV, which differ from the field names nCellV, xH and yV; tools that map
     * properties to fields by name will see that spelling.
     */
    public Integer getNCellV() {
        return nCellV;
    }

    public void setNCellV(Integer nCellV) {
        this.nCellV = nCellV;
    }

    public Integer getNCellH() {
        return nCellH;
    }

    public void setNCellH(Integer nCellH) {
        this.nCellH = nCellH;
    }

    public Integer getXH() {
        return xH;
    }

    public void setXH(Integer xH) {
        this.xH = xH;
    }

    public Integer getXV() {
        return xV;
    }

    public void setXV(Integer xV) {
        this.xV = xV;
    }

    public Integer getYH() {
        return yH;
    }

    public void setYH(Integer yH) {
        this.yH = yH;
    }

    public Integer getYV() {
        return yV;
    }

    public void setYV(Integer yV) {
        this.yV = yV;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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

    public Integer getModifiable() {
        return modifiable;
    }

    public void setModifiable(Integer modifiable) {
        this.modifiable = modifiable;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public String getDialog() {
        return dialog;
    }

    public void setDialog(String dialog) {
        this.dialog = dialog;
    }

    public String getCompiler() {
        return compiler;
    }

    public void setCompiler(String compiler) {
        this.compiler = compiler;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getWidthH() {
        return widthH;
    }

    public void setWidthH(Integer widthH) {
        this.widthH = widthH;
    }

    public Integer getHeightH() {
        return heightH;
    }

    public void setHeightH(Integer heightH) {
        this.heightH = heightH;
    }

    public Integer getVertical() {
        return vertical;
    }

    public void setVertical(Integer vertical) {
        this.vertical = vertical;
    }


}
