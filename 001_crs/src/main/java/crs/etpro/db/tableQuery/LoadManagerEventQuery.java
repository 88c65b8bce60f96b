/*
 * Holds one load manager event row in nullable boxed fields with plain getters and setters; each
 * pair only reads or writes its own field.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Event logged by the load manager of a central unit; null fields do not filter.
 */
public class LoadManagerEventQuery implements IGenericQuery {

    protected Integer idLoadManagerEvent;
    protected Integer idCentraleByMe;
    /**
     * Unlike the other fields this is a Long, so a time value beyond the int range fits; this
     * class fixes no unit for it.
     */
    protected Long eventTime;
    /**
     * Event type and group id are raw integers; this class checks no set of allowed codes.
     */
    protected Integer eventType;
    protected Integer groupId;

    public Integer getIdLoadManagerEvent() {
        return idLoadManagerEvent;
    }

    public void setIdLoadManagerEvent(Integer idLoadManagerEvent) {
        this.idLoadManagerEvent = idLoadManagerEvent;
    }

    public Integer getIdCentraleByMe() {
        return idCentraleByMe;
    }

    public void setIdCentraleByMe(Integer idCentraleByMe) {
        this.idCentraleByMe = idCentraleByMe;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

}
