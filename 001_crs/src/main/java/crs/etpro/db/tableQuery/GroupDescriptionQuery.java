/*
 * Carries the values of a group description row under IGenericQuery: the row id, an idCentraleByMe
 * value, a groupIndex, an application code, four group-name parts and a remote flag. All nine
 * fields are boxed Integers that start null, and each accessor pair stores and returns its value
 * unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class GroupDescriptionQuery implements IGenericQuery
{
    protected Integer idGroupDescription = null;
    protected Integer idCentraleByMe = null;
    protected Integer groupIndex = null;
    protected Integer application = null;
    /**
     * The group name is held as four separate integers (type, number, room and zone) rather than
     * as text; this class has no method that joins them.
     */
    protected Integer groupNameType = null;
    protected Integer groupNameNumber = null;
    protected Integer groupNameRoom = null;
    protected Integer groupNameZone = null;
    /**
     * remoteFlag is an Integer, not a Boolean, so it can hold any int or null; nothing here limits
     * it to 0 and 1.
     */
    protected Integer remoteFlag = null;
    
    public Integer getIdGroupDescription()
      { return idGroupDescription; }
    public void setIdGroupDescription(Integer idGroupDescription)
      { this.idGroupDescription = idGroupDescription; } 
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; } 
    public Integer getGroupIndex()
      { return groupIndex; }
    public void setGroupIndex(Integer groupIndex)
      { this.groupIndex = groupIndex; } 
    public Integer getApplication()
      { return application; }
    public void setApplication(Integer application)
      { this.application = application; } 
    public Integer getGroupNameType()
      { return groupNameType; }
    public void setGroupNameType(Integer groupNameType)
      { this.groupNameType = groupNameType; } 
    public Integer getGroupNameNumber()
      { return groupNameNumber; }
    public void setGroupNameNumber(Integer groupNameNumber)
      { this.groupNameNumber = groupNameNumber; }   
    public Integer getGroupNameRoom()
      { return groupNameRoom; }
    public void setGroupNameRoom(Integer groupNameRoom)
      { this.groupNameRoom = groupNameRoom; } 
    public Integer getGroupNameZone()
      { return groupNameZone; }
    public void setGroupNameZone(Integer groupNameZone)
      { this.groupNameZone = groupNameZone; }
    public Integer getRemoteFlag()
      { return remoteFlag; }
    public void setRemoteFlag(Integer remoteFlag)
      { this.remoteFlag = remoteFlag; }
}
