/*
 * Converts between 32 raw bits and a BigDecimal through Java's IEEE 754 single-precision layout,
 * using Float.intBitsToFloat and Float.floatToIntBits. Raw index k is bit k of the float's int
 * pattern in both directions. The validator is stored as given, and no limits are set up.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitSet;

import java.math.BigDecimal;

public class Float32Field extends AbstractField<BigDecimal> {
	
    public static final int BYTE_BIT_SIZE                = 8;
    public static final int FLOAT32_BIT_SIZE = 32;
	
	public Float32Field(String name, IValidator<BigDecimal> validator) throws DPTypeException {
        super(name, FLOAT32_BIT_SIZE, validator, FieldType.FLOAT32);
    }
	
	@Override
    public BigDecimal getValue(BitSet rawData, int offset, int length) throws InvalidFieldValueException {
    	rawData = rawData.get(offset, offset + length);
    	// Only exactly 32 bits are decoded; this check runs after slicing, so any other length is
    	// rejected.
    	if(length != FLOAT32_BIT_SIZE) throw new InvalidFieldValueException("Should be " + FLOAT32_BIT_SIZE + " bits");
    	int intBits = 0;
        for (int k = 0; k < FLOAT32_BIT_SIZE; k++) {
            intBits = intBits << 1;
          // The loop reads from index 31 down to 0 while shifting left, so index 31 ends up as the
          // sign bit; e.g. indices 23..29 set give 0x3F800000, which is 1.0.
          boolean bit = rawData.get(FLOAT32_BIT_SIZE-1-k);
          intBits += bit ? 1:0;
        }
    	float floatValue = Float.intBitsToFloat(intBits);
    	// new BigDecimal(float) keeps the exact binary value, so 0.1f comes back as
    	// 0.100000001490116119384765625.
    	return new BigDecimal(floatValue);
    }
    
    @Override
    public BitSet getRawData(BigDecimal value) throws InvalidFieldValueException {
    	// floatValue rounds to the nearest float, so digits beyond single precision are lost.
    	int intBits =  Float.floatToIntBits(value.floatValue());
    	Integer[] bits = new Integer[FLOAT32_BIT_SIZE];
        for(int i = 0; i < FLOAT32_BIT_SIZE; i++) {
            // Bits are stored low first; the arithmetic shift is harmless because each of the 32
            // bits is read exactly once.
            bits[i] = (intBits & 1);
            intBits = intBits >> 1;
        }
        
        return new BitSet(bits);
    }

	@Override
	protected void initValidator(IValidator<BigDecimal> validator)
			throws DPTypeException {
        m_validator = validator;
        initValidatorLimits();
	}
	
	@Override
	protected void initValidatorLimits() throws InvalidLimitsException {
		// do nothing
	}

}
