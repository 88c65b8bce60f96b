/*
 * Load manager event row; setDefault zeroes the time, type and group id, and toString prints those
 * three fields.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.LoadManagerEvent;

public class LoadManagerEventRecord extends LoadManagerEvent
                                    implements IRecordCentrale {
  public LoadManagerEventRecord() {
    super();
  }

  public void setDefault() {
    setEventTime(new Long(0));
    setEventType(0);
    setGroupId(0);
  }

  public String toString() {
    String result;
    result = "eventTime = " + getEventTime();
    result += "  eventType = " + getEventType();
    result += "  groupId = " + getGroupId();

    return result;
  }
}
