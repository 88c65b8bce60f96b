/*
 * Reads and writes a signed integer field whose value must be one of a fixed set of codes held by
 * an IntChoiceValidator. Decoding takes a bit slice, interprets it as a signed BigInteger and
 * checks it against the validator. Encoding builds a signed bit pattern of m_numOfBits from the
 * value and checks the same value. initValidator accepts only an IntChoiceValidator and refuses
 * any choice code that needs more signed bits than the field has.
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

/**
 * Practically, the same as SintNamedChoice but without meaning underneath the
 * choice codes.
 *  */
public class SintChoiceField extends AbstractField <BigInteger>{

	/**
	 * 
	 * @param name - name of the field
	 * @param numOfBits - number of bits (min 2) that the field consist of
	 * @param validator - validator holding the available choice codes
	 * @throws DPTypeException
	 */
	SintChoiceField(String name, int numOfBits, IValidator<BigInteger> validator)
			throws DPTypeException {
		// The width check has to follow this call because Java requires the superclass constructor
		// to run first.
		super(name, numOfBits, validator, FieldType.SINT_CHOICE);

		// Control part
		if (numOfBits < 2) {
			// Widths below 2 are refused; for example, numOfBits = 1 throws here.
			throw new DPTypeException("SintChoice field \"" + this.m_name
					+ "\" must consist of 2 bits at least, found ["	+ numOfBits + "].");
		}
	}

	@Override
	public BigInteger getValue(final BitSet rawData, final int offset, final int length)
			throws InvalidFieldValueException {

		checkSliceLength(rawData, offset, length);

		assert(m_validator instanceof IntChoiceValidator) :
			"Expected \"IntChoiceValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntChoiceValidator validator = (IntChoiceValidator) m_validator;

		BigInteger value = BitSet.getSignedBigInteger(rawData, offset, offset + length);

		// A decoded number that is not one of the listed codes makes the raw data invalid; it is
		// never mapped to a nearby code.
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

		// The bit pattern is built before validation so that the rejected value's encoding can be
		// shown in the error message.
		BitSet result = BitSet.parseSignedBitSet(value, m_numOfBits);

		if (false == validator.validate(value)) {
			throw new InvalidFieldValueException("Invalid value " + value +
					", interpreted as [" + result.toString() +
					"],  for field \"" + m_name + "\"; expected " + validValuesDescr());
		}
		return result;
	}

	/**
	 * This overload wraps the int with BigInteger.valueOf and then follows the same
	 * encode-and-validate path.
	 */
	public BitSet getRawData(int value) throws InvalidFieldValueException {
		return getRawData(BigInteger.valueOf(value));
	}


	@Override
	protected void initValidator(IValidator<BigInteger> validator) throws DPTypeException {
		if (!(validator instanceof IntChoiceValidator)) {
			throw new DPTypeException("SintChoice field \"" + this.m_name + "\" needs a 'IntChoiceValidator', found \"" +
					validator.getClass().getName() + "\".");
		}
		IntChoiceValidator theValidator = (IntChoiceValidator)validator;
		// m_validator is stored before the consistency check, so when a code is too wide the
		// exception is thrown with the validator already assigned.
		m_validator = validator;
		initValidatorLimits();

		// Check the validator consistency (for the field)
		boolean bSigned = true;
		List<BigInteger> choicesCodes = theValidator.getAvailableValues();
		for (BigInteger code : choicesCodes) {
			// Each code's signed width is compared with m_numOfBits, and the first code that needs
			// more bits aborts with a DPTypeException; an empty code list passes.
			int requiredBits = BitOperations.getNumOfRequiredBits(code, bSigned);
			if (requiredBits > m_numOfBits) {
				throw new DPTypeException("SintChoice field \"" + this.m_name + "\", choice code [" +
						code + "] requires [" + requiredBits + "] bits; available only [" +
						this.m_numOfBits + "].");
			}
		}
	}

	/**
	 * This is left empty, so the choice codes are used exactly as the factory supplied them.
	 */
	@Override
	protected void initValidatorLimits() throws InvalidLimitsException {

	}
}
