/*
 * Mutable value holder for one scene index entry: a configurator id, two integer flag fields, a
 * group address, an index, and the scene's icon and name strings. Callers fill it through the
 * setters and read it back through the getters. equals and hashCode let instances be compared, or
 * used as map keys and set members.
 */
package crs.etpro.modules.db.params;

public class SceneIndexParams {

    private int configuratorId;
    private int globalApplicationFlags;
    private int gsmFlags;
    private int groupAddress;
    private int index;
    private String sceneIcon;
    private String sceneName;

    public int getConfiguratorId() {
        return configuratorId;
    }

    public void setConfiguratorId(int configuratorId) {
        this.configuratorId = configuratorId;
    }

    public int getGlobalApplicationFlags() {
        return globalApplicationFlags;
    }

    public void setGlobalApplicationFlags(int globalApplicationFlags) {
        this.globalApplicationFlags = globalApplicationFlags;
    }

    public int getGsmFlags() {
        return gsmFlags;
    }

    public void setGsmFlags(int gsmFlags) {
        this.gsmFlags = gsmFlags;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getGroupAddress() {
        return groupAddress;
    }

    public void setGroupAddress(int groupAddress) {
        this.groupAddress = groupAddress;
    }

    /**
     * Two instances are equal only when they are of exactly the same class and match on
     * configuratorId, globalApplicationFlags, gsmFlags, index, sceneIcon and sceneName. Because
     * the check uses getClass rather than instanceof, a subclass instance never equals a plain
     * one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SceneIndexParams other = (SceneIndexParams) obj;
        if (this.configuratorId != other.configuratorId) {
            return false;
        }
        if (this.globalApplicationFlags != other.globalApplicationFlags) {
            return false;
        }
        if (this.gsmFlags != other.gsmFlags) {
            return false;
        }
        if (this.index != other.index) {
            return false;
        }
        // Null-safe string comparison: two null icons count as equal, while a null icon and a
        // non-null icon do not. The name check below follows the same rule.
        if ((this.sceneIcon == null) ? (other.sceneIcon != null) : !this.sceneIcon.equals(other.sceneIcon)) {
            return false;
        }
        if ((this.sceneName == null) ? (other.sceneName != null) : !this.sceneName.equals(other.sceneName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, so equal instances always share a hash. Each
        // step multiplies by 37 and adds the next field: with configuratorId 2, the first step
        // gives 37 * 5 + 2 = 187. Null strings contribute 0, and int overflow simply wraps.
        int hash = 5;
        hash = 37 * hash + this.configuratorId;
        hash = 37 * hash + this.globalApplicationFlags;
        hash = 37 * hash + this.gsmFlags;
        hash = 37 * hash + this.index;
        hash = 37 * hash + (this.sceneIcon != null ? this.sceneIcon.hashCode() : 0);
        hash = 37 * hash + (this.sceneName != null ? this.sceneName.hashCode() : 0);
        return hash;
    }
}
