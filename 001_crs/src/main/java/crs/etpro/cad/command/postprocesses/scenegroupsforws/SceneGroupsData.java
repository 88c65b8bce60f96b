/*
 * Holds one scene's result: its configurator address, the SceneGroup row to insert and the raw
 * group indexes, which the model step later matches against functional blocks.
 */
package crs.etpro.cad.command.postprocesses.scenegroupsforws;

import crs.etpro.db.table.SceneGroup;
import crs.etpro.model.knx.beans.Address;

import java.util.List;

/**
 * Object which keeps all the scene->groups data
 *
 */
class SceneGroupsData {

    private final Address configuratorAddres;
    private final SceneGroup sceneGroup;
    private final List<Integer> groupsIndex;

    public SceneGroupsData(int configuratorAddr, SceneGroup sceneGroup, List<Integer> groups) {
        // Wrapped as an Address here so it can be compared with a block's central address through
        // Address.equals.
        this.configuratorAddres = new Address(configuratorAddr);
        this.sceneGroup = sceneGroup;
        this.groupsIndex = groups;
    }

    public Address getConfAddr() {
        return configuratorAddres;
    }

    public List<Integer> getGroupsIndex() {
        return groupsIndex;
    }

    public SceneGroup getSceneGroup() {
        return sceneGroup;
    }

    /**
     * Comes from the database scene row, so it is the stored index and not the model's; callers
     * convert it when they need the model index.
     */
    public int getSceneIndex() {
        return sceneGroup.getSceneIndex();
    }

}
