/*
 * Extends DeviceInterface with a serial, type and flags, clears inherited values on construction,
 * and copies a whole record from another instance through configure.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.device.DeviceInterface;

public class RFDevicesQuery extends DeviceInterface implements IGenericQuery {

	protected Long serial;
	protected Integer type;
	protected Integer flags;

	public RFDevicesQuery() {
		// start with every inherited field unset
		super.setDeviceInterfaceType(null);
		id = null;
		idImpianto = null;
		idTopologic = null;
		idCatalogItem = null;
		version = null;
		deviceType = null;
	}

	public Integer getIdRFDevices() {
		return super.getId();
	}

	/**
	 * Stores the id in the inherited id and returns this for chaining; setType and setFlags return
	 * void and end a chain.
	 */
	public RFDevicesQuery setIdRFDevices(Integer idRFDevices) {
		super.setId(idRFDevices);
		return this;
	}

	public Long getSerial() {
		return serial;
	}

	public RFDevicesQuery setSerial(Long serial) {
		this.serial = serial;
		return this;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getFlags() {
		return flags;
	}

	public void setFlags(Integer flags) {
		this.flags = flags;
	}

	/**
	 * Runs the inherited configure first, then copies serial, type and flags from rf and returns
	 * this; a null rf cannot complete because rf.serial is read.
	 */
	public RFDevicesQuery configure(RFDevicesQuery rf) {
		super.configure(rf);
		this.setSerial(rf.serial);
		this.setType(rf.getType());
		this.setFlags(rf.getFlags());
		return this;
	}

}
