/*
 * Carries the values of an external command row under IGenericQuery: its own id, an idCentraleByMe
 * value and seven integer command attributes. Every field starts null, and setters store values as
 * given, so a field never set reads as null rather than 0.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ExternalCommandQuery implements IGenericQuery
{
    protected Integer idExternalCommand = null;
    protected Integer idCentraleByMe = null;
    /**
     * The underscored field names carry through to the accessor names, getCommand_index and
     * getApplication_domain, unlike the camel-case names elsewhere in the class.
     */
    protected Integer command_index = null;
    protected Integer application_domain = null;
    /**
     * direction and command are plain Integers; no range or code set is enforced, so any int or
     * null is stored.
     */
    protected Integer direction = null;
    protected Integer command = null;
    protected Integer exIndex = null;
    /**
     * groupIndex and groupAddress are held separately, with no check that they agree with each
     * other.
     */
    protected Integer groupIndex = null;
    protected Integer groupAddress = null;

    public Integer getIdExternalCommand()
      { return idExternalCommand; }
    public void setIdExternalCommand(Integer idExternalCommand)
      { this.idExternalCommand = idExternalCommand; }    
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; } 
    public Integer getCommand_index()
      { return command_index; }
    public void setCommand_index(Integer command_index)
      { this.command_index = command_index; }   
    public Integer getApplication_domain()
      { return application_domain; }
    public void setApplication_domain(Integer application_domain)
      { this.application_domain = application_domain; }  
    public Integer getDirection()
      { return direction; }
    public void setDirection(Integer direction)
      { this.direction = direction; }  
    public Integer getCommand()
      { return command; }
    public void setCommand(Integer command)
      { this.command = command; }  
    public Integer getExIndex()
      { return exIndex; }
    public void setExIndex(Integer exIndex)
      { this.exIndex = exIndex; }  
    public Integer getGroupIndex()
      { return groupIndex; }
    public void setGroupIndex(Integer groupIndex)
      { this.groupIndex = groupIndex; }  
    public Integer getGroupAddress()
      { return groupAddress; }
    public void setGroupAddress(Integer groupAddress)
      { this.groupAddress = groupAddress; }  
}
