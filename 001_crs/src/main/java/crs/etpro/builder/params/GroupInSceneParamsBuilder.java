/*
 * Builds a GroupInSceneParams that pairs a group index with a scene index under one configurator
 * key, using three chained with-methods and a final build call; any index left unset stays 0.
 */
package crs.etpro.builder.params;

import crs.etpro.modules.db.params.GroupInSceneParams;

public class GroupInSceneParamsBuilder {
    private int configuratorKey;
    private int groupIndex;
    private int sceneIndex;

    public static GroupInSceneParamsBuilder aGroupInSceneParamsBuilder() {
        return new GroupInSceneParamsBuilder();
    }

    public GroupInSceneParamsBuilder withGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
        return this;
    }

    public GroupInSceneParamsBuilder withConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
        return this;
    }

    public GroupInSceneParamsBuilder withSceneIndex(int sceneIndex) {
        this.sceneIndex = sceneIndex;
        return this;
    }

    public GroupInSceneParams build() {
        GroupInSceneParams params = new GroupInSceneParams();
        // The configurator key is passed to setConfiguratorId, and all three values are read when
        // build runs.
        params.setConfiguratorId(configuratorKey);
        params.setSceneIndex(sceneIndex);
        params.setGroupIndex(groupIndex);
        return params;
    }
}
