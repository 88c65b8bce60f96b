/*
 * Groups several fields under one entry with the fixed bundle key "DPT_FadingShow". Device checks
 * and updates are passed on to every child, while its own value is always null and cannot be set.
 * The block and device address are taken from the first child.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.List;

public class FatingShowField implements IField, ICompositeField {

    List<IField> fields;

    public FatingShowField(List<IField> fields) {
        this.fields = fields;
    }

    /**
     * The group holds no value of its own; values live in the child fields.
     */
    @Override
    public Object getValue() {
        return null;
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
        return DatapointTypeBean.newNull();
    }

    @Override
    public String getFieldName() {
        return "";
    }

    @Override
    public void setValue(Object value) {

    }

    @Override
    public String getPropertyName() {
        return "";
    }

    @Override
    public String getBundelKey() {
        return "DPT_FadingShow";
    }

    /**
     * With no children, a null-object block is returned.
     */
    @Override
    public FunctionalBlockBean getFb() {
        FunctionalBlockBean fb = FunctionalBlockBean.newNull();
        if (!fields.isEmpty()) {
            fb = fields.get(0).getFb();
        }
        return fb;

    }

    /**
     * With no children, the address is null.
     */
    @Override
    public Address getDeviceAddress() {
        Address address = null;
        if (!fields.isEmpty()) {
            address = fields.get(0).getDeviceAddress();
        }
        return address;
    }

    /**
     * Matches only if every child matches; an empty group matches.
     */
    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        for (IField field : fields) {
            if (!field.hasSameValueIn(device)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void updateValue(DeviceBean device) {

        for (IField field : fields) {
            field.updateValue(device);
        }
    }

    /**
     * Configured as soon as any one child is, so an empty group is not configured.
     */
    @Override
    public boolean isConfigured() {
        for (IField field : fields) {
            if (field.isConfigured()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first non-zero comparison of a child against o; this compares the children's
     * keys, not "DPT_FadingShow".
     */
    @Override
    public int compareTo(IField o) {
        for (IField field : fields) {
            int compareTo = field.compareTo(o);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        return 0;
    }

    /**
     * Returns the list passed to the constructor itself, so changes to it alter the group.
     */
    @Override
    public List<IField> getFields() {
        return fields;
    }

}
