/*
 * Field that treats a datapoint's whole value map as one value, reading and writing the map on the
 * held datapoint bean. It compares itself with a device by finding that device's datapoint with
 * the same dpid and comparing maps, and it sorts by a bundle key built from the property and
 * datapoint names. It always reports itself as configured and as neither a channel nor a scene
 * command.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import java.util.Map;

public class AudioZoneField implements IField {

    private String[] fieldNames;
    private PropertyDatapointBean propertyDpBean;
    private DatapointTypeBean dptBean;
    private FunctionalBlockBean fbBean;
    private DeviceBean device;
    private String bundleKey;

    public AudioZoneField(DeviceBean device, FunctionalBlockBean fbBean,
            DatapointTypeBean dptBean, String[] fieldNames, PropertyDatapointBean propDp) {

        this.fbBean = fbBean;
        this.dptBean = dptBean;
        this.fieldNames = fieldNames;
        this.propertyDpBean = propDp;
        this.device = device;
        // Spaces in the property name become underscores, followed by a dot and the datapoint
        // name; for example, property "Zone Volume" and datapoint "Level" give
        // "Zone_Volume.Level".
        this.bundleKey = propDp.getName().replace(" ", "_") + "." + dptBean.getName();
    }

    @Override
    public Object getValue() {

        return dptBean.getValue();
    }

    @Override
    public void setValue(Object value) {
        // The value must be a Map; any other type makes this cast throw ClassCastException.
        dptBean.setValue((Map<String, Object>) value);
    }

    @Override
    public String getFieldName() {
        return dptBean.getDpid();
    }

    public String[] getFieldNames() {
        return fieldNames;
    }

    public PropertyDatapointBean getPropDatapointBean() {
        return propertyDpBean;
    }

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
        return dptBean;
    }

    @Override
    public String getPropertyName() {
        // Returns the first key of the value map, in the order the builder collected the keys.
        return fieldNames[0];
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
        return new Address(device.getAddress());
    }

    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        Object deviceDptValue = ectractedValueFrom(device);
        // Uses the map's equals, so the result depends on the entries, not on which map instance
        // is held.
        return deviceDptValue.equals(getValue());
    }

    @Override
    public void updateValue(DeviceBean device) {
        Object deviceDptValue = ectractedValueFrom(device);
        setValue(deviceDptValue);
    }

    /**
     * Scans every datapoint of the given device, and the last one with a matching dpid wins. If
     * none matches, the value comes from a new bean built from this field's own datapoint.
     */
    private Object ectractedValueFrom(DeviceBean device) {
        DatapointTypeBean updatedDpt = new DatapointTypeBean(dptBean);
        for (DatapointTypeBean datapointTypeBean : device.getDatapointTypes()) {
            if (datapointTypeBean.getDpid().equals(dptBean.getDpid())) {
                updatedDpt = datapointTypeBean;
            }
        }
        return updatedDpt.getValue();
    }

    @Override
    public int compareTo(IField o) {
        // Sorting is by bundle key alone, so fields of different kinds sort together by that key.
        return bundleKey.compareTo(o.getBundelKey());
    }

    public DeviceBean getDevice() {
        return device;
    }

    @Override
    public boolean isConfigured() {
        return true;
    }
}
