/*
 * Value holder implementing IGenericQuery that pairs a font string with three Integer values, each
 * null until assigned and exposed through an unchecked getter and setter.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchFontQuery implements IGenericQuery{

    //TOUCH_FONT
    protected Integer idTouchFont;
    private String font;
    protected Integer tipoTouch;
    /**
     * fontDevice is an Integer kept separate from the font string; nothing here keeps the two
     * consistent.
     */
    protected Integer fontDevice;

    public Integer getIdTouchFont() {
        return idTouchFont;
    }

    public void setIdTouchFont(Integer idTouchFont) {
        this.idTouchFont = idTouchFont;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public Integer getTipoTouch() {
        return tipoTouch;
    }

    public void setTipoTouch(Integer tipoTouch) {
        this.tipoTouch = tipoTouch;
    }

    public Integer getFontDevice() {
        return fontDevice;
    }

    public void setFontDevice(Integer fontDevice) {
        this.fontDevice = fontDevice;
    }
}
