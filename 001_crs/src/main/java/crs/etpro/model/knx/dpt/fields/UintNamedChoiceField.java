/*
 * Converts between raw unsigned bit slices and choice names, using an IntNamedChoiceValidator that
 * pairs each numeric code with a name. initValidator accepts only that validator type, and only
 * when every code is non-negative and fits the field width. getValue reads a code and returns its
 * name, rejecting codes the validator lacks. getRawData looks up the code for a name and writes it
 * into m_numOfBits bits, rejecting names the validator does not accept.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntNamedChoiceValidator;
import crs.utils.BitOperations;
import crs.utils.BitSet;

import java.math.BigInteger;
import java.util.Set;

/**
 * Choice field of Integer choices.
 */
public class UintNamedChoiceField extends AbstractField<String>
{
    /**
     * Package-private constructor, instantiation is demanded to the
     * @see UintNamedChoiceFieldConcrFactory
     *
     * @param name      field name
     * @param numOfBits num of bits in the value
     * @param validator the class used to validate the values
     *                  of the field.
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     *                  on field creation errors
     */
    UintNamedChoiceField(String name, int numOfBits, IValidator<String> validator) throws DPTypeException
    {
        super(name, numOfBits, validator, FieldType.UINT_NAMED_CHOICE);
    }

    public String getValue(BitSet rawData, int offset, int length) throws InvalidFieldValueException
    {
        checkSliceLength( rawData, offset, length );

        assert m_validator instanceof IntNamedChoiceValidator : "Expected \"IntNamedChoiceValidator\", found \"" + m_validator.getClass().getName() +"\".";
        // The cast relies on initValidator having stored only an IntNamedChoiceValidator; the
        // assert is checked only when assertions are enabled.
        IntNamedChoiceValidator validator = (IntNamedChoiceValidator)m_validator;

        // The bits from offset to offset + length are read as an unsigned integer, so the value is
        // never negative and can be matched directly against the stored codes.
        BigInteger valueInt = BitSet.getUnsignedBigInteger(rawData, offset, offset + length);
        Set<BigInteger> availableChoceCodes = validator.getChoiceCodes();
        // A value outside the codes is rejected rather than mapped to a default name; with codes
        // {0, 1, 2}, a read of 3 throws InvalidFieldValueException.
        if( !availableChoceCodes.contains(valueInt) )
        {
            throw new InvalidFieldValueException("Invalid raw data " + rawData.toString(offset, length) + ", interpreted as [" + valueInt + "], for field \"" + m_name + "\"; expected " + validValuesDescr());
        }

        return validator.getName(valueInt);
    }

    public BitSet getRawData(String value) throws InvalidFieldValueException
    {
        assert m_validator instanceof IntNamedChoiceValidator : "Expected \"IntNamedChoiceValidator\", found \"" + m_validator.getClass().getName() +"\".";
        IntNamedChoiceValidator validator = (IntNamedChoiceValidator)m_validator;

        // The name must pass validation before its code is looked up, so getCode is only reached
        // for a name the validator accepts.
        if( !validator.validate(value) )
            throw new InvalidFieldValueException("Invalid value " + value + ", the value is not present in the available values list. Expected: " + validValuesDescr());

        BigInteger choiceCode = validator.getCode(value);
        // The code is written into exactly m_numOfBits bits; initValidator has already checked
        // that each code fits when the width is positive.
        return BitSet.parseUnsignedBitSet(choiceCode, m_numOfBits);
    }

    @Override
    protected void initValidator(IValidator<String> validator) throws DPTypeException
    {
        if( !(validator instanceof IntNamedChoiceValidator) )
            throw new DPTypeException("UintChoice field \"" + m_name +"\" needs a 'IntChoiceValidator', found \"" + validator.getClass().getName() + "\".");

        IntNamedChoiceValidator theValidator = (IntNamedChoiceValidator)validator;

        // make lower and upper limit check.
        boolean bSigned = false;
        Set<BigInteger> choicesCodes = theValidator.getChoiceCodes();
        // For each code, getNumOfRequiredBits is called in unsigned mode; a required count of 3
        // against a width of 2 is rejected, while a width of 0 or less skips this size check.
        for( BigInteger code : choicesCodes )
        {
            int requiredBits = BitOperations.getNumOfRequiredBits(code, bSigned);
            if (requiredBits > m_numOfBits && m_numOfBits > 0) // if no lenght specified, anything is accepted.
                throw new DPTypeException("UintNamedChoice field \"" + m_name + "\", choice code [" + code + "] requires [" + requiredBits + "] bits; available only [" + m_numOfBits + "].");

            // Negative codes are rejected even when the size check above was skipped.
            if( code.compareTo( BigInteger.ZERO ) < 0 )
                throw new DPTypeException("UintNamedChoice field \"" + m_name +"\" needs all positive values, or zero, found [" + code + "].");
        }

        // The validator is stored only after every code has passed, so a failing check leaves
        // m_validator untouched by this call.
        m_validator = validator;
        initValidatorLimits();
    }

    @Override
    protected void initValidatorLimits()
    {
        // Named choices get no default limits, unlike UintRangeField, which fills undefined bounds
        // from the bit width.
        return;
    }
}
