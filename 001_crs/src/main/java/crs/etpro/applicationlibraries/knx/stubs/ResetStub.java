/*
 * Reset handler whose only method, resetDevicesMode, throws UnsupportedOperationException on every
 * call.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IReset;
import crs.etpro.model.ApplicationLibrariesException;

class ResetStub implements IReset {

	@Override
	public void resetDevicesMode() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	
}
