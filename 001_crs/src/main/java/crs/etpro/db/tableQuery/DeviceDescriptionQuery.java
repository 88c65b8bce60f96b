/*
 * Describes a device record as a DeviceInterface that also serves as an IGenericQuery, adding
 * idCentraleByMe and physicalAddress to the inherited fields. The constructor clears the inherited
 * values, configure copies another query's values onto this one, and toString prints only the
 * fields that are set. The record key methods route to the inherited id.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;

public class DeviceDescriptionQuery extends DeviceInterface implements IGenericQuery
{
    protected Integer idCentraleByMe;
    protected Integer physicalAddress = null;
    
	/**
	 * Setting the interface type and the inherited fields to null overwrites whatever the
	 * superclass constructor left in them, so a new instance starts with no values.
	 */
	public DeviceDescriptionQuery()
	{
	  super.setDeviceInterfaceType(null);
      id = null;
      idImpianto = null;
      idTopologic = null;
      idCatalogItem = null;
      version = null;
      deviceType = null;
	}
	/**
	 * Starts from the superclass text and appends " name = value" for each non-null field,
	 * labelling idCentraleByMe as idCentrale; idImpianto is not appended. With id 5 and
	 * physicalAddress 3, the superclass text is followed directly by the class name and " id = 5
	 * physicalAddress = 3".
	 */
	@Override
	public String toString()
	{
        StringBuffer sb = new StringBuffer(super.toString());
        if (id != null) {
            String className = getClass().getName();
            sb.append(className).append(" id = ").append(id);
        }
        if (physicalAddress != null) {
            sb.append(" physicalAddress = ").append(physicalAddress);
        }
        if (idCentraleByMe != null) {
            sb.append(" idCentrale = ").append(idCentraleByMe);
        }
        if (idTopologic != null) {
            sb.append(" idTopologic = ").append(idTopologic);
        }
        if (idCatalogItem != null) {
            sb.append(" idCatalogItem = ").append(idCatalogItem);
        }
        if (version != null) {
            sb.append(" version = ").append(version);
        }
        if (deviceType != null) {
            sb.append(" deviceType = ").append(deviceType);
        }
    return sb.toString();
	}
	/**
	 * The superclass part runs first. idCentraleByMe and physicalAddress are copied, nulls
	 * included, only when di is a DeviceDescriptionQuery; any other DeviceInterfaceQuery, or null,
	 * leaves those two fields as they were. Returns this instance.
	 */
	@Override
	public DeviceInterfaceQuery configure(DeviceInterfaceQuery di)
	{ super.configure(di);
	    if (di instanceof DeviceDescriptionQuery) {
		    DeviceDescriptionQuery dd = (DeviceDescriptionQuery)di;
		    setIdCentraleByMe(dd.getIdCentraleByMe());
		    setPhysicalAddress(dd.getPhysicalAddress());
	    }
	    return this;
	}
    /**
     * The record key is the inherited id, so setRecordKey, setIdDeviceDescription and setId all
     * write the same value.
     */
    @Override
    public void setRecordKey(Integer key) throws ClassCastException { setIdDeviceDescription(key); }
    @Override
    public Integer getRecordKey() throws ClassCastException { return getIdDeviceDescription(); }
    
    public Integer getIdDeviceDescription() {
        return super.getId();
    }
    public void setIdDeviceDescription(Integer id) {
        super.setId(id);
    }
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; } 
    public Integer getPhysicalAddress()
	  { return physicalAddress; }
	public void setPhysicalAddress(Integer physicalAddress)
	  { this.physicalAddress = physicalAddress; }
}
