package crs.etpro.model.knx.beans.importcommands.infos;

import java.util.List;

/**
 * Additional info for a scene when importing: its name, its index on the configurator at an
 * address and the groups listening to it.
 */
public class SceneAdditionalInfo extends AdditionalInfo {

    private String name;
    /**
     * The int fields read 0 when they are never set.
     */
    private int sceneIndex;
    private int configuratorAddress;
    /**
     * Null until set; the list is stored and returned as given.
     */
    private List<Integer> groups;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSceneIndex() {
        return sceneIndex;
    }

    public void setSceneIndex(int sceneIndex) {
        this.sceneIndex = sceneIndex;
    }

    public int getConfiguratorAddress() {
        return configuratorAddress;
    }

    public void setConfiguratorAddress(int configuratorAddress) {
        this.configuratorAddress = configuratorAddress;
    }

    public List<Integer> getGroups() {
        return groups;
    }

    public void setGroups(List<Integer> groups) {
        this.groups = groups;
    }
}
