/*
 * Value holder for the parameters of a group index: five integers plus three ByMe objects for
 * room, type and zone. Equality and hashing cover all eight fields. The three object fields may be
 * null and are compared null-tolerantly, so for non-null values the result depends on those
 * classes' own equals and hashCode.
 */
package crs.etpro.modules.db.params;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;

public class GroupIndexParams {

    private int gsmFlags;
    private int idApplicationType;
    private int index;
    private int configuratorKey;
    private int groupNameNumber;
    /**
     * These three start as null and stay null until their setters are called.
     */
    private ByMeStanza byMeRoom;
    private ByMeTipo byMeType;
    private ByMeZona byMeZone;

    public int getConfiguratorKey() {
        return configuratorKey;
    }

    public void setConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
    }

    public int getGsmFlags() {
        return gsmFlags;
    }

    public void setGsmFlags(int gsmFlags) {
        this.gsmFlags = gsmFlags;
    }

    public int getIdApplicationType() {
        return idApplicationType;
    }

    public void setIdApplicationType(int idApplicationType) {
        this.idApplicationType = idApplicationType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ByMeStanza getByMeRoom() {
        return byMeRoom;
    }

    public void setByMeRoom(ByMeStanza byMeRoom) {
        this.byMeRoom = byMeRoom;
    }

    public int getGroupNameNumber() {
        return groupNameNumber;
    }

    public void setGroupNameNumber(int groupNameNumber) {
        this.groupNameNumber = groupNameNumber;
    }

    public ByMeTipo getByMeType() {
        return byMeType;
    }

    public void setByMeType(ByMeTipo byMeType) {
        this.byMeType = byMeType;
    }

    public ByMeZona getByMeZone() {
        return byMeZone;
    }

    public void setByMeZone(ByMeZona byMeZone) {
        this.byMeZone = byMeZone;
    }

    /**
     * Checks the five integers first, then the three objects; a subclass instance is never equal,
     * because the classes must match exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GroupIndexParams other = (GroupIndexParams) obj;
        if (gsmFlags != other.gsmFlags) {
            return false;
        }
        if (idApplicationType != other.idApplicationType) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        if (configuratorKey != other.configuratorKey) {
            return false;
        }
        if (groupNameNumber != other.groupNameNumber) {
            return false;
        }
        // The same reference, including both null, passes at once. A null on this side against a
        // non-null on the other fails. Otherwise the field's own equals decides.
        if (byMeRoom != other.byMeRoom && (byMeRoom == null || !byMeRoom.equals(other.byMeRoom))) {
            return false;
        }
        if (byMeType != other.byMeType && (byMeType == null || !byMeType.equals(other.byMeType))) {
            return false;
        }
        if (byMeZone != other.byMeZone && (byMeZone == null || !byMeZone.equals(other.byMeZone))) {
            return false;
        }
        return true;
    }

    /**
     * Starts at 7 with multiplier 71, and null objects add 0. With gsmFlags 1 and
     * idApplicationType 0, the first steps give 71*7+1 = 498 and 71*498 = 35358. Because the
     * fields are mutable, changing one after storing the object in a hash-based collection leaves
     * it under the old hash.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 71 * hash + gsmFlags;
        hash = 71 * hash + idApplicationType;
        hash = 71 * hash + index;
        hash = 71 * hash + configuratorKey;
        hash = 71 * hash + groupNameNumber;
        hash = 71 * hash + (byMeRoom != null ? byMeRoom.hashCode() : 0);
        hash = 71 * hash + (byMeType != null ? byMeType.hashCode() : 0);
        hash = 71 * hash + (byMeZone != null ? byMeZone.hashCode() : 0);
        return hash;
    }

}
