/*
 * Pairs an icon name string with an Integer icon id in a value holder implementing IGenericQuery;
 * both fields are null until set and are stored without checks.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchSceneIconsQuery implements IGenericQuery{

    //TOUCH_SCENEICONS
    private String sceneIcon;
    protected Integer idIcon;

    public String getSceneIcon() {
        return sceneIcon;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public Integer getIdIcon() {
        return idIcon;
    }

    public void setIdIcon(Integer idIcon) {
        this.idIcon = idIcon;
    }
}
