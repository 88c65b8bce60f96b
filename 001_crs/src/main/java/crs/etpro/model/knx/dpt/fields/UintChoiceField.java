/*
 * Reads and writes an unsigned integer field whose value must be one of a fixed set of codes held
 * by an IntChoiceValidator. Decoding reads the bit slice as an unsigned BigInteger and validates
 * it. Encoding builds an unsigned bit pattern of m_numOfBits and validates the value. Unlike the
 * signed choice field, there is no minimum width, and initValidator also refuses negative codes.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntChoiceValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitOperations;
import crs.utils.BitSet;

import java.math.BigInteger;
import java.util.List;

public class UintChoiceField extends AbstractField <BigInteger>{

	UintChoiceField(String name, int numOfBits, IValidator<BigInteger> validator)
			throws DPTypeException {
		super(name, numOfBits, validator, FieldType.UINT_CHOICE);
	}

	@Override
	public BigInteger getValue(final BitSet rawData, final int offset, final int length)
			throws InvalidFieldValueException {

		checkSliceLength(rawData, offset, length);

		assert(m_validator instanceof IntChoiceValidator) :
			"Expected \"IntChoiceValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntChoiceValidator validator = (IntChoiceValidator) m_validator;

		// The slice is read as unsigned, so a slice of all ones gives a non-negative number; for
		// example, three bits 111 decode to 7.
		BigInteger value = BitSet.getUnsignedBigInteger(
				rawData, offset, offset + length); 

		if (false == validator.validate(value)) {
			throw new InvalidFieldValueException("Invalid raw data "
					+ rawData.toString(offset, length) + ", interpreted as ["
					+ value + "],  for field \"" + m_name + "\"; expected "
					+ validValuesDescr());
		}
		return value;
	}

	@Override
	public BitSet getRawData(BigInteger value) throws InvalidFieldValueException {

		assert(m_validator instanceof IntChoiceValidator) :
			"Expected \"IntChoiceValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntChoiceValidator validator = (IntChoiceValidator) m_validator;

		// The value is encoded before validation so that its bit pattern can appear in the error
		// message.
		BitSet result = BitSet.parseUnsignedBitSet(value, m_numOfBits);

		if (false == validator.validate(value)) {
			throw new InvalidFieldValueException("Invalid value " + value +
					", interpreted as [" + result.toString() +
					"],  for field \"" + m_name + "\"; expected " + validValuesDescr());
		}
		return result;
	}

	// Int overload
	public BitSet getRawData(int value) throws InvalidFieldValueException {
		return getRawData(BigInteger.valueOf(value));
	}

	@Override
	protected void initValidator(IValidator<BigInteger> validator) throws DPTypeException {
		if (!(validator instanceof IntChoiceValidator)) {
			throw new DPTypeException("UintChoice field \"" + this.m_name + "\" needs a 'IntChoiceValidator', found \"" +
					validator.getClass().getName() + "\".");
		}
		// m_validator is assigned only after every code passes, so this method never stores a
		// rejected validator.
		IntChoiceValidator theValidator = (IntChoiceValidator)validator;

		// Check the validator consistency (for the field)
		boolean bSigned = false;
		List<BigInteger> choicesCodes = theValidator.getAvailableValues();
		for (BigInteger code : choicesCodes) {
			// The unsigned width check runs before the sign check, so a code that fails both is
			// reported as too wide.
			int requiredBits = BitOperations.getNumOfRequiredBits(code, bSigned);
			if (requiredBits > m_numOfBits) {
				throw new DPTypeException("UintChoice field \"" + this.m_name + "\", choice code [" + 
						code + "] requires [" + requiredBits + "] bits; available only [" + 
						this.m_numOfBits + "].");
			}
			// Zero is allowed; any negative code is refused.
			if (code.compareTo(BigInteger.ZERO) < 0) {
				throw new DPTypeException("UintChoice field \"" + this.m_name + "\" needs all positive " +
					"values, or zero, found [" + code + "].");
			}
		}
		
		m_validator = validator;
		initValidatorLimits();
	}

	/**
	 * This is left empty, so the codes are used exactly as the factory supplied them.
	 */
	@Override
	protected void initValidatorLimits()	throws InvalidLimitsException {
	}
}
