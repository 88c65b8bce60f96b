/*
 * Declares two gateway synchronization starters over an int start-to-end range for a router
 * Address; the second also takes an EnOceanDeviceType.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;

public interface IGatewaySynchronization {
    void startSyncGateway(Address router, int start, int end) throws ApplicationLibrariesException;
    void startSyncGatewayEnOcean(Address router, int start, int end,
            EnOceanDeviceType deviceType) throws ApplicationLibrariesException;
}
