/*
 * Holds a probe reset value as a group-box field whose value is a small State object. The field is
 * never changed in place. modify returns a new field, setValue and updateValue do nothing, and
 * hasSameValueIn always reports a match, so comparison against a device never flags a difference.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

public class ProbeResetField implements IField {

    private DeviceBean device;
    private DatapointTypeBean dpt;
    private FunctionalBlockBean fb;
    private State state;
    private String fieldName = "Reset";
    private String fieldBundleKey = "Setup_probe_Reset";

    /**
     * The reset value may be null; it is stored unchanged inside a new State.
     */
    public ProbeResetField(DeviceBean device, DatapointTypeBean dpt, FunctionalBlockBean fb, Integer reset) {
        this.device = device;
        this.dpt = dpt;
        this.fb = fb;
        this.state = new ProbeResetField.State(reset);
    }

    public DeviceBean getDevice() {
        return device;
    }

    public int getFbid() {
        return fb.getFbid();
    }

    public State getState() {
        return this.state;
    }

    /**
     * Builds a new field for the same device, datapoint and block with the new value; this
     * instance keeps its old state.
     */
    public ProbeResetField modify(Integer reset) {
        return new ProbeResetField(device, dpt, fb, reset);
    }

    // base method for group boxes configuration
    @Override
    public boolean isConfigured() {
        return true;
    }

    // base method for group boxes values
    @Override
    public Object getValue() {
        return getState();
    }

    // base method for group boxes setting
    @Override
    public void setValue(Object val) {
    }

    // false for ungrouping
    @Override
    public boolean isFbChannel() {
        return false;
    }

    @Override
    public boolean isCommandScene() {
        return false;
    }

    @Override
    public DatapointTypeBean getDpt() {
        return dpt;
    }

    // key for bundle
    @Override
    public String getFieldName() {
        return fieldName;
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
     * Always true, so the field is never reported as differing from a device.
     */
    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        return true;
    }

    @Override
    public void updateValue(DeviceBean device) {
    }

    /**
     * Orders by bundle key alone, as ProbeCalibrationField does.
     */
    public int compareTo(IField o) {
        return fieldBundleKey.compareTo(o.getBundelKey());
    }

    // //////////////////////
    //
    // inner class
    //
    // //////////////////////
    public static class State {

        /**
         * Final and public, so a State cannot change after it is built; null is allowed.
         */
        public final Integer reset;

        public State(Integer reset) {
            this.reset = reset;
        }

        @Override
        public String toString() {
            return "State{, reset=" + reset + '}';
        }
    }
}
