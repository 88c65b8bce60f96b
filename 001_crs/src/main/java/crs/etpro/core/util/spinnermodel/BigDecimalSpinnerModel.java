package crs.etpro.core.util.spinnermodel;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

public class BigDecimalSpinnerModel extends AbstractSpinnerModel {

    private BigDecimal value;
    private BigDecimal minimum;
    private BigDecimal maximum;
    private BigDecimal step;

    /**
     * A null minimum or maximum leaves that side of the range unbounded. The minimum and maximum
     * must be assigned before setValue, because setValue checks the range against them.
     */
    public BigDecimalSpinnerModel(BigDecimal value,
            BigDecimal minimum,
            BigDecimal maximum,
            BigDecimal step) {
        if ((value == null) || (step == null)) {
            throw new IllegalArgumentException("value [" + value + "] and [" + step + "] must be non-null");
        }

        this.minimum = minimum;
        this.maximum = maximum;

        this.setValue(value);

        // The step is set after setValue, so it is still null while the constructor's setValue
        // runs.
        this.step = step; // no need for setter controls here
    }

    /**
     * Returns the current value in the model, a BigDecimal. This value is
     * guaranteed to be >= minimum and <= maximum.
     *
     * @return the current (BigDecimal) value in the model
     * @see #setValue
     * @see SpinnerModel#getValue
     */
    @Override
    public BigDecimal getValue() {
        return value;
    }

    /**
     * Changes the BigDecimal value of the model to newValue. The BigDecimal newValue
     * must satisfy:
     * <pre>
     * (minimum <= newValue) and (newValue <= maximum)
     * </pre> A ChangeEvent is then sent to all ChangeListeners.
     *
     * @param value new value for the model
     * @exception IllegalArgumentException if value is not a number or is
     * outside the Minimum and Maximum attributes
     * @see #getValue
     * @see #addChangeListener
     * @see javax.swing.SpinnerModel#setValue
     */
    @Override
    public final void setValue(Object value) {

        // Any object whose toString parses as a decimal is accepted, including String. A null
        // value throws NullPointerException, not IllegalArgumentException.
        BigDecimal newValue = convertToBigDecimal(value);

        if (!isInRange(newValue)) {
            throw new IllegalArgumentException("Value is out of range "
                    + "(minimum <= value <= maximum) is false: "
                    + "(" + minimum + " <= " + value + " <= " + maximum + " ) ");
        }

        this.value = newValue;
        fireStateChanged();
    }

    @Override
    public BigDecimal getNextValue() {
        // The method returns null when the next step would leave the range, which the spinner
        // treats as no further value.
        return increreaseInRangeOrNull(value, step);
    }

    @Override
    public BigDecimal getPreviousValue() {
        return increreaseInRangeOrNull(value, invert(step));
    }

    private BigDecimal increreaseInRangeOrNull(BigDecimal value, BigDecimal stepNumber) {
        BigDecimal newValue = sum(value, stepNumber);
        if (isInRange(newValue)) {
            return newValue;
        }
        return null;
    }

    private boolean isInRange(BigDecimal value) {
        if (maximum != null && maximum.compareTo(value) < 0) {
            return false;
        }
        if (minimum != null && minimum.compareTo(value) > 0) {
            return false;
        }
        return true;
    }

    private BigDecimal sum(BigDecimal add1, BigDecimal add2) {
        return add1.add(add2);
    }

    private BigDecimal invert(BigDecimal value) {
        // Negating the step makes the previous value equal to value minus step.
        return value.multiply(new BigDecimal(-1));
    }

    private BigDecimal convertToBigDecimal(Object value) {
        BigDecimal newValue = null;
        
        try {
            newValue = new BigDecimal(value.toString());
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("illegal value (a Number was "
                    + "expected): " + value);
        }
        return newValue;
    }
}
