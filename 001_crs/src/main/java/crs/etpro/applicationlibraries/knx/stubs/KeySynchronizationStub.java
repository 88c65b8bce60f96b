/*
 * Key-synchronization handler whose two start calls, one for keys of a given type and one for
 * PINs, both throw UnsupportedOperationException before reading any argument;
 * KnxApplicationLibrariesStub hands out a single instance from getKeySynchronization.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IKeySynchronization;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.knx.beans.Address;

class KeySynchronizationStub implements IKeySynchronization {

	@Override
	public void startReadKeys(Address configuratorAddress, KeyTypes keyType) throws ApplicationLibrariesException {
      throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void startReadPins(Address configuratorAddress) throws ApplicationLibrariesException {
      throw new UnsupportedOperationException("Not supported yet.");
	}
	
}
