/*
 * Contract for writing a gateway's wireless devices of one type into a central's records, declared
 * to throw SQLException on failure.
 */
package crs.etpro.configure.controller;

import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;

import java.sql.SQLException;
import java.util.List;

public interface IGatewayAlgorithm<W extends AbstractWirelessDevice> {

	void persistWirelessDevices(DeviceBean gateway, List<W> devices,
			ByMeCentrale centrale) throws SQLException;
}
