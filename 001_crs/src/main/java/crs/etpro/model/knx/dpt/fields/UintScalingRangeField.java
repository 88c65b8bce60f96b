package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;
import crs.utils.BitSet;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Integer Scaling Range field. Allowed values can be limited by
 * specifying associated {@see AbstractFieldLimits}.
 */
public class UintScalingRangeField extends AbstractField<BigDecimal>
{
    /**
     * The fixed positive decimal scaling factor: the 'raw' value is the actual
     * value multiplied by it. For instance, 0.01 scaling means that the 'raw'
     * value will be 100 times smaller than the actual value.
     */
    private final BigDecimal scaling;
    
    /**
     * Package-private constructor, instantiation is demanded to the
     * {@see UintScalingRangeFieldConcrFactory}
     *
     *
     * @param name      field name
     * @param numOfBits num of bits in the value
     * @param scaling   The fixed positive decimal scaling factor: the 'raw' value is the
     *                  actual value multiplied by it.
     * @param validator the class used to validate the values
     *                  of the field.
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     *                  on field creation errors
     */
    UintScalingRangeField(String name, int numOfBits, BigDecimal scaling, IValidator<BigDecimal> validator) throws DPTypeException
    {
        super(name, numOfBits, validator, FieldType.SCALING);
        this.scaling = scaling;
    }

    /**
     * Computes real value from raw binary data.
     *
     * @param rawData       raw binary data
     * @return              the real value.
     * @throws InvalidFieldValueException
     */
    public BigDecimal getValue(BitSet rawData, int dataoffset, int datalength) throws InvalidFieldValueException
    {
        checkSliceLength( rawData, dataoffset, datalength );

        assert m_validator instanceof UintScalingValidator : "Expected \"UintScalingValidator\", found \"" + m_validator.getClass().getName() +"\".";
        UintScalingValidator validator = (UintScalingValidator)m_validator;

        // The raw bits are read unsigned, then divided by the scaling factor to get the real
        // value.
        BigDecimal value = new BigDecimal( BitSet.getUnsignedBigInteger(rawData, dataoffset, dataoffset + datalength) );
        value = unscale(value, validator.getStep());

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
    public BitSet getRawData(BigDecimal value) throws InvalidFieldValueException
    {
        assert m_validator instanceof UintScalingValidator : "Expected \"UintScalingValidator\", found \"" + m_validator.getClass().getName() +"\".";
        UintScalingValidator validator = (UintScalingValidator)m_validator;

        // The value is multiplied by the scaling factor and rounded to the nearest integer. For
        // example, with scaling 100, the value 1.234 becomes 123.4 and is stored as 123.
        BitSet result = BitSet.parseUnsignedBitSet(scale(value).setScale(0, RoundingMode.HALF_UP).toBigInteger(), m_numOfBits);

        if( !validator.validate(value) )
            throw new InvalidFieldValueException("Invalid value " + value + ", interpreted as [" + result.toString() + "],  for field \"" + m_name + "\"; expected " + validValuesDescr());

        return result;
    }

    private BigDecimal scale(BigDecimal value)
    {
        return scaling.multiply(value);
    }

    private BigDecimal unscale(BigDecimal value, BigDecimal step)
    {
        // The quotient is computed in decimal, so the result is exact. For example,
        // raw 123 with scaling 100 gives exactly 1.23, and raw 255 with scaling 2.55 gives 100,
        // not 1E+2. The step argument is not used.
        return new BigDecimal(value.divide(scaling, MathContext.DECIMAL64).toPlainString());
    }

    @Override
    protected void initValidator(IValidator<BigDecimal> validator) throws DPTypeException
    {
        // Any validator type is accepted here. getValue and getRawData only assert the
        // UintScalingValidator type.
        m_validator = validator;
        initValidatorLimits();
    }

    @Override
    protected void initValidatorLimits() throws InvalidLimitsException
    {
        return;
    }
}
