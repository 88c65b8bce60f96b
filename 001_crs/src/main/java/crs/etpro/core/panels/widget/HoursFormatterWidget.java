/*
 * Edits a BigInteger time value as HH:MM:SS text on top of TimeFormatterWidget, using
 * SECONDS_FORMATTER to convert in both directions and the field's IntRangeValidator to supply the
 * bounds.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;

import java.math.BigInteger;

public final class HoursFormatterWidget extends TimeFormatterWidget<BigInteger> {

    public HoursFormatterWidget(DPTField field, ChangedPropertyManager changedProperty) {
        super(field, changedProperty);
        this.setText(buildFormatterText((BigInteger) field.getValue()));
    }

    @Override
    protected String buildFormatterText(BigInteger time) {
        return SECONDS_FORMATTER.getStringHHMMSSFormat(time);
    }

    @Override
    protected boolean isValidText(String string) {
        // Every part is optional, so an empty text and partial entries such as "1:" match; the
        // first group allows 0 to 19 and the other two allow 0 to 59.
        String regex = "[0-1]?[0-9]?:?[0-5]?[0-9]?:?[0-5]?[0-9]?";
        return string.matches(regex);
    }

    @Override
    protected BigInteger getValue(String valueTimeFormat) {
        return SECONDS_FORMATTER.calculateSecond(valueTimeFormat);
    }

    @Override
    protected BigInteger getMaxValue() {
        // The validator must be an IntRangeValidator or the cast throws; the bound passes through
        // toString on its way into a BigInteger.
        return new BigInteger(((IntRangeValidator) field.getValidator()).getMax().toString());
    }

    @Override
    protected BigInteger getMinValue() {
        return new BigInteger(((IntRangeValidator) field.getValidator()).getMin().toString());
    }
}
