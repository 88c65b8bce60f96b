/*
 * Holds a setup record keyed by idCentraleByMe and chiave, with a button string and an icon string
 * for each of four corner positions plus one buttonIconSet string. It implements IGenericQuery and
 * has no logic: every field is nullable, and its getter returns exactly what its setter stored.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class VideocitofonoSetupQuery implements IGenericQuery{

    //VIDEOCITOFONO_SETUP
    protected Integer idCentraleByMe;
    protected Integer chiave;
    /**
     * The four button strings and the four icon strings are separate fields; setting buttonLeftTop
     * does not touch iconLeftTop, so a corner can have button text with no icon, or the reverse.
     */
    private String buttonLeftTop;
    private String buttonLeftBottom;
    private String buttonRightTop;
    private String buttonRightBottom;
    private String iconLeftTop;
    private String iconLeftBottom;
    private String iconRightTop;
    private String iconRightBottom;
    /**
     * buttonIconSet is independent of the per-corner icons and is not used here to fill them.
     */
    private String buttonIconSet;

    public Integer getIdCentraleByMe() {
        return idCentraleByMe;
    }

    public void setIdCentraleByMe(Integer idCentraleByMe) {
        this.idCentraleByMe = idCentraleByMe;
    }

    public Integer getChiave() {
        return chiave;
    }

    public void setChiave(Integer chiave) {
        this.chiave = chiave;
    }

    public String getButtonLeftTop() {
        return buttonLeftTop;
    }

    public void setButtonLeftTop(String buttonLeftTop) {
        this.buttonLeftTop = buttonLeftTop;
    }

    public String getButtonLeftBottom() {
        return buttonLeftBottom;
    }

    public void setButtonLeftBottom(String buttonLeftBottom) {
        this.buttonLeftBottom = buttonLeftBottom;
    }

    public String getButtonRightTop() {
        return buttonRightTop;
    }

    public void setButtonRightTop(String buttonRightTop) {
        this.buttonRightTop = buttonRightTop;
    }

    public String getButtonRightBottom() {
        return buttonRightBottom;
    }

    public void setButtonRightBottom(String buttonRightBottom) {
        this.buttonRightBottom = buttonRightBottom;
    }

    public String getIconLeftTop() {
        return iconLeftTop;
    }

    public void setIconLeftTop(String iconLeftTop) {
        this.iconLeftTop = iconLeftTop;
    }

    public String getIconLeftBottom() {
        return iconLeftBottom;
    }

    public void setIconLeftBottom(String iconLeftBottom) {
        this.iconLeftBottom = iconLeftBottom;
    }

    public String getIconRightTop() {
        return iconRightTop;
    }

    public void setIconRightTop(String iconRightTop) {
        this.iconRightTop = iconRightTop;
    }

    public String getIconRightBottom() {
        return iconRightBottom;
    }

    public void setIconRightBottom(String iconRightBottom) {
        this.iconRightBottom = iconRightBottom;
    }

    public String getButtonIconSet() {
        return buttonIconSet;
    }

    public void setButtonIconSet(String buttonIconSet) {
        this.buttonIconSet = buttonIconSet;
    }
}
