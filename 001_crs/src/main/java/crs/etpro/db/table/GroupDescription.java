/*
 * Database record for a group, keyed by idGroupDescription, that carries its own numeric columns
 * plus related objects: climatic zone, application, type, room, zone, centrale, channels, RF
 * devices and audio zones and transmitters. The constructor sets every numeric column to zero, so
 * the unboxing in hashCode and the equals call work on a fresh instance. Equality and hashing both
 * depend only on the id, while compareTo orders by groupIndex. clone is shallow, so a copy shares
 * every related object and list with the original.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;

import java.util.List;

@TableKey(name = "idGroupDescription")
public class GroupDescription extends GroupDescriptionQuery implements IGenericRecord, Cloneable,
        Comparable<GroupDescription> {

    /**
     * Related objects from here on are only read in this class, through their getters and
     * toString.
     */
    private ClimaticZone climaticZone;
    private ByMeApplicazione byMeApplication;
    private ByMeTipo byMeType;
    private ByMeStanza byMeRoom;
    private ByMeZona byMeZone;
    private List<ChannelDescription> channelDescriptions;

    private List<RFDevices> rfDevices;
    private ByMeCentrale byMeCentrale;

    /**
     * Held as a list but exposed as a single zone by getAudioZones.
     */
    private List<AudioZone> audioZones;

    private List<AudioTx> audioTxs;

    public GroupDescription() {
        this.idGroupDescription = 0;
        this.idCentraleByMe = 0;
        this.groupIndex = 0;
        this.application = 0;
        this.groupNameType = 0;
        this.groupNameNumber = 0;
        this.groupNameRoom = 0;
        this.groupNameZone = 0;
        this.remoteFlag = 0;
    }

    public ByMeCentrale getByMeCentrale() {
        return byMeCentrale;
    }

    public List<ChannelDescription> getChannelDescriptions() {
        return channelDescriptions;
    }

    @Override
    public Integer getApplication() {
        return application;
    }

    @Override
    public void setApplication(Integer application) {
        this.application = application;
    }

    public ByMeApplicazione getByMeApplication() {
        return byMeApplication;
    }

    @Override
    public Integer getGroupNameType() {
        return super.getGroupNameType();
    }

    @Override
    public void setGroupNameType(Integer groupNameType) {
        super.setGroupNameType(groupNameType);
    }

    public ByMeTipo getByMeType() {
        return this.byMeType;
    }

    @Override
    public Integer getGroupNameRoom() {
        return super.getGroupNameRoom();
    }

    @Override
    public void setGroupNameRoom(Integer groupNameRoom) {
        super.setGroupNameRoom(groupNameRoom);
    }

    public ByMeStanza getByMeRoom() {
        return this.byMeRoom;
    }

    @Override
    public Integer getGroupNameZone() {
        return super.getGroupNameZone();
    }

    @Override
    public void setGroupNameZone(Integer groupNameZone) {
        super.setGroupNameZone(groupNameZone);
    }

    public ByMeZona getByMeZone() {
        return this.byMeZone;
    }

    public List<RFDevices> getRfDevices() {
        return rfDevices;
    }
    public static final int GROUP_INDEX_31_VALUE = 31;

    /**
     * Ritorna la zona audio associata al gruppo, estratta dalla lista di zone
     * audio recuperata.
     */
    public AudioZone getAudioZones() {
        // A null or empty list both mean no zone, so callers get null rather than an exception.
        if (audioZones == null || audioZones.size() == 0) {
            return null;
        }
        // With assertions disabled a list of two or more zones passes silently and only the first
        // is returned.
        assert audioZones.size() == 1;
        return audioZones.get(0);
    }

    public List<AudioTx> getAudioTxs() {
        return this.audioTxs;
    }

    public ClimaticZone getClimaticZone() {
        return climaticZone;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only the id feeds the hash, matching equals; for id 5 the result is 37 * 7 + 5 = 264. A
        // null id would throw on unboxing.
        hash = 37 * hash + this.idGroupDescription;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupDescription)) {
            return false;
        }
        // Any subclass instance with the same id counts as equal. A null id on this side would
        // throw.
        return this.idGroupDescription.equals(((GroupDescription) o).idGroupDescription);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("idGroupDescription=").append(idGroupDescription).append(", ");
        sb.append("idCentraleByMe=").append(idCentraleByMe).append(", ");
        sb.append("groupIndex=").append(groupIndex).append(", ");
        sb.append("application=").append(application).append(", ");
        sb.append("groupNameType=").append(groupNameType).append(", ");
        sb.append("groupNameNumber=").append(groupNameNumber).append(", ");
        sb.append("groupNameRoom=").append(groupNameRoom).append(", ");
        sb.append("groupNameZone=").append(groupNameZone).append(", ");
        sb.append("remoteFlag=").append(this.remoteFlag).append(", ");
        // Related objects that are null print as <null> instead of failing on toString.
        sb.append("climaticZone=").append((this.climaticZone != null) ? this.climaticZone.toString() : "<null>").append(", ");
        sb.append("byMeApplication=").append((this.byMeApplication != null) ? this.byMeApplication.toString() : "<null>").append(", ");
        sb.append("byMeType=").append((this.byMeType != null) ? this.byMeType.toString() : "<null>").append(", ");
        sb.append("byMeRoom=").append((this.byMeRoom != null) ? this.byMeRoom.toString() : "<null>").append(", ");
        sb.append("byMeZone=").append((this.byMeZone != null) ? this.byMeZone.toString() : "<null>").append(", ");
        // Null and empty channel lists both print as [], so the output cannot tell them apart.
        sb.append("channelDescriptions=").append((this.channelDescriptions != null && !this.channelDescriptions.isEmpty()) ? this.channelDescriptions.toString() : "[]").append(", ");
        sb.append("rfDevices=").append((this.rfDevices != null && !this.rfDevices.isEmpty()) ? this.rfDevices.toString() : "[]").append(", ");
        sb.append("byMeCentrale=").append((this.byMeCentrale != null) ? this.byMeCentrale.toString() : "<null>").append(", ");
        // Unlike the other lists, audioZones prints <null> when null and prints an empty list as
        // it is.
        sb.append("audioZones=").append((this.audioZones != null) ? this.audioZones.toString() : "<null>").append(", ");
        sb.append("audioTxs=").append((this.audioTxs != null && !this.audioTxs.isEmpty()) ? this.audioTxs.toString() : "[]").append(", ");
        // Every field, including the last, is followed by ", ", so the text ends with a separator.
        return sb.toString();
    }

    @Override
    public GroupDescription clone() {
        try {
            // Object.clone copies fields one by one, so the lists and related objects stay shared
            // with the original.
            return (GroupDescription) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Since the class implements Cloneable this branch is not expected to run; it wraps
            // the checked exception so the override need not declare it.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public int compareTo(final GroupDescription o) {
        // Ordering uses groupIndex while equals uses the id, so two records with different ids but
        // the same groupIndex compare as 0.
        return groupIndex.compareTo(o.getGroupIndex());
    }
}
