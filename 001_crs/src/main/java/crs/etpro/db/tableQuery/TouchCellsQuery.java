/*
 * Holds one touch-screen cell row in nullable boxed fields, each with a plain getter and setter;
 * the position, margin and size values are stored exactly as set, with no unit, range or
 * consistency check between them.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Geometry of one touch-screen cell; null fields do not filter.
 */
public class TouchCellsQuery implements IGenericQuery {

    /**
     * Every field is an Integer, so a new instance has all values null rather than 0.
     */
    protected Integer idTouchCells;
    protected Integer tipoTouch;
    protected Integer verticale;
    protected Integer nCell;
    /**
     * Position and size are independent values: nothing here keeps x plus width or y plus height
     * inside any bound.
     */
    protected Integer x;
    protected Integer y;
    protected Integer marginx;
    protected Integer marginy;
    protected Integer width;
    protected Integer height;
    protected Integer tipoCell;
    protected Integer nMenu;
    protected Integer nRow;

    public Integer getIdTouchCells() {
        return idTouchCells;
    }

    public void setIdTouchCells(Integer idTouchCells) {
        this.idTouchCells = idTouchCells;
    }

    public Integer getTipoTouch() {
        return tipoTouch;
    }

    public void setTipoTouch(Integer tipoTouch) {
        this.tipoTouch = tipoTouch;
    }

    public Integer getVerticale() {
        return verticale;
    }

    public void setVerticale(Integer verticale) {
        this.verticale = verticale;
    }

    /**
     * By the JavaBeans naming rule, getNCell, getNMenu and getNRow expose properties named NCell,
     * NMenu and NRow, because the first two letters after get are both capitals; bean-based tools
     * see those names, not nCell.
     */
    public Integer getNCell() {
        return nCell;
    }

    public void setNCell(Integer nCell) {
        this.nCell = nCell;
    }

    /**
     * getX and getY expose properties named x and y under the same rule, since only one capital
     * follows get.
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

    public Integer getMarginx() {
        return marginx;
    }

    public void setMarginx(Integer marginx) {
        this.marginx = marginx;
    }

    public Integer getMarginy() {
        return marginy;
    }

    public void setMarginy(Integer marginy) {
        this.marginy = marginy;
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

    public Integer getTipoCell() {
        return tipoCell;
    }

    public void setTipoCell(Integer tipoCell) {
        this.tipoCell = tipoCell;
    }

    public Integer getNMenu() {
        return nMenu;
    }

    public void setNMenu(Integer nMenu) {
        this.nMenu = nMenu;
    }

    public Integer getNRow() {
        return nRow;
    }

    public void setNRow(Integer nRow) {
        this.nRow = nRow;
    }

}
