package crs.etpro.core.panels;

import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

/**
 * This interface allows to manage a field (or a generic field) shown in a
 * properties panel
 */
public interface IField extends Comparable<IField> {

    /**
     * Marker name for reserved fields.
     */
    public static final String RISERVATO = "RISERVATO";

    public Object getValue();

    public boolean isFbChannel();

    public boolean isCommandScene();

    public DatapointTypeBean getDpt();

    public String getFieldName();

    public void setValue(Object newValue);

    public String getPropertyName();

    /**
     * The key under which FieldCollectionMatcher compares fields across collections.
     */
    public String getBundelKey();

    public FunctionalBlockBean getFb();

    public Address getDeviceAddress();

    /**
     * if the current value is the same of the value contained in the device it returns true
     */
    public boolean hasSameValueIn(DeviceBean device);
    
    /**
     * Loads the field's value from the given device.
     */
    public void updateValue(DeviceBean device);

    public boolean isConfigured();
}
