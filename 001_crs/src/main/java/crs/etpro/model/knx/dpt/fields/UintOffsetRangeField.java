package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.utils.BitSet;

import java.math.BigInteger;

/**
 * Integer Range field of unsigned values, with a fixed offset
 * for the first value.
 */
public class UintOffsetRangeField extends UintRangeField
{
    /**
     * The fixed negative/positive offset which is translating ZERO
     * to the minimum value
     */
    private final BigInteger offset;

    /**
     * Package-private constructor, instantiation is demanded to the
     * @see UintOffsetRangeFieldConcrFactory
     *
     * @param name      field name
     * @param numOfBits num of bits in the value
     * @param offset    the fixed offset for the first value
     * @param validator the class used to validate the values
     *                  of the field.
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     *                  on field creation errors
     */
    UintOffsetRangeField(String name, int numOfBits, BigInteger offset, IValidator<BigInteger> validator) throws DPTypeException
    {
        super(name, numOfBits, validator);
        this.offset = offset;
    }

    /**
     * Computes real value from raw binary data.
     *
     * @param rawData       raw binary data
     * @return              the real value.
     * @throws InvalidFieldValueException
     */
    public BigInteger getValue(BitSet rawData, int dataoffset, int datalength) throws InvalidFieldValueException
    {
        checkSliceLength( rawData, dataoffset, datalength );
        
        assert m_validator instanceof IntRangeValidator : "Expected \"IntNamedChoiceValidator\", found \"" + m_validator.getClass().getName() +"\".";
        IntRangeValidator validator = (IntRangeValidator)m_validator;

        BigInteger value = BitSet.getUnsignedBigInteger(rawData, dataoffset, dataoffset + datalength);
        // The range check runs on the shifted value, not on the raw bits.
        value = value.subtract(offset);

        if( !validator.validate(value) )
            throw new InvalidFieldValueException("Invalid raw data " + rawData.toString(dataoffset, datalength) + ", interpreted as [" + value + "], for field \"" + m_name + "\"; expected " + validValuesDescr());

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

        BitSet result = BitSet.parseUnsignedBitSet(value.add(offset), m_numOfBits);

        // The validator sees the unshifted value, matching what getValue checks.
        if( !validator.validate(value) )
            throw new InvalidFieldValueException("Invalid value " + value + ", interpreted as [" + result.toString() + "],  for field \"" + m_name + "\"; expected " + validValuesDescr());

        return result;
    }
}
