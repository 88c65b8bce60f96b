/*
 * Holder for a group's ByMe type, number, room and zone, set only in the constructor and read
 * through getters. Nothing is checked, so any of them may be null.
 */
package crs.etpro.modules.db.index;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;

public class GroupAdditionalInfo {

    private ByMeTipo type;
    private Integer number;
    private ByMeStanza room;
    private ByMeZona zone;

    public GroupAdditionalInfo(ByMeTipo type, Integer number, ByMeStanza room, ByMeZona zone) {
        this.type = type;
        this.number = number;
        this.room = room;
        this.zone = zone;
    }

    public Integer getNumber() {
        return number;
    }

    public ByMeStanza getRoom() {
        return room;
    }

    public ByMeTipo getType() {
        return type;
    }

    public ByMeZona getZone() {
        return zone;
    }
}
