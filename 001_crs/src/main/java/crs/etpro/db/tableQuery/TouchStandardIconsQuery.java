/*
 * Describes one icon entry as a value holder implementing IGenericQuery. It has an id, an Integer
 * type, a filename with its width and height, a second filename with its own widthH and heightH,
 * and filter and feedback Integers. Every field is nullable and passed through its getter and
 * setter unchanged, and no link is enforced between the two filename and size sets.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchStandardIconsQuery implements IGenericQuery{

    //TOUCH_STANDARDICONS
    protected Integer idIcon;
    protected Integer tipoTouch;
    private String filename;
    private String tipoIcon;
    protected Integer filter;
    protected Integer idFeedback;
    /**
     * Width and height are stored as given; nothing checks that they are positive or that they
     * match the image named by filename.
     */
    protected Integer width;
    protected Integer height;
    /**
     * filenameH, widthH and heightH form a second, independent set; setting them never changes
     * filename, width or height, and their accessors below come in height-then-width order.
     */
    private String filenameH;
    protected Integer widthH;
    protected Integer heightH;

    public Integer getIdIcon() {
        return idIcon;
    }

    public void setIdIcon(Integer idIcon) {
        this.idIcon = idIcon;
    }

    public Integer getTipoTouch() {
        return tipoTouch;
    }

    public void setTipoTouch(Integer tipoTouch) {
        this.tipoTouch = tipoTouch;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTipoIcon() {
        return tipoIcon;
    }

    public void setTipoIcon(String tipoIcon) {
        this.tipoIcon = tipoIcon;
    }

    public Integer getFilter() {
        return filter;
    }

    public void setFilter(Integer filter) {
        this.filter = filter;
    }

    public Integer getIdFeedback() {
        return idFeedback;
    }

    public void setIdFeedback(Integer idFeedback) {
        this.idFeedback = idFeedback;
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

    public String getFilenameH() {
        return filenameH;
    }

    public void setFilenameH(String filenameH) {
        this.filenameH = filenameH;
    }

    public Integer getHeightH() {
        return heightH;
    }

    public void setHeightH(Integer heightH) {
        this.heightH = heightH;
    }

    public Integer getWidthH() {
        return widthH;
    }

    public void setWidthH(Integer widthH) {
        this.widthH = widthH;
    }



}
