/*
 * Drives asynchronous enrollment of a router at a fixed setup, area and line through the plant
 * library's index handler, and is itself the observer of that operation. startConfigure starts the
 * operation only when the bus is connected. A result is kept only if its address matches the area
 * and line, and receiving it also stops the operation. notifyOpEnd moves the outcome onto a new
 * thread. On a recorded fatal error it removes any temporary device and restarts the enrollment.
 * Otherwise it stores the device and marks the line as real in one transaction. The running flag
 * and the fatal error are shared between the caller and those callback threads.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Lines;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.AsyncOpException;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnrollOperation implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean> {

	/**
	 * True from a successful start until a stop or a FatalErrorBean; isEnded returns its negation.
	 */
	private boolean m_opIsRunning = false;
	private Exception m_fatalErrorEx = null;
	private DeviceBean m_router = null;
	private int m_idSetup = -1;
	private int m_area = -1;
	private int m_line = -1;
	
	/**
	 * Values are copied once here, so later changes to the bean are not seen.
	 */
	EnrollOperation (RouterBean cr) {
		m_idSetup = cr.getCentral().getId();
		m_area = cr.getArea();
		m_line = cr.getLine();
	}

	/**
	 * The previous fatal error is cleared first so that a retry starts clean. The method returns
	 * false without starting when the bus is not connected; a ModelException is recorded and then
	 * rethrown.
	 */
	public boolean startConfigure() throws ModelException {
		try {
			clearFatalError();
			if (CoreUtils.getPlantLibrary().getCemiHandler().getBusConnectionStatus() != BusConnectionStatus.CONNECTED) {
				// ritorna false
				return false;
			}
			// Takes the index offset of the ROUTER application type for this setup and starts
			// configuring it, with this object receiving the callbacks.
			int index = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(m_idSetup, ConfiguratorBean.ApplicationType.ROUTER);
			CoreUtils.getPlantLibrary().getIndexHandler().configureIndex(m_idSetup, index, m_area, m_line, this);
			m_opIsRunning = true;
			return true;
		} catch (ModelException ex) {
			setFatalError(ex);
			throw ex;
		}
	}

	public void stopConfigure () throws ModelException {
		try {
			// Stops only a running operation. NoExecutingAsyncOpException means the operation had
			// already finished, and the flag is cleared in both cases.
			if (!isEnded()) {
				try {
					CoreUtils.getPlantLibrary().stopAsyncOp();
				} catch (NoExecutingAsyncOpException excNoExec) {
					// Da questa eccezione si capisce che pur cercando di fermarla, l'operazione era finita.
					assert CoreUtils.getPlantLibrary().isAsyncOpFinished():
							"\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
				}
				m_opIsRunning = false;
			}
		} catch (AsyncOpException ex) {
			// There's some kind of internal error. Log the exception and forget about the operation
			m_opIsRunning = false;
			Logger.getLogger(CreateRouterWizard.CRW_LOG_NAME).log(Level.INFO, "AsyncOpOperation error in stop() \n\t{0}\n\t{1}", new Object[]{ex.getMessage(), ex.getLocalizedMessage()});
		} catch (ModelException ex) {
			setFatalError( ex);
			throw ex;
		}
	}

	/**
	 * The exception is only logged here, because stopConfigure has already recorded it through
	 * setFatalError.
	 */
	private void stopOperation () {
		try {
			stopConfigure();
		} catch (ModelException ex) {
			// Offerta con fiducia. Ci siamo già presi cura dell'eccezione in setFatalError()
			Logger.getLogger(CreateRouterWizard.CRW_LOG_NAME).log(Level.INFO, "stopAsyncOp in EnrollOperation() \n\t{0}\n\t{1}", new Object[]{ex.getMessage(), ex.getLocalizedMessage()});
		}
	}

	/**
	 * Returns false when no matching router was received. The device is stored, registered in the
	 * plant library under the key returned by the store, and its line is marked. The commit
	 * happens only if all three steps succeed, and endTransaction always runs.
	 */
	private boolean configureOperation (DeviceBean router) {
		if (router == null) {
			return false;
		}
		try {
			IGenericDao<Lines, LinesQuery> dao = Utils.findDBFactory().getDao(Lines.class);
			Map.Entry<Integer, List<InfoBean>> devEntry = new AbstractMap.SimpleEntry<Integer, List<InfoBean>>(null, new ArrayList<InfoBean>());
			try {
				dao.startTransaction();
				devEntry = PersistentDB.storeDevice(CoreUtils.getCurrentPlant(), m_idSetup, m_router);
				CoreUtils.getPlantLibrary().setNewConfiguredDevice(new KnxDeviceKey(devEntry.getKey()), m_router);

				// Ora che è certamente persistente, aggiungo il router alle lines
				configureLine();

				dao.commit();
			} finally {
				dao.endTransaction();
			}

			// The info beans returned by storeDevice are reported after the transaction has ended.
			ErrorManager.getDefault().notify(devEntry.getValue());

			return true;
		} catch (SQLException ex) {
			// On a database or model error the operation is stopped, the error is reported, and
			// false is returned.
			stopOperation();
			ErrorManager.getDefault().notify(ex);
			return false;
		} catch (ModelException ex) {
			stopOperation();
			ErrorManager.getDefault().notify(ex);
			return false;
		}
	}

	/**
	 * Looks up the line for this area, line and setup. It then sets real to 1 and either inserts a
	 * new row or updates the first row found, keeping that row's id.
	 */
	private void configureLine () throws SQLException {
		IGenericDao<Lines, LinesQuery> dao = Utils.findDBFactory().getDao(Lines.class);
		Lines l = new Lines();
		l.setArea(m_area);
		l.setLine(m_line);
		l.setReal(null);
		l.setIdCentraleByMe(m_idSetup);
		l.setIdLines(null);
		List<Lines> selectLines = dao.select(l);

		l.setReal(1);
		if (selectLines.isEmpty()) {
			// Add line
			dao.insertWithAutoKey(l);
		} else {
			// There should be only one entry
			l.setIdLines(selectLines.get(0).getIdLines());
			// Update line
			dao.update(l);
		}
	}

	public boolean isEnded() {
		return !m_opIsRunning;
	}

	private void clearFatalError () {
		m_fatalErrorEx = null;
	}
	/**
	 * This overload also ends the running state, while the Exception overload only records the
	 * error.
	 */
	private void setFatalError (FatalErrorBean error) {
		setFatalError(error.getException());
		m_opIsRunning = false;
	}
	private void setFatalError (Exception ex) {
		m_fatalErrorEx = ex;
	}

	public boolean haveFatalError () {
		return m_fatalErrorEx != null;
	}

	public Exception getFatalErrorException() {
		return m_fatalErrorEx;
	}

	public DeviceBean getRouter() {
		return m_router;
	}

	public void setRouter(DeviceBean router) {
		this.m_router = router;
	}


	private boolean checkRouterAddress(DeviceBean router, int area, int linea) {
		int addrInt = area * 0x1000 + linea * 0x100;
		return  router.getAddress() == addrInt;
	}

	@Override
	public synchronized void notifyNewResult(DeviceBean result) {
		stopOperation();
		if (checkRouterAddress(result, m_area, m_line)) {
			setRouter(result);
		}
	}

	public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void notifyFatalError(FatalErrorBean error) {
		setFatalError(error);
	}

	@Override
	public void notifyNewWarning(WarningBean warning) {
		Logger.getAnonymousLogger().info(warning.getMessage());
	}
	public void notifyNewResultProcessingStarted() {
		// Nothing to do
	}

	@Override
	public void notifyOpEnd() {
		// Handling runs on a new thread, off the callback thread, and the success or failure path
		// is chosen by whether a fatal error has been recorded.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (haveFatalError()) {
					notifyFailOpEnd(getFatalErrorException());
				} else {
					notifySuccesOpEnd();
				}
			}
		}).start();

	}
	
	public void notifySuccesOpEnd() {
		configureOperation(m_router);
	}
	
	/**
	 * A router that was received but is not yet in the database is removed as a temporary device.
	 * Enrollment then restarts; if the bus is disconnected, startConfigure just returns false.
	 */
	public void notifyFailOpEnd(Exception ex) {
		try {
			if (m_router != null && CoreUtils.getDeviceBean(m_router.getAddress()) == null) {
				CoreUtils.getPlantLibrary().getMaintenanceHandler().removeTemporaryDevice(m_router);
			}
			startConfigure();
		} catch (SQLException e) {
			ErrorManager.getDefault().notify(e);
		} catch (ModelException e) {
			ErrorManager.getDefault().notify(e);
		}
	}
}
