/*
 * Declares one void method taking a router Address, a BigInteger device id and a list of Integer
 * addresses.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;

import java.math.BigInteger;
import java.util.List;

public interface IGsmCommunicatorSync {
    void synchronizeRouters(Address routerAdr, BigInteger deviceId, List<Integer> adr) throws ApplicationLibrariesException;
}
