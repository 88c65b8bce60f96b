/*
 * Edits a BigDecimal datapoint value as time text. The value is shown through the inherited
 * SECONDS_FORMATTER, and typed text is converted back with it. The allowed range comes from the
 * field's UintScalingValidator.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class DecimalMinutesFormatterWidget extends TimeFormatterWidget<BigDecimal> {

      public DecimalMinutesFormatterWidget(DPTField field, ChangedPropertyManager changedProperty) {
            super(field, changedProperty);
            final BigDecimal value = (BigDecimal) field.getValue();
            setText(buildFormatterText(value));
      }

      @Override
      protected String buildFormatterText(BigDecimal time) {
            // Only the integer part is formatted: intValue truncates, so 90.7 is handled as 90.
            final BigInteger value = new BigInteger(time.intValue()+"");
            return SECONDS_FORMATTER.getStringMMSSFormat(value);
      }

      @Override
      protected boolean isValidText(String string) {
            // Every part is optional, so partially typed text passes, e.g. "5:" or "12:34";
            // "12:345" and any letters are rejected.
            final String regex = "[0-5]?[0-9]?:?[0-5]?[0-9]?";
            return string.matches(regex);
      }

      @Override
      protected BigDecimal getValue(String valueTimeFormat) {
            return new BigDecimal(SECONDS_FORMATTER.calculateSecond(valueTimeFormat));
      }

      @Override
      protected BigDecimal getMaxValue() {
            // The validator's bounds are rebuilt through their string form as new BigDecimal
            // instances.
            return new BigDecimal(((UintScalingValidator) field.getValidator()).getMax().toString());
      }

      @Override
      protected BigDecimal getMinValue() {
            return new BigDecimal(((UintScalingValidator) field.getValidator()).getMin().toString());
      }
}
