package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitSet;

import java.math.BigInteger;

/**
 * Unsigned Integer Range field. Allowed values can be limited by
 * specifying associated {@see AbstractFieldLimits}.
 */
public class UintRangeField extends AbstractField<BigInteger>
{
    /**
     * Package-private constructor, instantiation is demanded to the
     * {@see UintRangeFieldConcrFactory}
     *
     * @param name      field name
     * @param numOfBits num of bits in the value
     * @param validator the class used to validate the values
     *                  of the field.
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     *                  on field creation errors
     */
    UintRangeField(String name, int numOfBits, IValidator<BigInteger> validator) throws DPTypeException
    {
        // The base constructor installs the validator through initValidator, which also fills in
        // any undefined limits.
        super(name, numOfBits, validator, FieldType.UINT_RANGE);
    }

    /**
     * Computes real value from raw binary data.
     *
     * @param rawData       raw binary data
     * @return              the real value.
     * @throws InvalidFieldValueException
     */
    public BigInteger getValue(BitSet rawData, int offset, int length) throws InvalidFieldValueException
    {
        checkSliceLength( rawData, offset, length );

        assert m_validator instanceof IntRangeValidator : "Expected \"IntNamedChoiceValidator\", found \"" + m_validator.getClass().getName() +"\".";
        IntRangeValidator validator = (IntRangeValidator)m_validator;

        // The raw bits are read unsigned, so a value can never be negative before validation.
        BigInteger value = BitSet.getUnsignedBigInteger(rawData, offset, offset + length);

        if( !validator.validate(value) )
            throw new InvalidFieldValueException("Invalid raw data " + rawData.toString(offset, length) + ", interpreted as [" + value + "], for field \"" + m_name + "\"; expected " + validValuesDescr());
            
        return value;
    }

    /**
     * Converts a real value to raw binary data.
     *
     * @param value         the real value to be converted
     * @return              the binary "raw" data
     * @throws InvalidFieldValueException
     *                      when the value is not a valid one
     */
    public BitSet getRawData(BigInteger value) throws InvalidFieldValueException
    {
        assert m_validator instanceof IntRangeValidator : "Expected \"IntNamedChoiceValidator\", found \"" + m_validator.getClass().getName() +"\".";
        IntRangeValidator validator = (IntRangeValidator)m_validator;

        // Encoding happens before validation, so the error message can show the raw bits that were
        // attempted.
        BitSet result = BitSet.parseUnsignedBitSet(value, m_numOfBits);

        if( !validator.validate(value) )
            throw new InvalidFieldValueException("Invalid value " + value + ", interpreted as [" + result.toString() + "],  for field \"" + m_name + "\"; expected " + validValuesDescr());

        return result;
    }
    
    /**
     * Converts a real value to raw binary data.
     * 
     * @param value         the real value to be converted
     * @return the binary "raw" data
     * @throws InvalidFieldValueException when the value is not a valid one
     */
    public BitSet getRawData(int value) throws InvalidFieldValueException
    {
        return getRawData( BigInteger.valueOf(value) );
    }

    @Override
    protected void initValidator(IValidator<BigInteger> validator) throws DPTypeException
    {
        if( !(validator instanceof IntRangeValidator) )
            throw new DPTypeException("UintRange field \"" + m_name +"\" needs a 'IntRangeValidator', found \"" + validator.getClass().getName() + "\".");

        // The validator must be stored before initValidatorLimits, which reads m_validator.
        m_validator = validator;
        // Undefined limits are replaced with defaults first, so the sign checks below always see
        // concrete bounds.
        initValidatorLimits();
        
        BigInteger curMin = ((IntRangeValidator)validator).getMin();
        // A range with a negative bound is rejected, since raw unsigned data cannot hold it.
        if( curMin.compareTo( BigInteger.ZERO ) < 0 )
            throw new DPTypeException("UintRange field \"" + m_name +"\" needs a positive, or zero, minimum; found [" + curMin + "].");
        
        BigInteger curMax = ((IntRangeValidator)validator).getMax();
        if( curMax.compareTo( BigInteger.ZERO ) < 0 )
            throw new DPTypeException("UintRange field \"" + m_name +"\" needs a positive, or zero, maximum; found [" + curMax + "].");
    }

    @Override
    protected void initValidatorLimits() throws InvalidLimitsException
    {
        assert m_validator instanceof IntRangeValidator : "Invalid validator for field \"" + m_name + "\", expected \"IntRangeValidator\", found \"" + m_validator.getClass().toString() + "\"";

        IntRangeValidator intValidator = (IntRangeValidator)m_validator;

        // The sentinels are compared by reference, so only the exact constant objects count as
        // undefined; an equal value in a different object is kept as given.
        if( intValidator.getMin() == IntRangeValidator.UNDEFINED_MIN )
            intValidator.setMin( getDefaultUnsignedMin(m_numOfBits) );

        if( intValidator.getMax() == IntRangeValidator.UNDEFINED_MAX )
            intValidator.setMax( getDefaultUnsignedMax(m_numOfBits) );
    }

    public static BigInteger getDefaultUnsignedMin(int numOfBits)
    {
        return BigInteger.ZERO;
    }

    /**
     * Largest unsigned value that fits the width. For example, 8 bits gives 2^8 - 1 = 255.
     */
    public static BigInteger getDefaultUnsignedMax(int numOfBits)
    {
        return BigInteger.valueOf(2).pow(numOfBits).subtract(BigInteger.ONE);
    }
}
