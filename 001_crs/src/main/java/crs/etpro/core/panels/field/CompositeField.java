/*
 * Groups one DPTField for each entry of a datapoint's value map, keeping only those the property
 * handler says to show, sorted by their compareTo. The composite reads and writes the whole map on
 * the datapoint bean itself. Value comparison and refresh from a device are delegated to the shown
 * sub-fields. Its bundle key comes from CoreUtils.getDptBundleKey applied to the property name and
 * the datapoint name.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.dpt.DPType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompositeField implements IField, ICompositeField {

    private List<IField> fields;
    private DatapointTypeBean dptBean;
    private String propertyName;
    private FunctionalBlockBean fbBean;
    private DeviceBean device;

    public CompositeField(IPropertyHandler propertyHandler, DeviceBean device, FunctionalBlockBean fbBean,
            DatapointTypeBean dptBean, String propertyName, DPType dpType) {

        fields = new ArrayList<IField>();
        this.dptBean = dptBean;
        this.propertyName = propertyName;
        this.fbBean = fbBean;
        this.device = device;

        Map<String, Object> values = dptBean.getValue();

        Set<String> valueKeys = values.keySet();
        // Keys are read once, here at construction; entries added to the map later get no
        // sub-field. After the loop, the kept fields are sorted using DPTField's own ordering.
        for (String valueKey : valueKeys) {
            IField field = new DPTField(device, fbBean, dptBean, valueKey, propertyName, dpType);
            // Hidden entries are left out of the list entirely, so hasSameValueIn and updateValue
            // ignore them too.
            if (propertyHandler.isShowing(device, field)) {
                fields.add(field);
            }
        }

        //sort the fields
        Collections.sort(fields);
    }

    @Override
    public Object getValue() {
        return dptBean.getValue();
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
    public String getFieldName() {
        return propertyName;
    }

    @Override
    public void setValue(Object value) {
        // A non-Map value is silently ignored, leaving the current map in place.
        if (value instanceof Map) {
            Map map = (Map) value;
            dptBean.setValue(map);
        }

    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public String getBundelKey() {
        return CoreUtils.getDptBundleKey(propertyName + "." + dptBean.getName());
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
        // Every shown sub-field must match. With no sub-fields the result is true, and after the
        // first mismatch the && stops querying the rest.
        boolean hasSameValue = true;
        for (IField field : fields) {
            hasSameValue = hasSameValue && field.hasSameValueIn(device);
        }
        return hasSameValue;
    }

    @Override
    public void updateValue(DeviceBean device) {
        // Only shown sub-fields are refreshed; hidden entries keep their current values.
        for (IField field : fields) {
            field.updateValue(device);
        }
    }

    @Override
    public int compareTo(IField o) {
        // Compares by bundle key, so composites sort alongside simple fields.
        return getBundelKey().compareTo(o.getBundelKey());
    }

    @Override
    public List<IField> getFields() {
        // Returns the internal list itself, so changes made through it affect this composite.
        return fields;
    }

    @Override
    public boolean isConfigured() {
        return true;
    }
}
