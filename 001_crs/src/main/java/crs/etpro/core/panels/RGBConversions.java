/*
 * Reads a MasterField's value as an int, treating any non-Number value as 0, and reports whether
 * that value is 0.
 */
package crs.etpro.core.panels;

import crs.etpro.core.panels.field.MasterField;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;

public class RGBConversions {

    private static final int NOT_DEFINE_VALUE = 0;

//in the VimarRGB chooser when components are not defined were show with 0 value    
    public boolean isEnableValue(MasterField field) throws InvalidFieldValueException {
        int value = getValue(field);
        return value == NOT_DEFINE_VALUE;
    }

    /**
     * Non-integral numbers are truncated by intValue, so 2.7 gives 2; null or a String gives 0.
     */
    public Integer getValue(MasterField field) throws InvalidFieldValueException {
        Object value = field.getValue();
        Number numberValue = Integer.valueOf(NOT_DEFINE_VALUE);
        if (value instanceof Number) {
            numberValue = (Number) value;
        }
        return numberValue.intValue();
    }
}
