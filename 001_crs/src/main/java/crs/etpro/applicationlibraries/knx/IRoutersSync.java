/*
 * Declares one method that returns a DeviceBean for a router Address, given a second Address to
 * skip when checking.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IRoutersSync {
    DeviceBean calculateRouterImage(Address address, Address doNotCheckThis)
            throws ApplicationLibrariesException;
}
