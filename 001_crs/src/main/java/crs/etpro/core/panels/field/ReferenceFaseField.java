/*
 * Presents a reference-phase datapoint as a field where each of three lines can be switched on or
 * off. The phases are kept as one string under a fixed key in the datapoint's value map, and a
 * shared FieldConverter turns that string into a set of Fase values and back. The enable and
 * disable calls read the set, change it and write the string back into the map. The field also
 * sorts by bundle key, compares and refreshes against a device by dpid, prints its phases as a
 * comma-separated list and clones itself through Cloner.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.util.bean.Cloner;
import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.Map;
import java.util.Set;

public class ReferenceFaseField implements IField, Localable, Cloneable {

    /**
     * The entry in the datapoint's value map that holds the phase string; every phase read and
     * write uses only this key.
     */
    private static final String FASE_VALUE_MAP_KEY = "fase_di_riferimento";

    /**
     * One converter shared by all instances, used both from the phase string to a Fase set and
     * back.
     */
    private static final FieldConverter fieldConverter = new FieldConverter();

    private final FunctionalBlockBean fbBean;

    private final DatapointTypeBean dptBean;

    private final String propertyName;

    private final Address deviceAddress;

    private final String bundleKey;

    public ReferenceFaseField(Address deviceAddress, FunctionalBlockBean fbBean, DatapointTypeBean dpt, String propertyName) {
        this.dptBean = dpt;
        this.fbBean = fbBean;
        this.propertyName = propertyName;
        this.deviceAddress = deviceAddress;
        // For example property "P" and datapoint "N" give "P.N.fase_di_riferimento".
        this.bundleKey = new StringBuilder() //
                .append(propertyName) //
                .append(".") //
                .append(dpt.getName()) //
                .append(".") //
                .append(FASE_VALUE_MAP_KEY)//
                .toString();
    }

    public boolean isLine1Enable() {
        return getFases().contains(Fase.Line1);
    }

    public boolean isLine2Enable() {
        return getFases().contains(Fase.Line2);
    }

    public boolean isLine3Enable() {
        return getFases().contains(Fase.Line3);
    }

    public void enableLine1() throws FieldException {
        enableLine(Fase.Line1);
    }

    public void disableLine1() throws FieldException {
        disableLine(Fase.Line1);
    }

    public void enableLine2() throws FieldException {
        enableLine(Fase.Line2);
    }

    public void disableLine2() throws FieldException {
        disableLine(Fase.Line2);
    }

    public void enableLine3() throws FieldException {
        enableLine(Fase.Line3);
    }

    public void disableLine3() throws FieldException {
        disableLine(Fase.Line3);
    }

    private void enableLine(Fase line) throws FieldException {
        try {
            // Read, change and write back: adding a line already present or removing one that is
            // absent rewrites the same phases, and any failure on the way is wrapped in
            // FieldException.
            Set<Fase> lines = getLinesForValue();
            lines.add(line);
            setLinesForValue(lines);
        } catch (Exception e) {
            throw new FieldException("Can't enable the line: " + line, e);
        }
    }

    private void disableLine(Fase line) throws FieldException {
        try {
            Set<Fase> lines = getLinesForValue();
            lines.remove(line);
            setLinesForValue(lines);
        } catch (Exception e) {
            throw new FieldException("Can't disable the line: " + line, e);
        }
    }

    private Set<Fase> getLinesForValue() {
        return fieldConverter.convert(getTypedValue());
    }

    private void setLinesForValue(Set<Fase> lines) {
        setTypedValue(fieldConverter.convert(lines));
    }

    @SuppressWarnings("unchecked")
    private Set<Fase> getFases() {
        return fieldConverter.convert(getTypedValue());
    }

    @SuppressWarnings("unchecked")
    private String getTypedValue() {
        return (String) ((Map<String, Object>) getValue()).get(FASE_VALUE_MAP_KEY);
    }

    @SuppressWarnings("unchecked")
    private String setTypedValue(String value) {
        // Puts the string into the map returned by getValue and returns the string it replaced.
        return (String) ((Map<String, Object>) getValue()).put(FASE_VALUE_MAP_KEY, value);
    }

    @Override
    public boolean isFbChannel() {
        return false;
    }

    @Override
    public boolean isCommandScene() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setValue(Object value) {
        dptBean.setValue((Map<String, Object>) value);
    }

    @Override
    public Object getValue() {
        return dptBean.getValue();
    }

    @Override
    public DatapointTypeBean getDpt() {
        return dptBean;
    }

    @Override
    public String getFieldName() {
        return dptBean.getName();
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public String getBundelKey() {
        return bundleKey;
    }

    @Override
    public FunctionalBlockBean getFb() {
        return fbBean;
    }

    @Override
    public Address getDeviceAddress() {
        return deviceAddress;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(IField o) {
        // Plain string order of the bundle keys, without the renaming RGBField applies.
        String sequenceValue = bundleKey;
        String otherSequenceValue = o.getBundelKey();
        return sequenceValue.compareTo(otherSequenceValue);
    }

    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        Object deviceDptValue = ectractedValueFrom(device);
        return deviceDptValue.equals(getValue());
    }

    public boolean hasSameValueIn(ReferenceFaseField toCompare) {
        // Compares only the phase strings; a null argument gives false, but a null phase string in
        // this field throws NullPointerException.
        return toCompare != null && getTypedValue().equals(toCompare.getTypedValue());
    }

    @Override
    public void updateValue(DeviceBean device) {
        Object deviceDptValue = ectractedValueFrom(device);
        setValue(deviceDptValue);
    }

    private Object ectractedValueFrom(DeviceBean device) {
        // Starts from a copy of this field's own datapoint, so a device without a matching dpid
        // yields that copy's value; if several match, the last one wins.
        DatapointTypeBean updatedDpt = new DatapointTypeBean(dptBean);
        for (DatapointTypeBean datapointTypeBean : device.getDatapointTypes()) {
            if (datapointTypeBean.getDpid().equals(dptBean.getDpid())) {
                updatedDpt = datapointTypeBean;
            }
        }
        return updatedDpt.getValue();
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        String SEPARATOR = ", ";
        StringBuilder builder = new StringBuilder();
        // Each phase's string form is followed by ", " and the last separator is cut off, so two
        // phases give "A, B" and an empty set gives "".
        for (Fase line : getFases()) {
            builder.append(line);
            builder.append(SEPARATOR);
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - SEPARATOR.length());
    }

    @Override
    public ReferenceFaseField clone() throws CloneNotSupportedException {
        Cloner cloner = new Cloner();
        // The block and datapoint go through Cloner.deepClone, while the address and property name
        // are passed on as they are.
        return new ReferenceFaseField(deviceAddress, cloner.deepClone(fbBean),
                cloner.deepClone(dptBean), propertyName);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReferenceFaseField{");
        builder.append("propertyName=" + propertyName + ", ");
        builder.append("deviceAddress=" + deviceAddress + ", ");
        // Prints only the phase string from the value map, not the whole map.
        builder.append("value=" + getTypedValue());
        builder.append('}');
        return builder.toString();
    }

    @Override
    public boolean isConfigured() {
        return true;
    }
}
