/*
 * Exposes a colour datapoint as an editable panel field whose value is the datapoint's map of red,
 * green and blue BigInteger entries. Reads and writes go straight to the wrapped
 * DatapointTypeBean, and the colour accessors convert between that map and java.awt.Color. Fields
 * sort by their bundle key, with the fading-show colour names rewritten so they sort in numeric
 * order. Device comparison and refresh look up the device datapoint with the same dpid.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.awt.Color;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class RGBField implements IField {

    private FunctionalBlockBean fbBean;

    private DatapointTypeBean dptBean;

    private String propertyName;

    private Address deviceAddress;

    private String bundleKey;

    /**
     * Maps word-numbered property names to digit forms; alphabetically "five" sorts before "one",
     * while "_1" to "_6" sort in numeric order.
     */
    private static final Map<String, String> SEQUENCE_VALUE = new HashMap<String, String>();

    static {
        SEQUENCE_VALUE.put("Fading_show_color_value_one", "Fading_show_color_value_1");
        SEQUENCE_VALUE.put("Fading_show_color_value_two", "Fading_show_color_value_2");
        SEQUENCE_VALUE.put("Fading_show_color_value_three", "Fading_show_color_value_3");
        SEQUENCE_VALUE.put("Fading_show_color_value_four", "Fading_show_color_value_4");
        SEQUENCE_VALUE.put("Fading_show_color_value_five", "Fading_show_color_value_5");
        SEQUENCE_VALUE.put("Fading_show_color_value_six", "Fading_show_color_value_6");
    }

    public RGBField(Address deviceAddress, FunctionalBlockBean fbBean, DatapointTypeBean dpt, String propertyName) {
        this.dptBean = dpt;
        this.fbBean = fbBean;
        this.propertyName = propertyName;
        this.deviceAddress = deviceAddress;
        // Key is property name, a dot, then the datapoint name; compareTo relies on that last dot.
        this.bundleKey = propertyName + "." + dpt.getName();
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
    public void setValue(Object value) {
        // The value must be a Map; anything else fails with ClassCastException.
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

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(IField o) {
        String sequenceValue = convertSequenceValue(bundleKey);
        String otherSequenceValue = convertSequenceValue(o.getBundelKey());
        return sequenceValue.compareTo(otherSequenceValue);
    }

    /**
     * The key must contain a dot, otherwise substring gets -1 and throws; for example
     * "Fading_show_color_value_two.D" becomes "Fading_show_color_value_2", and a key whose prefix
     * is not mapped is kept whole.
     */
    private String convertSequenceValue(String bundelKey) {
        int end = bundelKey.lastIndexOf(".");
        String sequenceString = bundelKey.substring(0, end);
        String result = SEQUENCE_VALUE.get(sequenceString);
        if (result == null) {
            result = bundelKey;
        }
        return result;
    }

    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        Object deviceDptValue = ectractedValueFrom(device);
        // Compares the whole value maps with equals, so every colour entry must match.
        return deviceDptValue.equals(this.getValue());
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
    public boolean isConfigured() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public Color getColor() {
        // Each of the three keys must hold a BigInteger; a missing key throws
        // NullPointerException, and a component outside 0 to 255 makes Color throw
        // IllegalArgumentException.
        Map<String, Object> colorsMap = (Map<String, Object>) this.getValue();
        BigInteger red = (BigInteger) colorsMap.get("red");
        BigInteger green = (BigInteger) colorsMap.get("green");
        BigInteger blue = (BigInteger) colorsMap.get("blue");
        return new Color(red.intValue(), green.intValue(), blue.intValue());
    }

    private String getHexFormattedValue(int value) {
        // Pads single-digit results to two characters, for example 10 gives "A" and then "0A".
        String hexStringValue = Integer.toHexString(value).toUpperCase();
        if (hexStringValue.length() < 2) {
            hexStringValue = "0" + hexStringValue;
        }
        return hexStringValue;
    }

    public String getHexRGBValue() {
        return ColorUtils.getHexRGBValue(getColor());
    }

    @SuppressWarnings("unchecked")
    public void setColor(Color newColor) {
        // A fresh map replaces the datapoint's whole value, so afterwards it holds only the three
        // colour keys.
        Map<String, Object> colorsMap = new HashMap<String, Object>();
        colorsMap.clear();
        colorsMap.put("blue", BigInteger.valueOf(newColor.getBlue()));
        colorsMap.put("green", BigInteger.valueOf(newColor.getGreen()));
        colorsMap.put("red", BigInteger.valueOf(newColor.getRed()));
        setValue(colorsMap);
    }

}
