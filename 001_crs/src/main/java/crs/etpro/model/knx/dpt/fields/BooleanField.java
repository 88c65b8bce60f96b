/*
 * Maps a boolean value to and from a field's raw bits. Decoding checks the slice, then reads one
 * bit. Encoding validates the value and builds the "1" or "0" pattern at the field's length.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.BooleanValidator;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitSet;

/**
 * Boolean {@link AbstractField}.
 */
public class BooleanField extends AbstractField<Boolean> {

	
	/**
	 * Constructor.
	 * @param name field name.
	 * @param numOfBits field length.
	 * @throws DPTypeException if the name is empty or the length is negative.
	 * <br/>
	 * 0 is false, 1 is true.
	 */
	public BooleanField(String name, int numOfBits) 
			throws DPTypeException {
	
		super(name, numOfBits, BooleanValidator.getInstance(), AbstractField.FieldType.BOOLEAN);
	}
		
	
	@Override
	public Boolean getValue(BitSet rawData, 
					int offset, int length) 
			throws InvalidFieldValueException {
		
		// Rejects slices that run past the data or whose length differs from m_numOfBits; after
		// that, only the bit at offset is read, so with a wider field the remaining bits of the
		// slice do not affect the result.
		checkSliceLength(rawData, offset, length);
			
		return rawData.get(offset);
	}


	@Override
	public BitSet getRawData(Boolean value) 
			throws InvalidFieldValueException {
		
		assert(m_validator instanceof BooleanValidator) : 
			"Expected \"BooleanValidator\", found \"" +
			m_validator.getClass().getName() + "\".";
		
		BooleanValidator validator = 
				(BooleanValidator) m_validator;
		// The value is checked by the validator before it is unboxed in the branch below.
		if(!validator.validate(value)) {
			throw new InvalidFieldValueException("Invalid value " + value + " for field" +
					" \"" + m_name + "\"; expected " + validValuesDescr());
		}	
		
		BitSet bitSet = null;
		if(value) {
			// True maps to the pattern "1" and false to "0", each parsed with the field's own bit
			// count.
			bitSet = BitSet.parseBitSet("1", m_numOfBits);
		}
		else {
			bitSet = BitSet.parseBitSet("0", m_numOfBits);
		}
				
		return bitSet;
	}
	
	
	
	@Override
	protected void initValidator(IValidator<Boolean> validator) 
			throws DPTypeException {
		
		if(!(validator instanceof BooleanValidator)) {
			throw new DPTypeException("Boolean field \"" + m_name + 
					"\" needs a 'BooleanValidator', found \"" +
					validator.getClass().getName() + "\".");
		}
		m_validator = validator;
		
		// Boolean validators have no limits, so this call does nothing; it keeps the same
		// initialization order as other fields.
		initValidatorLimits();
	}
	
	@Override
	protected void initValidatorLimits() 
			throws InvalidLimitsException {
		
		// nothing to do.	
	}

}
