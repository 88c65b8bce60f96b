/*
 * Implements the asynchronous-operation contract for BaseCommand results without any behaviour.
 * Every method throws UnsupportedOperationException, including the progress, warning and error
 * getters, the supervised-info exchange and the stop, pause and restart controls.
 * KnxApplicationLibrariesStub creates one instance and hands it out from
 * getImportFromCadAsyncOpHelper, so any caller that drives that helper fails on its first call,
 * and because the class keeps no state, no order of calls changes that outcome.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

/**
 * Package-private, so code outside this package only reaches it through the IAsyncOp<BaseCommand>
 * type that KnxApplicationLibrariesStub returns.
 */
class ImportFromCadAsyncOpStub implements IAsyncOp<BaseCommand> {

	@Override
	public BaseCommand getProgress(int timeOutMs) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public WarningBean getWarning(int timeOutMs) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public ApplicationLibrariesException getFatalError() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public SupervisedInfoBean needsSupervisedInfo() throws ApplicationLibrariesException {
	   throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setSupervisedInfo(String choosenInfo) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isProcessingNewResultStarted() throws ApplicationLibrariesException{
		throw new UnsupportedOperationException("Not supported yet.");

	}

	@Override
	public boolean isProcessingNewResultFinished() throws ApplicationLibrariesException{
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


	/**
	 * With no state to report, the status queries throw instead of returning false.
	 */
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

	
}
