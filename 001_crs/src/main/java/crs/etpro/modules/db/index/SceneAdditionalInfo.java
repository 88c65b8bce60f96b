/*
 * Holds the display name and icon identifier of a scene, as an immutable pair set once in the
 * constructor.
 */
package crs.etpro.modules.db.index;

public class SceneAdditionalInfo {

    private String name;
    private String sceneIcon;

    public SceneAdditionalInfo(String name, String sceneIcon) {
        this.name = name;
        this.sceneIcon = sceneIcon;
    }

    public String getName() {
        return name;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }
}
