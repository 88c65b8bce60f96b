/*
 * Value holder for a group index, a scene index and a configurator id, compared and hashed on all
 * three.
 */
package crs.etpro.modules.db.params;

public class GroupInSceneParams {

    private int groupIndex;
    private int sceneIndex;
    private int configuratorId;

    public int getConfiguratorId() {
        return configuratorId;
    }

    public void setConfiguratorId(int configuratorId) {
        this.configuratorId = configuratorId;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getSceneIndex() {
        return sceneIndex;
    }

    public void setSceneIndex(int sceneIndex) {
        this.sceneIndex = sceneIndex;
    }

    /**
     * The other object must have exactly this class, and all three fields must match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GroupInSceneParams other = (GroupInSceneParams) obj;
        if (groupIndex != other.groupIndex) {
            return false;
        }
        if (sceneIndex != other.sceneIndex) {
            return false;
        }
        if (configuratorId != other.configuratorId) {
            return false;
        }
        return true;
    }

    /**
     * For groupIndex 1, sceneIndex 2 and configuratorId 3: 97*5+1 = 486, then 97*486+2 = 47144,
     * then 97*47144+3 = 4572971. Larger values can overflow int and wrap, which does not break
     * agreement with equals.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + groupIndex;
        hash = 97 * hash + sceneIndex;
        hash = 97 * hash + configuratorId;
        return hash;
    }
}
