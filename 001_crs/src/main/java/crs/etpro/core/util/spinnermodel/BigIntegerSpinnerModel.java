package crs.etpro.core.util.spinnermodel;

import java.math.BigInteger;

import javax.swing.AbstractSpinnerModel;

public class BigIntegerSpinnerModel extends AbstractSpinnerModel {

    private BigInteger value;
    private BigInteger minimum;
    private BigInteger maximum;
    private Number step;   // immutable (by convention)

    /**
     * A null minimum or maximum leaves that side unbounded. The minimum and maximum are set before
     * setValue so the range check can use them.
     */
    public BigIntegerSpinnerModel(BigInteger value, BigInteger minimum, BigInteger maximum, Number step) {
        if ((value == null) || (step == null)) {
            throw new IllegalArgumentException("value [" + value + "] and [" + step + "] must be non-null");
        }

        this.minimum = minimum;
        this.maximum = maximum;

        this.setValue(value);

        this.step = step; // no need for setter controls here
    }

    /**
     * Returns the current value in the model, a BigInteger. This value is guaranteed to be >= minimum and <= maximum.
     *
     * @return the current (BigInteger) value in the model
     * @see #setValue
     * @see SpinnerModel#getValue
     */
    @Override
    public BigInteger getValue() {
        return value;
    }

    /**
     * Changes the BigInteger value of the model to newValue. The BigInteger newValue must satisfy:
     * <pre>
     * (minimum <= newValue) and (newValue <= maximum)
     * </pre> A ChangeEvent is then sent to all ChangeListeners.
     *
     * @param value new Number value for the model
     * @exception IllegalArgumentException
     *                if value is not a Number or is outside the Minimum and Maximum attributes
     * @see #getValue
     * @see #addChangeListener
     * @see javax.swing.SpinnerModel#setValue
     */
    @Override
    public final void setValue(Object value) {

        // Values are reduced through longValue, so fractions are truncated, for example 2.9
        // becomes 2, and magnitudes beyond the long range wrap.
        BigInteger newValue = convertToBigInteger(value);

        if (!isInRange(newValue)) {
            throw new IllegalArgumentException("Value is out of range "
                    + "(minimum <= value <= maximum) is false: "
                    + "(" + minimum + " <= " + value + " <= " + maximum + " ) ");
        }

        this.value = newValue;
        fireStateChanged();
    }

    @Override
    public BigInteger getNextValue() {
        // The method returns null at the range boundary, so the spinner stops there.
        return increreaseInRangeOrNull(value, step);
    }

    @Override
    public BigInteger getPreviousValue() {
        return increreaseInRangeOrNull(value, invert(step));
    }

    private BigInteger increreaseInRangeOrNull(BigInteger value, Number stepNumber) {
        BigInteger newValue = sum(value, stepNumber);
        if (isInRange(newValue)) {
            return newValue;
        }
        return null;
    }

    private boolean isInRange(BigInteger value) {
        if (maximum != null && maximum.compareTo(value) < 0) {
            return false;
        }
        if (minimum != null && minimum.compareTo(value) > 0) {
            return false;
        }
        return true;
    }

    private BigInteger sum(BigInteger add1, Number add2) {
        // The sum is done in long arithmetic, so it wraps silently past Long.MAX_VALUE instead of
        // growing like a BigInteger. A fractional step is truncated, so 0.5 becomes 0.
        long add1LongValue = add1.longValue();
        long add2LongValue = add2.longValue();

        return BigInteger.valueOf(add1LongValue + add2LongValue);
    }

    private Number invert(Number value) {
        long longValue = value.longValue();

        // Negating Long.MIN_VALUE yields Long.MIN_VALUE itself.
        return BigInteger.valueOf(longValue * -1L);
    }

    private BigInteger convertToBigInteger(Object value) {
        Number numValue = checkThatIsNumber(value);
        long longValue = numValue.longValue();

        return BigInteger.valueOf(longValue);
    }

    private Number checkThatIsNumber(Object value) throws IllegalArgumentException {
        // A null value, or any value that is not a Number, including a numeric String, is rejected
        // here.
        if (!((value != null) && (value instanceof Number))) {
            throw new IllegalArgumentException("illegal value (a Number was expected): " + value);
        }
        return (Number) value;
    }
}
