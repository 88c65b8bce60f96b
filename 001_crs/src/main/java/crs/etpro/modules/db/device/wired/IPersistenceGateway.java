/*
 * Persistence contract for deleting the wireless devices of the wireless gateway passed in;
 * failures surface as PersistenceException.
 */
package crs.etpro.modules.db.device.wired;

import crs.etpro.model.PersistenceException;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;

public interface IPersistenceGateway {

    void deleteWirelessDevices(AbstractWirelessDevice wirelessGW) throws PersistenceException;

}
