package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntNamedChoiceValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitOperations;
import crs.utils.BitSet;

import java.math.BigInteger;
import java.util.Set;

/**
 * Signed choice field that maps each two's complement code to a name; callers work with names, not
 * numbers.
 */
public class SintNamedChoiceField extends AbstractField <String> {

	/**
	 * 
	 * @param name - name of the field
	 * @param numOfBits - number of bits (min 2) that the field consist of
	 * @param validator - validator holding the named choices (code to name)
	 * @throws DPTypeException
	 */
	SintNamedChoiceField(String name, int numOfBits, IValidator<String> validator)
			throws DPTypeException {
		super(name, numOfBits, validator, FieldType.SINT_NAMED_CHOICE);

		// Control part
		if (numOfBits < 2) {
			// At least 2 bits are needed for a signed code.
			throw new DPTypeException("SintNamedChoice field \"" + this.m_name
					+ "\" must consist of 2 bits at least, found ["	+ numOfBits + "].");
		}
	}

	@Override
	public String getValue(final BitSet rawData, final int offset, final int length)
			throws InvalidFieldValueException {

		checkSliceLength(rawData, offset, length);

		assert(m_validator instanceof IntNamedChoiceValidator) :
			"Expected \"IntNamedChoiceValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntNamedChoiceValidator validator = (IntNamedChoiceValidator) m_validator;

		/* We have a RAW data, it must be parsed to "signed int"
		* (to find the BI who mach the choice) */

		BigInteger valueInt = BitSet.getSignedBigInteger(rawData, offset, offset + length);
		/* Find the name of the choice value (represented as BI) */
		Set<BigInteger> availableChoceCodes = validator.getChoiceCodes();
		// Not in the list of choice codes, throw an exception
		if (! availableChoceCodes.contains(valueInt)) {
			// An unknown code is rejected here, before any name lookup, so getName only ever sees
			// a known code.
			throw new InvalidFieldValueException("Invalid raw data "
					+ rawData.toString(offset, length) + ", interpreted as ["
					+ valueInt + "], for field \"" + m_name + "\"; expected "
					+ validValuesDescr());
		}
		return validator.getName(valueInt);
	}

	@Override
	public BitSet getRawData(String value) throws InvalidFieldValueException {

		assert(m_validator instanceof IntNamedChoiceValidator) :
			"Expected \"IntNamedChoiceValidator\", found \"" +
						m_validator.getClass().getName() + "\".";
		IntNamedChoiceValidator validator = (IntNamedChoiceValidator) m_validator;

		// The name is validated first so that getCode is only called with a name that exists.
		if (!validator.validate(value)) {
			throw new InvalidFieldValueException("Invalid value " + value +
					", the value is not present in the available values list. "
					+ "Expected: " + validValuesDescr());
		}

		// value -> number -> bitset
		BigInteger choiceCode = validator.getCode(value);
		// Encodes as two's complement in the field's width; initValidator already made sure every
		// code fits.
		return BitSet.parseSignedBitSet(choiceCode, m_numOfBits);
	}
	
	
	@Override
	protected void initValidator(IValidator<String> validator) throws DPTypeException {
		if (!(validator instanceof IntNamedChoiceValidator)) {
			throw new DPTypeException("SintNamedChoice field \"" + this.m_name + "\" needs a 'IntNamedChoiceValidator', found \"" + 
					validator.getClass().getName() + "\".");
		}
		IntNamedChoiceValidator theValidator = (IntNamedChoiceValidator)validator;
		m_validator = validator;
		initValidatorLimits();

		// Check the validator consistency (for the field)
		boolean bSigned = true;
		Set<BigInteger> choicesCodes = theValidator.getChoiceCodes();
		for (BigInteger code : choicesCodes) {
			// Each code must fit in m_numOfBits as a signed number, or construction fails.
			int requiredBits = BitOperations.getNumOfRequiredBits(code, bSigned);
			if (requiredBits > m_numOfBits) {
				throw new DPTypeException("SintNamedChoice field \"" + this.m_name + "\", choice code [" + 
						code + "] requires [" + requiredBits + "] bits; available only [" + 
						this.m_numOfBits + "].");
			}
		}
	}
	
	
	@Override
	protected void initValidatorLimits() throws InvalidLimitsException {
	}
}
