/*
 * Supplies a plant library test double whose maintenance handler imitates asynchronous device
 * reads and diagnostics with a background thread instead of talking to devices.
 * diagnoseDevicesManuallyMode and readDevices store the observer, register it with
 * KnxPlantLibraryStub, start an ObserverThread and hand that thread to KnxPlantLibraryStub. After
 * a delay the thread notifies the observer. A static counter shared by all handler instances picks
 * each run's outcome, rotating through result, warning and fatal error. Every other handler
 * operation throws UnsupportedOperationException.
 */
package crs.etpro.maintenance.stubs;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxMaintenanceHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.KnxPlantLibraryStub;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Only the maintenance handler is replaced; all other plant library behaviour comes from
 * KnxPlantLibraryStub.
 */
public class MaintenancePlantLibraryStub extends KnxPlantLibraryStub {
    
    public MaintenancePlantLibraryStub(){
        // m_maintenanceHandler is inherited, so maintenance calls made through this library reach
        // the simulated handler below.
        m_maintenanceHandler = new MaintenanceStub();
    }
    
    static class MaintenanceStub implements IKnxMaintenanceHandler {
        
        /**
         * Starts at -1 so the first run increments it to 0 and reports a result. Being static, the
         * rotation continues across instances: runs two, three and four see 1, 2 and 3, which give
         * a warning, a fatal error, and then a result again (3%3 is 0).
         */
        static int opCount = -1;
        /**
         * Address given to the single fake device that every successful run reports.
         */
        static final int deviceAddr = 0x1109;
        /**
         * The same bean instance is delivered on every result notification.
         */
        DeviceBean deviceBean = null;
        /**
         * Read by the thread only when it fires, so a later call that replaces it redirects
         * notifications from an earlier thread that is still pending.
         */
        private IAsyncOpObserver m_observer;
        
        public MaintenanceStub(){
            deviceBean = new DeviceBean();
            deviceBean.setAddress(deviceAddr);
        }
        /* (non-Javadoc)
         * @see crs.etpro.model.knx.IKnxMaintenanceHandler#diagnoseDevicesManuallyMode(crs.etpro.model.knx.asynchop.IAsyncOpObserver)
         */
        @Override
        public void diagnoseDevicesManuallyMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            // The observer is stored before the thread starts, so the run reports to this caller
            // unless another call replaces it during the first one second sleep.
            m_observer = observer;
            KnxPlantLibraryStub.setObserver(observer);
            ObserverThread t = new ObserverThread();
            t.start();
            KnxPlantLibraryStub.setThread(t);
        }

        /* (non-Javadoc)
         * @see crs.etpro.model.knx.IKnxMaintenanceHandler#diagnoseDevices(java.util.List, crs.etpro.model.knx.asynchop.IAsyncOpObserver)
         */
        @Override
        public void diagnoseDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            // Unsupported operations fail immediately rather than notifying the observer.
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void readAllLine(int area, int line, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /* (non-Javadoc)
         * @see crs.etpro.model.knx.IKnxMaintenanceHandler#readDevices(java.util.List, crs.etpro.model.knx.asynchop.IAsyncOpObserver)
         */
        @Override
        public void readDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        	// The requested addresses are ignored; the outcome is the same simulation as
        	// diagnoseDevicesManuallyMode, chosen by the shared counter.
        	m_observer = observer;
        	KnxPlantLibraryStub.setObserver(observer);
        	ObserverThread t = new ObserverThread();
        	t.start();
        	KnxPlantLibraryStub.setThread(t);
        }

        public void removeTemporaryDevice(DeviceBean device) throws ModelException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /* (non-Javadoc)
         * @see crs.etpro.model.knx.IKnxMaintenanceHandler#restoreDevice(crs.etpro.model.knx.beans.DeviceBean, crs.etpro.model.knx.asynchop.IAsyncOpObserver)
         */
        @Override
        public void restoreDevice(DeviceBean device, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /* (non-Javadoc)
         * @see crs.etpro.model.knx.IKnxMaintenanceHandler#maintainDevice(crs.etpro.model.knx.beans.DeviceBean, crs.etpro.model.knx.asynchop.IAsyncOpObserver)
         */
        @Override
        public void maintainDevice(DeviceBean device, IAsyncOpObserver<DeviceBean> observer) throws ApplicationLibrariesException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void resetDevicesMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /* (non-Javadoc)
         * @see crs.etpro.model.knx.IKnxMaintenanceHandler#localizeDevicesManuallyMode(crs.etpro.model.knx.asynchop.IAsyncOpObserver)
         */
        @Override
        public void localizeDevicesManuallyMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void localizeDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
            throw new UnsupportedOperationException("Not supported yet.");
        }

		public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String dpid)
				throws ApplicationLibrariesException, DeviceNotFoundException {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String dpid, int fbIndex)
				throws ApplicationLibrariesException, DeviceNotFoundException {
			throw new UnsupportedOperationException("Not supported yet.");
		}
        
        /*
         * Simulates an asynchronous operation: each run cycles through
         * result, warning and fatal error notifications.
         */
        class ObserverThread extends Thread {
 
            @Override
            public void run() {
                try {
                    // The counter advances even when no observer is set, so runs without an
                    // observer still move the rotation on.
                    MaintenanceStub.opCount++;
                    sleep(1000);
                    if (m_observer != null) {
                        // For a non-negative counter the remainder is 0, 1 or 2.
                        int op = opCount%3;
                        if (op==0) {
                            ((IAsyncOpIncrementalObserver)m_observer).notifyNewResult(deviceBean);
                            sleep(1000);
                            m_observer.notifyOpEnd();
                        } else if (op==1) {
                            m_observer.notifyNewWarning(new WarningBean("warning"));
                            sleep(1000);
                            m_observer.notifyOpEnd();                            
                        } else if (op==2) {
                            // Unlike the other two outcomes, no notifyOpEnd follows the fatal
                            // error.
                            m_observer.notifyFatalError(new FatalErrorBean(null));
                        } else {
                            throw new RuntimeException("State not permitted");
                        }
                    }
                } catch (InterruptedException ex) {
                    // An interrupt is logged at INFO and the run ends without sending any further
                    // notification.
                    Logger.getLogger(this.getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
                }
            }

        }

    }
    
}
