/*
 * Answers whether the RF device at childAddress belongs to the gateway at the given address.
 */
package crs.etpro.modules.db.device.wireless;

import crs.etpro.model.knx.beans.Address;

public interface IRfDeviceService {

    boolean isRfDeviceChildOfGetway(Address gateway, Address childAddress);

}
