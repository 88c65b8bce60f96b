/*
 * Reads and writes a signed integer field whose valid values are a minimum-to-maximum range
 * checked by an IntRangeValidator. When the validator is installed, a min or max still at
 * IntRangeValidator's undefined marker is replaced by the full signed range of m_numOfBits, from
 * getDefaultSignedMin and getDefaultSignedMax. Decoding reads a signed BigInteger from the bit
 * slice and validates it. Encoding builds the bit pattern and validates the value.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitSet;

import java.math.BigInteger;

public class SintRangeField extends AbstractField <BigInteger>{

	public SintRangeField(String name, int numOfBits, IValidator<BigInteger> validator)
			throws DPTypeException {
		super(name, numOfBits, validator, FieldType.SINT_RANGE);
		
		// --- Control part ---
		
		if (numOfBits < 2) {
			// Widths below 2 are refused; with numOfBits = 2, the default range would run from -2
			// to 1.
			throw new DPTypeException("SintRange field \"" + this.m_name
					+ "\" must consist of 2 bits at least, found ["	+ numOfBits + "].");
		}
	}

	@Override
	public BigInteger getValue(final BitSet rawData, final int offset, final int length)
			throws InvalidFieldValueException {

		checkSliceLength(rawData, offset, length);

		assert(m_validator instanceof IntRangeValidator) :
			"Expected \"IntRangeValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntRangeValidator validator = (IntRangeValidator) m_validator;

		BigInteger value = BitSet.getSignedBigInteger(rawData, offset, offset + length); 
		
		// A value outside the validator's range rejects the raw data; it is not clamped.
		if (false == validator.validate(value)) {
			/* Invalid data, throw an exception */
			throw new InvalidFieldValueException("Invalid raw data "
					+ rawData.toString(offset, length) + ", interpreted as ["
					+ value + "], for field \"" + m_name + "\"; expected "
					+ validValuesDescr());
		}

		return value;
	}

	@Override
	public BitSet getRawData(BigInteger value) throws InvalidFieldValueException {

		assert(m_validator instanceof IntRangeValidator) :
			"Expected \"IntRangeValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntRangeValidator validator = (IntRangeValidator) m_validator;

		boolean bSigned = true;
		// The value is encoded first so that its bit pattern can be shown in the error message
		// when validation fails.
		BitSet result = BitSet.parseSignedBitSet(value, m_numOfBits);

		/* validate integer */
		if (false == validator.validate(value)) {
			throw new InvalidFieldValueException("Invalid value " + value +
					", interpreted as [" + result.toString() + "], " +
					" for field \"" + m_name + "\"; expected " + validValuesDescr());
		}
		return result;
	}
	
	/**
	 * This overload wraps the int with BigInteger.valueOf and then follows the same path as the
	 * BigInteger version.
	 */
	public BitSet getRawData(int value) throws InvalidFieldValueException {
		return getRawData(BigInteger.valueOf(value));
	}
	
	
	@Override
	protected void initValidator(IValidator<BigInteger> validator) throws DPTypeException {
		if (!(validator instanceof IntRangeValidator)) {
			throw new DPTypeException("SintRange field \"" + this.m_name + 
					"\" needs a 'IntRangeValidator', found \"" + 
					validator.getClass().getName() + "\".");
		}
		// The validator must be stored before its limits are completed, because
		// initValidatorLimits reads m_validator.
		m_validator = validator;
		initValidatorLimits();
	}

	@Override
	protected void initValidatorLimits() throws InvalidLimitsException {
		assert (m_validator instanceof IntRangeValidator) :
			"Invalid validator, expected \"IntRangeValidator\", found \"" +
			m_validator.getClass().toString() + "\"";
		IntRangeValidator intValidator = (IntRangeValidator) m_validator;

		// Undefined limits are replaced by the limits of the signed bit width
		if (intValidator.getMin() == IntRangeValidator.UNDEFINED_MIN) {
			intValidator.setMin(getDefaultSignedMin(m_numOfBits));
		}
		if (intValidator.getMax() == IntRangeValidator.UNDEFINED_MAX) {
			intValidator.setMax(getDefaultSignedMax(m_numOfBits));
		}
	}
	
	/**
	 * Gives the lowest signed value for the width, -(2^(numOfBits-1)); for 8 bits, 2^7 = 128 gives
	 * -128.
	 */
	public static BigInteger getDefaultSignedMin(int numOfBits) {
		return BigInteger.valueOf(2).pow(numOfBits-1).negate();
	}
	
	/**
	 * Gives the highest signed value, 2^(numOfBits-1) - 1; for 8 bits, 128 - 1 = 127. A numOfBits
	 * of 0 makes pow throw an ArithmeticException because the exponent is negative.
	 */
	public static BigInteger getDefaultSignedMax(int numOfBits) {
		return BigInteger.valueOf(2).pow(numOfBits-1).subtract(BigInteger.ONE);
	}
	
}
