/*
 * Raw-message async operation that polls the REST raw endpoints by index and tracks its lifetime
 * through the raw registration. stop removes the registration, and the operation counts as
 * finished, and therefore stopped, once the registration query reports false. Only progress, stop
 * and the finish query reach the server. Warnings, fatal errors and supervised information answer
 * with fixed values or null objects, while pause, restart and choosing supervised information
 * throw UnsupportedOperationException. Each remote call checks the status before reading the body
 * and rewraps JAXB and I/O failures as CommunicationException.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class LRawAsyncOp implements IAsyncOp<RawMsgBean> {

	@Override
	public RawMsgBean getProgress(int index)
			throws ApplicationLibrariesException {
		try {
			RestResult result = LRawAsyncOpHelper.getInstance().makeGetHomeRawProgress(index);
			RestUtil.getInstance().checkStatus(result);
			return (RawMsgBean)result.getBodyObject();
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
	}

	@Override
	public WarningBean getWarning(int index)
			throws ApplicationLibrariesException {
		// No warnings are kept, so every index, valid or not, ends in ItemNotFoundException.
		throw new ItemNotFoundException();
	}

	@Override
	public ApplicationLibrariesException getFatalError()
			throws ApplicationLibrariesException {
		// Always answers with ApplicationLibrariesException.newNull(), never with an error fetched
		// from the server.
		return ApplicationLibrariesException.newNull();
	}

	@Override
	public SupervisedInfoBean needsSupervisedInfo()
			throws ApplicationLibrariesException {
		return SupervisedInfoBean.newNull();
	}

	@Override
	public void setSupervisedInfo(String choosenInfo)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("This operation is not implemented.");
	}

	@Override
	public void stop() throws ApplicationLibrariesException {
		try {
			RestResult result = LRawAsyncOpHelper.getInstance().makeStop();
			RestUtil.getInstance().checkStatus(result);
			return;
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
	}

	@Override
	public void pause() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("This operation is not implemented.");
	}

	@Override
	public void restart() throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("This operation is not implemented.");
	}

	@Override
	public boolean isStopped() throws ApplicationLibrariesException {
		// Stopped and finished are the same test here: both mean the raw registration query
		// answered false.
		return isFinished();
	}

	@Override
	public boolean isFinished() throws ApplicationLibrariesException {
		try {
			RestResult result = LRawAsyncOpHelper.getInstance().makeIsRegistered();
			RestUtil.getInstance().checkStatus(result);
			// The result is negated: a true registration body means monitoring is still running,
			// so false is returned, and a false body means finished.
			return !((Boolean)result.getBodyObject());
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
	}

	@Override
	public boolean isPaused() throws ApplicationLibrariesException {
		// Pause is unsupported, so the operation is never reported as paused.
		return false;
	}

	@Override
	public boolean isProcessingNewResultStarted() throws ApplicationLibrariesException {
		return false;
	}

	@Override
	public boolean isProcessingNewResultFinished() throws ApplicationLibrariesException {
		return false;
	}

}
