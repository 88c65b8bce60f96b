/*
 * Shows a probe's calibration as a group-box field whose value is a CalibrationState, read from
 * the device in the background. A call to getValue while the state is not DEFINED asks the shared
 * MultiObjectLock for this field. If the lock is granted, it starts an AsyncUpdateThread. That
 * thread fires a started event carrying a reading state, fetches the probe data through
 * ProbeStateBuilder and converts it. It stores the result, fires a completed event for DEFINED or
 * an aborted event for anything else, and then releases the lock. An inner lookup listener keeps
 * the online flag current and asks for a fresh read whenever the OnLineToken result changes.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.applicationlibraries.exceptions.common.BusException;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.async.AsyncFieldEvent;
import crs.etpro.core.panels.field.async.AsyncFieldHelper;
import crs.etpro.core.panels.field.async.IAsyncField;
import crs.etpro.core.panels.field.async.IAsyncFieldListener;
import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.concurency.MultiObjectLock;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

public class ProbeCalibrationField implements IAsyncField {

    private final static Logger LOG = Logger.getLogger(ProbeCalibrationField.class.getName());
    /**
     * Shared lock keyed by field; this field holds it while its background read runs, so further
     * getValue calls during a read start no second thread.
     */
    private MultiObjectLock<IField> fieldLock;
    /**
     * Counts instances created over the life of the class; it is never decremented and feeds only
     * log lines and toString.
     */
    private static int instanceCount = 0;
    private int instanceNumber = 0;
    private ProbeStateBuilder probeStateBuilder;
    private CalibrationStateBuilder calibrationStateBuilder;
    private AsyncFieldHelper asyncFieldHelper;
    private OnLinePropertiesListener onLinePropertiesListener;
    /**
     * Written by the online listener, possibly from its own thread, and copied into each update
     * thread when that thread is created.
     */
    private boolean isOnLine = false;
    /**
     * Probe index derived from the functional block id by calculateProbeId.
     */
    private int probeId;
    private DeviceBean device;
    private DatapointTypeBean dpt;
    private FunctionalBlockBean fb;
    /**
     * After construction this is never null, because setState replaces null with an undefined
     * state.
     */
    private CalibrationState state;
    /**
     * Also the key used to read the calibration value out of a datapoint value map in
     * extractedValueFrom.
     */
    private String fieldName = "Calibration";
    private String fieldBundleKey = "Setup_probe_Calibration";

    /**
     * Passes a null state, so the field starts undefined and the first getValue starts a read; the
     * argument order differs from the other constructor (lock before state builder here).
     */
    ProbeCalibrationField(DeviceBean device, DatapointTypeBean dpt, FunctionalBlockBean fb, ProbeStateBuilder probeStateBuilder, MultiObjectLock<IField> fieldLock, CalibrationStateBuilder calibrationStateBuilder, AsyncFieldHelper asyncFieldHelper) {
        this(device, dpt, fb, null, probeStateBuilder, calibrationStateBuilder, fieldLock, asyncFieldHelper);
    }

    ProbeCalibrationField(DeviceBean device, DatapointTypeBean dpt, FunctionalBlockBean fb, CalibrationState state, ProbeStateBuilder probeStateBuilder, CalibrationStateBuilder calibrationStateBuilder, MultiObjectLock<IField> fieldLock, AsyncFieldHelper asyncFieldHelper) {

        instanceNumber = ++instanceCount;
        LOG.log(Level.FINE, "Create ProbeCalibrationField instance {0}/{1} for device={2} probe={3} ", new Object[]{instanceNumber, instanceCount, device.getAddress(), probeId});
        // The listener's constructor samples the online mode at once, and registering subscribes
        // it to OnLineToken changes.
        onLinePropertiesListener = new OnLinePropertiesListener();
        onLinePropertiesListener.registerToOnlineLookupListener();
        this.probeStateBuilder = probeStateBuilder;
        this.calibrationStateBuilder = calibrationStateBuilder;
        this.fieldLock = fieldLock;
        this.asyncFieldHelper = asyncFieldHelper;
        this.device = device;
        this.dpt = dpt;
        this.fb = fb;
        // Must come before setState, since an undefined state is built with probeId.
        this.probeId = calculateProbeId(device, fb.getFbid());
        setState(state);
    }

    /**
     * Reloads the device by address to get current data; on a SQL or model error it prints the
     * trace and returns the device given at construction.
     */
    public DeviceBean getDevice() {
        try {
            return CoreUtils.getDeviceBean(device.getAddress());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ModelException ex) {
            Exceptions.printStackTrace(ex);
        }
        return device;
    }

    public int getProbeId() {
        return probeId;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    private void setState(CalibrationState state) {
        if (state == null) {
            this.state = calibrationStateBuilder.buildUndefinedState(probeId);
        } else {
            this.state = state;
        }
    }

    /**
     * Only a DEFINED state can change; the new defined state keeps the current number and takes
     * the new type and offset. In any other state the call only logs.
     */
    public void modify(String type, Integer offset) {

        if (state != null && state.getState() == CalibrationState.State.DEFINED) {
            CalibrationState newState = calibrationStateBuilder.buildDefinedState(type, offset, state.getNumber());
            setState(newState);
            LOG.log(Level.FINE, "Modify for ProbeCalibrationField instance {0}/{1} for device={2} probe={3}. \n\tApply the value offset={4} type={5} ", new Object[]{instanceNumber, instanceCount, device.getAddress(), probeId, offset, type});

        } else {
            LOG.log(Level.FINE, "Modify Fail for ProbeCalibrationField instance {0}/{1} for device={2} probe={3}. \n\tCan not apply the value offset={4} type={5} ", new Object[]{instanceNumber, instanceCount, device.getAddress(), probeId, offset, type});
        }

    }

    public CalibrationState.State getState() {
        return state.getState();
    }

    @Override
    public boolean isConfigured() {
        return true; // base method for group boxes configuration
    }

    /**
     * Returns the current state at once; when it is not DEFINED it also asks for a background
     * read, so callers learn the result through listener events.
     */
    @Override
    public CalibrationState getValue() {
        if (state.getState() != CalibrationState.State.DEFINED) {
            asyncStateUpdate(this);
        }
        return state;
    }

    public int getOffset() {
        return state.getOffset();
    }

    public String getType() {
        return state.getType();
    }

    public int getNumber() {
        return state.getNumber();
    }

    @Override
    public boolean isFbChannel() {
        return false; // false for ungrouping
    }

    @Override
    public boolean isCommandScene() {
        return false; // false for command view
    }

    @Override
    public DatapointTypeBean getDpt() {
        return dpt;
    }

    @Override
    public void setValue(Object val) {
        // base method for group boxes setting
    }

    @Override
    public String getFieldName() {
        return fieldName; // key for bundle
    }

    @Override
    public String getPropertyName() {
        return "Setup_probe_pdt";
    }

    @Override
    public String getBundelKey() {
        return fieldBundleKey;
    }

    @Override
    public FunctionalBlockBean getFb() {
        return fb;
    }

    @Override
    public Address getDeviceAddress() {
        return new Address(device.getAddress());
    }

    /**
     * Compares with the value stored under fieldName in the device's matching datapoint; the
     * getValue call may start a read as a side effect.
     */
    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        return hasSame(getValue(), this.extractedValueFrom(device));
    }

    /**
     * setValue ignores its argument, so this leaves the state unchanged.
     */
    @Override
    public void updateValue(DeviceBean device) {
        Object deviceDptValue = this.extractedValueFrom(device);
        this.setValue(deviceDptValue);
    }

    /**
     * Orders fields by bundle key alone.
     */
    public int compareTo(IField o) {
        return fieldBundleKey.compareTo(o.getBundelKey());
    }

    /////////////////
    //
    // PRIVATE
    //
    // ///////////////
    private boolean hasSame(Object fieldValue, Object deviceValue) {
        // BigDecimal values are compared with compareTo, so ones differing only in scale, such as
        // 1.0 and 1.00, count as equal.
        if (deviceValue instanceof BigDecimal && fieldValue instanceof BigDecimal) {
            BigDecimal updatedValue = (BigDecimal) deviceValue;
            BigDecimal currentValue = (BigDecimal) fieldValue;
            return currentValue.compareTo(updatedValue) == 0;
        }
        return fieldValue.equals(deviceValue);
    }

    /**
     * Starts from a copy of this field's datapoint and swaps in the device's datapoint with the
     * same dpid. If several match the last wins; if none matches, the copy's own value map is
     * used.
     */
    private Object extractedValueFrom(DeviceBean device) {
        DatapointTypeBean updatedDpt = new DatapointTypeBean(dpt);
        for (DatapointTypeBean datapointTypeBean : device.getDatapointTypes()) {
            if (datapointTypeBean.getDpid().equals(this.dpt.getDpid())) {
                updatedDpt = datapointTypeBean;
            }
        }
        return updatedDpt.getValue().get(fieldName);
    }

    @Override
    public void add(IAsyncFieldListener listener) {
        this.asyncFieldHelper.add(listener);
    }

    @Override
    public void remove(IAsyncFieldListener listener) {
        this.asyncFieldHelper.remove(listener);
    }

    /**
     * Energy-control measuring blocks, as judged by RuleForProbeCalibration, are numbered 20 above
     * the probe, e.g. fbId 23 gives probe 3; other blocks keep their id.
     */
    private int calculateProbeId(DeviceBean device, int fbId) {
        if (RuleForProbeCalibration.isMisuratorFbInEnergyControl(device, fbId)) {
            return fbId - 20;
        } else {
            return fbId;
        }
    }

    /**
     * If trylock fails, the request is only logged and dropped. The lock taken here is released in
     * the finally block of AsyncUpdateThread.run.
     */
    private synchronized void asyncStateUpdate(IField field) {
        if (trylock()) {
            {
                LOG.log(Level.FINE, "================> [Probe={0}] (-LOCK-) Run Update for " + "          probeid={0}", new Object[]{probeId});
                new Thread(new AsyncUpdateThread(field, isOnLine, device, fb), "Async Field " + field.getFieldName()).start();
            }
        } else {
            LOG.log(Level.FINE, "================> [Probe={0}] (UNLOCK) Run Update required yet " + " probeid={0}", new Object[]{probeId});
        }
    }

    private synchronized boolean trylock() {
        return fieldLock.trylock(this);
    }

    private synchronized void unlockAsyncOperation() {
        fieldLock.unlock(this);
    }

    public void waitForShortTime() {
        waitForTime(5L);
    }

    public void waitForMediumTime() {
        waitForTime(50L);
    }

    /**
     * Yields, then sleeps; an interruption ends the wait early and its trace is printed.
     */
    public void waitForTime(long milliseconds) {
        try {
            Thread.yield();
            Thread.sleep(milliseconds);

        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * A null type or a negative offset gives an undefined state carrying the bean's number;
     * otherwise it builds a defined state from type, offset and number.
     */
    public CalibrationState convertProbeStateBean2State(ProbeStateBean probeStateBean) {
        if (probeStateBean == null || probeStateBean.getType() == null || probeStateBean.getOffset() < 0) {
            return calibrationStateBuilder.buildUndefinedState(probeStateBean.getNumber());
        } else {
            return calibrationStateBuilder.buildDefinedState(probeStateBean.getType(), probeStateBean.getOffset(), probeStateBean.getNumber());
        }
    }

    /**
     * If building the full text throws, for example on a null device, dpt or fb, a shorter text
     * with the exception message is returned.
     */
    @Override
    public String toString() {
        try {
            return "ProbeCalibrationField{" + " instance=" + instanceNumber + '/' + instanceCount + ", probeId=" + probeId + ", device=" + device.getAddress() + ", dpt=" + dpt.getDptid() + ", fb=" + fb.getFbid() + ", state=" + state + ", fieldName=" + fieldName + ", fieldBundleKey=" + fieldBundleKey + '}';
        } catch (Exception e) {
            return "ProbeCalibrationField{" + " instance=" + instanceNumber + '/' + instanceCount + e.getMessage() + '}';
        }
    }

    /**
     * Keeps isOnLine in step with OnLineToken as published in the business-logic lookup.
     */
    public class OnLinePropertiesListener implements LookupListener {

        protected Lookup.Result<OnLineToken> onlineTokenResult = null;
        protected final String ONLINE_ONLY = "Available_online_only";
        protected OnLineToken onLineToken = OnLineToken.getInstance();

        public OnLinePropertiesListener() {
            updateOnLineState();
        }

        /**
         * Calling allItems after adding the listener makes the lookup result start sending change
         * events.
         */
        private void registerToOnlineLookupListener() {
            onlineTokenResult = CoreUtils.getBusinessLogic().getLookup().lookupResult(OnLineToken.class);
            onlineTokenResult.addLookupListener(this);
            onlineTokenResult.allItems();
        }

        protected boolean isOnLineMode() {
            return onLineToken.getMode().equals(OnLineToken.State.ONLINE);
        }

        /**
         * The work runs on a new thread. It waits 50 ms, refreshes the online flag, then asks for
         * a read so the state is fetched again in the new mode.
         */
        @Override
        public void resultChanged(LookupEvent le) {
            new Thread(new Runnable() {

                public void run() {
                    waitForMediumTime();
                    updateOnLineState();
                    asyncStateUpdate(ProbeCalibrationField.this);
                }
            }).start();
        }

        private void updateOnLineState() {
            isOnLine = isOnLineMode();
        }
    }

    /**
     * Performs one read for the field, using the online flag, device and block captured when the
     * thread was created.
     */
    private class AsyncUpdateThread implements Runnable {

        /**
         * A string literal is shared by every instance, so synchronizing on it serializes
         * updateByEvents across all fields, not just this one.
         */
        private final static String LOCK = "LOCK";
        private final IField field;
        private DeviceBean device;
        private FunctionalBlockBean fb;
        private boolean isOnLine;

        public AsyncUpdateThread(IField field, boolean isOnLine, DeviceBean device, FunctionalBlockBean fb) {
            this.field = field;
            this.device = device;
            this.fb = fb;
            this.isOnLine = isOnLine;
        }

        /**
         * Releasing in finally means a failed read still frees the field lock; otherwise later
         * getValue calls could never start a read.
         */
        @Override
        public void run() {
            try {

                LOG.log(Level.FINE, "================> [Probe={0}] ( 1/8) Start thread run preSyncronize   probeid={1}   field = {2}", new Object[]{probeId, probeId, field});
                updateByEvents(asyncFieldHelper);
                LOG.log(Level.FINE, "             ---> [Probe={0}] ( 6/7) Start thread run pre unlock      probeid={1}   field = {2}", new Object[]{probeId, probeId, field});

            } catch (final Throwable t) {
                LOG.throwing(AsyncUpdateThread.class.getName(), "run()", t);
            } finally {
                unlockAsyncOperation();

                LOG.log(Level.FINE, "================> [Probe={0}] ( 7/7) Start thread run post unlock     probeid={1}   field = {2}", new Object[]{probeId, probeId, field});
            }
        }

        /**
         * Events come in order: started with a reading state, then completed or aborted. A
         * BusException maps to an unreachable-device error state and any other throwable to a
         * generic error state. The finally block stores the result and fires the closing event in
         * every case.
         */
        private void updateByEvents(AsyncFieldHelper asyncFieldHelper) {
            synchronized (LOCK) {
                CalibrationState resultState = calibrationStateBuilder.buildReadingState(probeId);
                asyncFieldHelper.fireFieldChangeStarted(new AsyncFieldEvent(field, isOnLine, resultState));
                try {
                    resultState = callProbeFunction();
                } catch (BusException e) {
                    LOG.log(Level.FINE, "             ---> [Probe={0}] (E1/7) Start thread run BUS EXCEPTION   probeid={1}   device = {2}   state = {3}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString(), resultState});
                    resultState = calibrationStateBuilder.buildUnreachableDeviceErrorState(probeId);
                } catch (Throwable e) {
                    LOG.log(Level.FINE, "             ---> [Probe={0}] (E2/7) Start thread run EXCEPTION       probeid={1}   device = {2}   state = {3}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString(), resultState});
                    LOG.log(Level.FINE, "Exception durind callProbeFunction", e);
                    resultState = calibrationStateBuilder.buildErrorState(probeId);
                } finally {
                    setState(resultState);
                    // Only DEFINED counts as completed; error, unreachable and undefined results
                    // are all reported as aborted.
                    switch (resultState.getState()) {
                        case DEFINED:
                            LOG.log(Level.FINE, "             ---> [Probe={0}] ( 5/7) Start thread run SEND COMPLETED  probeid={1}   device = {2}   state = {3}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString(), resultState});
                            asyncFieldHelper.fireFieldChangeCompeted(new AsyncFieldEvent(field, isOnLine, resultState));
                            break;
                        default:
                            LOG.log(Level.FINE, "             ---> [Probe={0}] ( A/7) Start thread run SEND ABORTED    probeid={1}   device = {2}   state = {3}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString(), resultState});
                            asyncFieldHelper.fireFieldChangeAborted(new AsyncFieldEvent(field, isOnLine, resultState));
                            break;
                    }
                }
            }
        }

        /**
         * Queries the builder with this field's probe id and captured online flag, then turns the
         * bean into a calibration state.
         */
        public CalibrationState callProbeFunction() throws ModelException {

            LOG.log(Level.FINE, "             ---> [Probe={0}] (2/7) Start thread run pre call rest   probeid={1}   device = {2}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString()});
            ProbeStateBean probeStateBean = probeStateBuilder.callProbeFunction(device, fb, probeId, isOnLine);
            LOG.log(Level.FINE, "             ---> [Probe={0}] (3/7) Start thread run post call rest  probeid={1}   device = {2}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString()});

            CalibrationState resultState = convertProbeStateBean2State(probeStateBean);

            LOG.log(Level.FINE, "             ---> [Probe={0}] (4/7) Start thread run post conversion   probeid={1}   device = {2}   state = {3}", new Object[]{probeId, probeId, field.getDeviceAddress().toHexString(), resultState});
            return resultState;
        }
    }
}
