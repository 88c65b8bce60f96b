package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitSet;

import java.math.BigDecimal;

/**
 * KNX 2-byte float: 1 sign bit, 4 exponent bits and 11 mantissa bits, with value = 0.01 * mant *
 * 2^exp, where mant is a 12-bit two's complement number whose sign is bit 15.
 */
public class Float16Field extends AbstractField<BigDecimal> {
    
	private static final int FLOAT16_BIT_SIZE = 16;
	
	public Float16Field(String name, IValidator<BigDecimal> validator) throws DPTypeException {
        // The width is always 16; a requested width is never passed in.
        super(name, FLOAT16_BIT_SIZE, validator, FieldType.FLOAT16);
    }
	
	@Override
    public BigDecimal getValue(BitSet rawData, int offset, int length) throws InvalidFieldValueException {
    	rawData = rawData.get(offset, offset + length);
    	int mask;
    	byte bb[] = rawData.toByteArray();
    	if(bb.length > 1) {
    		// Combines the high and low bytes into one int; the low byte is masked so sign
    		// extension cannot spread into the high bits.
    		mask = bb[0] << 8;
    		mask += bb[1] & 0xff;
    	}
    	else
    		mask = bb[0] & 0xff;
    	
    	// Example: mask 0x0C1A gives exp 1 and mant 0x41A = 1050, decoded as 0.01 * 1050 * 2 = 21;
    	// with bit 15 set the mantissa is negative: 0x860C gives mant 0x60C - 0x800 = -500, -5.
    	int exp = (mask & 0x7800) >> 11;
    	int mant = (mask & 0x7ff) - ((mask & 0x8000) != 0 ? 0x800 : 0);
    	
    	return new BigDecimal("0.01").multiply(new BigDecimal(mant)).multiply( exp2(exp) );
    }
    
    /**
     * Returns 2^times as an exact BigDecimal; if times is zero or negative the result is 1.
     */
    private BigDecimal exp2(int times) {
    	BigDecimal result = new BigDecimal(1);
    	for(int i = 0; i < times; i++) { 
    		result = result.multiply(new BigDecimal(2));
    	}
    	return result;
    }
    
    @Override
    public BitSet getRawData(BigDecimal value) throws InvalidFieldValueException {

		// the smallest exponent whose mantissa fits the 12-bit two's complement range -2048..2047
		int exp = -1;
		int mant;
		do {
			exp++;
			mant = value.divide(new BigDecimal("0.01")).divide(exp2(exp)).intValue();
		} while (mant < -2048 || mant > 2047);
		int sign = mant < 0 ? 1:0;
		
		int val = (sign << 15);
		val += exp    << 11;
		val += mant & 0x7ff;
		
		// Splits the packed value into two bytes, low byte first, so that bit k of the value
		// becomes bit k of the result.
		byte[] b = new byte[]{ (byte)(val & 0xff), (byte)((val & 0xff00) >> 8) };
    	
		// java.util.BitSet.valueOf reads bytes little-endian, so bit k of the slice is bit k of
		// byte k/8.
		java.util.BitSet slice = java.util.BitSet.valueOf(b);
		
		Integer[] vec = new Integer[FLOAT16_BIT_SIZE];
		for(int k = 0; k < FLOAT16_BIT_SIZE; k++) {
			if(slice.get(k))
				vec[k] = 1;
			else
				vec[k] = 0;
		}
		
		return new BitSet(vec);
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
