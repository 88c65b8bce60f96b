/*
 * Wraps another DPTField and forwards almost every call to it, so reads, writes, validation and
 * comparisons act on the wrapped field's datapoint bean. The copy constructor also fills the
 * inherited state, which isConfigured and toString still use. Unlike the wrapped field, it never
 * reports itself as a block channel activator or a scene command.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.validators.IValidator;

import java.util.List;

public class DependentField extends DPTField implements IField {

    /**
     * The field that every overridden method forwards to.
     */
    DPTField field;

    /**
     * super(field) copies the wrapped field's references into the inherited fields, so the
     * non-overridden methods act on the same beans.
     */
    public DependentField(DPTField field) {
        super(field);
        this.field = field;
    }

    @Override
    public Object getValue() {
        return field.getValue();
    }

    /**
     * Sets only the inherited state; no wrapped field is assigned by this constructor.
     */
    public DependentField(DeviceBean device, FunctionalBlockBean fbBean, DatapointTypeBean dpt, String fieldName, String propertyName, DPType dpType) {
        super(device, fbBean, dpt, fieldName, propertyName, dpType);
    }

    /**
     * Always false, whatever the wrapped field reports.
     */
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
        return field.getDpt();
    }

    @Override
    public String getFieldName() {
        return field.getFieldName();
    }

    @Override
    public void setValue(Object value) {
        field.setValue(value);
    }

    @Override
    public String getPropertyName() {
        return field.getPropertyName();
    }

    @Override
    public String getBundelKey() {
        return field.getBundelKey();
    }

    @Override
    public FunctionalBlockBean getFb() {
        return field.getFb();
    }

    @Override
    public Address getDeviceAddress() {
        return field.getDeviceAddress();
    }

    @Override
    public int compareTo(IField o) {
        return field.compareTo(o);
    }

    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        return field.hasSameValueIn(device);
    }

    @Override
    public void updateValue(DeviceBean device) {
        field.updateValue(device);
    }

    @Override
    protected boolean validate(Object val) {
        return field.validate(val);
    }

    @Override
    public boolean validate() {
        return field.validate();
    }

    @Override
    public IValidator getValidator() {
        return field.getValidator();
    }

    @Override
    public AbstractField.FieldType getFieldType() {
        return field.getFieldType();
    }

    @Override
    public List getAvailableValues() {
        return field.getAvailableValues();
    }

}
