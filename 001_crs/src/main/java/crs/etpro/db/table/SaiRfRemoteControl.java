package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SaiRfRemoteControlQuery;

/**
 * Telecomando RF SAI
 */
@TableKey(name = "idSaiRfRemoteControl")
public class SaiRfRemoteControl extends SaiRfRemoteControlQuery implements IGenericRecord {

    /**
     * Da utilizzare con {@link #setDeviceInterfaceType(String)}<br>
     * campo transiente - non mappato
     */
    public static final String DEVICE_INTERFACE_TYPE = "SaiRfRemoteControl";

	/**
	 * Imposto tutti i campi di {@link SaiRfRemoteControl} a valori non null
	 * <br>
	 */
	public SaiRfRemoteControl() {
        // Sets the interface type first; unlike RFDevices, indiceUtente starts at 1, not 0.
        super.setDeviceInterfaceType(SaiRfRemoteControl.DEVICE_INTERFACE_TYPE);
		this.id = 0;
		this.idImpianto = 0;
		this.idTopologic = 0;
		this.deviceType = 0;
		this.version = 0;
		this.serial = 0L;
		this.flags = 0;
		this.type = 0;
		this.indiceUtente = 1;
		// Default pinParzial is a 32-character string of 0s ending in a single 1.
		this.pinParzial = "00000000000000000000000000000001";
	}

}
