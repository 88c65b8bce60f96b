/*
 * Device-reading handler in which reading a whole line by area and line number, reading a list of
 * device addresses, and both manual modes throw UnsupportedOperationException regardless of their
 * arguments.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IRead;
import crs.etpro.model.ApplicationLibrariesException;

import java.util.List;

class ReadStub implements IRead {

	@Override
	public void readAllLine(int area, int line) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * An empty or null list throws the same way.
	 */
	@Override
	public void readDevices(List<Integer> devAdd)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void readDevicesManuallyMode() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void locateDeviceManuallyMode() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	
}
