/*
 * Accumulates the settings for a group index entry, five ints plus room, type and zone table
 * objects, and copies all eight into a new GroupIndexParams when build is called. Each with-method
 * stores its argument and returns the same builder for chaining. Int fields that are not set stay
 * 0, and the three table references stay null unless given.
 */
package crs.etpro.builder.params;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.modules.db.params.GroupIndexParams;

public class GroupIndexParamsBuilder {
    private int gsmFlags;
    private int idApplicationType;
    private int index;
    private int configuratorKey;
    private int groupNameNumber;
    private ByMeStanza byMeRoom;
    private ByMeTipo byMeType;
    private ByMeZona byMeZone;

    public static GroupIndexParamsBuilder aGroupIndexParamsBuilder() {
        return new GroupIndexParamsBuilder();
    }

    public GroupIndexParamsBuilder withByMeZone(ByMeZona byMeZone) {
        this.byMeZone = byMeZone;
        return this;
    }

    public GroupIndexParamsBuilder withByMeType(ByMeTipo byMeType) {
        this.byMeType = byMeType;
        return this;
    }

    public GroupIndexParamsBuilder withByMeRoom(ByMeStanza byMeRoom) {
        this.byMeRoom = byMeRoom;
        return this;
    }

    public GroupIndexParamsBuilder withGroupNameNumber(int groupNameNumber) {
        this.groupNameNumber = groupNameNumber;
        return this;
    }

    public GroupIndexParamsBuilder withIdApplicationType(int idApplicationType) {
        this.idApplicationType = idApplicationType;
        return this;
    }

    public GroupIndexParamsBuilder withGsmFlags(int gsmFlags) {
        this.gsmFlags = gsmFlags;
        return this;
    }

    public GroupIndexParamsBuilder withConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
        return this;
    }

    public GroupIndexParamsBuilder withIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * A new GroupIndexParams is created on every call, so repeated builds from one builder give
     * separate params holding the same values.
     */
    public GroupIndexParams build() {
        GroupIndexParams params = new GroupIndexParams();
        params.setIdApplicationType(idApplicationType);
        params.setConfiguratorKey(configuratorKey);
        params.setIndex(index);
        params.setGsmFlags(gsmFlags);
        params.setGroupNameNumber(groupNameNumber);
        // Room, type and zone go in exactly as stored, including null when their with-method was
        // never called.
        params.setByMeRoom(byMeRoom);
        params.setByMeType(byMeType);
        params.setByMeZone(byMeZone);
        return params;
    }
}
