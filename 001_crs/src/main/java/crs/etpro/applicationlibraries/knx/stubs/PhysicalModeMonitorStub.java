/*
 * Physical-mode monitor whose monitoring lifecycle and IAsyncOp polling methods all throw
 * UnsupportedOperationException, so starting, polling, pausing or querying state fails at once.
 * The only method that does not throw on every call is sendKnxMsg, and it does not talk to a bus:
 * it renders the message as hex, rejects an odd number of hex digits, and otherwise writes the
 * text to a logger. KnxApplicationLibrariesStub exposes this same instance both as the
 * physical-mode monitor and as the physical-mode async-op handler.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IPhysicalModeMonitor;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitSet;

import java.util.logging.Logger;

class PhysicalModeMonitorStub implements IPhysicalModeMonitor {

	@Override
	public void startMonitoring() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public RawMsgBean getProgress(int timeOutMs) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public WarningBean getWarning(int timeOutMs)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public ApplicationLibrariesException getFatalError() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public SupervisedInfoBean needsSupervisedInfo()	throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setSupervisedInfo(String choosenInfo)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void stop() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void pause() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void restart() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}


	@Override
	public boolean isStopped() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isFinished() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isPaused() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * A null msg fails with NullPointerException at toHexString; no other checks are made on the
	 * input.
	 */
	@Override
	public void sendKnxMsg(BitSet msg) throws ApplicationLibrariesException {
		String toSend = msg.toHexString();
		// Each whole byte needs two hex digits, so an odd length is rejected. For example, "1A2"
		// (3 digits) throws ApplicationLibrariesException, while "1A2B" (4 digits) passes; an
		// empty string has length 0 and also passes.
		if(1==toSend.length()%2) throw(new ApplicationLibrariesException("Malformed exception. The message \""+toSend+" contains un unclosed byte."));
		// Logs at INFO level under the logger name "PhysicalModeMonitorStub"; this log line is the
		// only visible effect of a successful send.
		Logger.getLogger("PhysicalModeMonitorStub").info("Send knx message: "+toSend);
	}

	@Override
	public boolean isProcessingNewResultStarted() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isProcessingNewResultFinished() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
}
