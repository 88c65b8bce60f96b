/*
 * Simulates KNX device maintenance without a bus. Each supported operation stores the caller's
 * observer in m_observer and passes it to KnxPlantLibraryStub.setObserver. The read, restore and
 * maintain calls then start a worker thread that reports devices from StubDeviceBean, or the given
 * device, after short pauses, and ends with notifyOpEnd. Each worker thread is also registered
 * with KnxPlantLibraryStub.setThread. The two diagnose calls only register the observer, and the
 * remaining operations throw UnsupportedOperationException.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain.DeviceNotFoundExceptionInMaintain;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ArrayList;
import java.util.List;

class KnxMaintenanceHandlerStub implements IKnxMaintenanceHandler {

    /**
     * Observer of the most recently started operation. Worker threads read this field each time
     * they notify, so starting another operation while one is still running sends the older
     * thread's remaining notifications to the newer observer.
     */
    private IAsyncOpObserver m_observer;

    @Override
    public void diagnoseDevicesManuallyMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        // Only records the observer. No thread is started, and no result or end notification is
        // sent from here.
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);

    }

    @Override
    public void diagnoseDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        // deviceAddresses is not used. As in the manual mode, only the observer is recorded.
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);

    }

    @Override
    public void readAllLine(int area, int line, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);
        // Boxed copies so the anonymous Runnable can capture them and compare them with equals
        // against the decoded area and line.
        final Integer f_area = area;
        final Integer f_line = line;
        Thread thread = new Thread(new Runnable() {

            /**
             * When an object implementing interface <code>Runnable</code> is
             * used to create a thread, starting the thread causes the object's
             * <code>run</code> method to be called in that separately executing
             * thread.
             * <p>
             * The general contract of the method <code>run</code> is that it
             * may take any action whatsoever.
             *
             * @see java.lang.Thread#run()
             */
            @Override
            public void run() {

                // Visits every stub device with a 100 ms pause before each one and reports only
                // those in the requested area and line. notifyOpEnd follows the loop even when
                // nothing matched.
                for (DeviceBean device : StubDeviceBean.getInstance().getAllDeviceBean()) {
                    // An interrupt during the pause is swallowed and the scan goes on, so
                    // interrupting this thread does not end it early.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                    }
                    // Renders the address as four uppercase hex digits padded with spaces. For
                    // example 0x1203 gives "1203", and 0x0305 gives " 305", which the next line
                    // turns into "0305".
                    String addressHex = String.format("%1$4X", device.getAddress());
                    addressHex = addressHex.replaceAll(" ", "0");
                    Integer area = Integer.decode("0x" + addressHex.charAt(0));
                    Integer line = Integer.decode("0x" + addressHex.charAt(1));
                    if (f_area.equals(area) && f_line.equals(line)) {
                        ((IAsyncOpIncrementalObserver) m_observer).notifyNewResult(device);
                    }
                }
                ((IAsyncOpIncrementalObserver) m_observer).notifyOpEnd();
            }
        });
        // The call returns as soon as the thread is started and registered. Results arrive later
        // on the worker thread.
        thread.start();
        KnxPlantLibraryStub.setThread(thread);
    }

    @Override
    public void removeTemporaryDevice(DeviceBean device) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void readDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);
        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException here, before any thread starts.
        final List<Integer> m_deviceAddresses = (ArrayList<Integer>) deviceAddresses;
        Thread threadReadDevices = new Thread(new Runnable() {

            /**
             * When an object implementing interface <code>Runnable</code> is
             * used to create a thread, starting the thread causes the object's
             * <code>run</code> method to be called in that separately executing
             * thread.
             * <p>
             * The general contract of the method <code>run</code> is that it
             * may take any action whatsoever.
             *
             * @see java.lang.Thread#run()
             */
            @Override
            public void run() {
                for (DeviceBean device : StubDeviceBean.getInstance().getAllDeviceBean()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                    }
                    // Uses contains, so repeating an address in the request still yields at most
                    // one result per stub device. Requested addresses with no stub device produce
                    // nothing.
                    if (m_deviceAddresses.contains(device.getAddress())) {
                        // Work on a copy so the shared stub bean stays unchanged
                        DeviceBean newDevice = StubDeviceBean.getCopy(device);
                        // Each reported copy has one fewer property datapoint than its stub
                        // original, provided the original has any.
                        if (!newDevice.getPropertyDatapoints().isEmpty()) {
                            newDevice.getPropertyDatapoints().remove(0);
                        }
                        ((IAsyncOpIncrementalObserver) m_observer).notifyNewResult(newDevice);
                    }
                }
                ((IAsyncOpIncrementalObserver) m_observer).notifyOpEnd();
            }
        });

        threadReadDevices.start();
        KnxPlantLibraryStub.setThread(threadReadDevices);
    }

    @Override
    public void restoreDevice(final DeviceBean device, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);
        Thread threadReadDevices = new Thread(new Runnable() {

            @Override
            public void run() {
                // An interrupt during either sleep skips every remaining notification, including
                // notifyOpEnd.
                try {
                    Thread.sleep(30);
                    // A supervised incremental observer receives the device as a result before
                    // anything else.
                    if (m_observer instanceof IAsyncSupervisedOpIncrementalObserver) {
                        ((IAsyncSupervisedOpIncrementalObserver) m_observer).notifyNewResult(device);
                    }

                    // Any incremental observer then receives a fatal error wrapping
                    // DeviceNotFoundExceptionInMaintain. An observer of both types gets the result
                    // first and then the error.
                    if (m_observer instanceof IAsyncOpIncrementalObserver) {
                        m_observer.notifyFatalError(new FatalErrorBean(new DeviceNotFoundExceptionInMaintain()));
                    }

                    Thread.sleep(10);

                    // Sent to any observer type, about 40 ms after the call.
                    m_observer.notifyOpEnd();
                } catch (InterruptedException ex) {
                }
            }
        });

        threadReadDevices.start();
        KnxPlantLibraryStub.setThread(threadReadDevices);

    }

    @Override
    public void maintainDevice(final DeviceBean device, IAsyncOpObserver<DeviceBean> observer) throws ApplicationLibrariesException {
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);

        Thread threadReadDevices = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(30);

                    // Any incremental observer, supervised or not, gets the device as a result.
                    if (m_observer instanceof IAsyncOpIncrementalObserver) {
                        ((IAsyncOpIncrementalObserver) m_observer).notifyNewResult(device);
                    }

                    // After the 30 ms pause the end is signalled for every observer type. A
                    // non-incremental observer receives only this end notification.
                    m_observer.notifyOpEnd();
                } catch (InterruptedException ex) {
                }
            }
        });

        threadReadDevices.start();
        KnxPlantLibraryStub.setThread(threadReadDevices);
    }

    @Override
    public void resetDevicesMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void localizeDevicesManuallyMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void localizeDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String dpid) throws ApplicationLibrariesException, DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String dpid, int fbIndex) throws ApplicationLibrariesException, DeviceNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
