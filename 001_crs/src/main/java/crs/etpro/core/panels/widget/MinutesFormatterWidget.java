/*
 * Edits a BigInteger time value as MM:SS text on top of TimeFormatterWidget, converting through
 * SECONDS_FORMATTER and reading its bounds from the field's UintScalingValidator.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.math.BigInteger;

public final class MinutesFormatterWidget extends TimeFormatterWidget<BigInteger> {

    public MinutesFormatterWidget(DPTField field, ChangedPropertyManager changedProperty) {
        super(field, changedProperty);
        BigInteger value = (BigInteger) field.getValue();
        this.setText(buildFormatterText(value));
    }

    @Override
    protected String buildFormatterText(BigInteger time) {
        // intValue narrows the value to an int first, so a value outside the int range wraps
        // before it is formatted.
        BigInteger value = new BigInteger("" + time.intValue());
        return SECONDS_FORMATTER.getStringMMSSFormat(value);
    }

    @Override
    protected boolean isValidText(String string) {
        // Both parts are optional and each is limited to 0 to 59, so an empty text and "5:" also
        // match.
        String regex = "[0-5]?[0-9]?:?[0-5]?[0-9]?";
        return string.matches(regex);
    }

    @Override
    protected BigInteger getValue(String valueTimeFormat) {
        return SECONDS_FORMATTER.calculateSecond(valueTimeFormat);
    }

    @Override
    protected BigInteger getMaxValue() {
        // A validator of any other type makes this cast throw.
        return new BigInteger(((UintScalingValidator) field.getValidator()).getMax().toString());
    }

    @Override
    protected BigInteger getMinValue() {
        return new BigInteger(((UintScalingValidator) field.getValidator()).getMin().toString());
    }
}
