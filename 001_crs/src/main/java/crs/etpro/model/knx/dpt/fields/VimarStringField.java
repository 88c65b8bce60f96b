package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.BitSet;

import java.math.BigInteger;

/**
 * A field full of characters, no constraints are applied, for now....
 * The scope of this field is to get what the manufacturer puts in its field
 * definition, even if mainly characters can be found empty spaces.
 */
public class VimarStringField extends AbstractField<String>
{
    /**
     * Package-private constructor, instantiation is demanded to the
     * {@see VimarStringFieldConcrFactory}
     *
     * @param name      field name
     * @param numOfBits num of bits in the value
     * @param validator the class used to validate the values
     *                  of the field.
     * @throws crs.etpro.model.knx.dpt.DPTypeException
     */
    VimarStringField(String name, int numOfBits, IValidator<String> validator) throws DPTypeException
    {
        super(name, numOfBits, validator, FieldType.VIMAR_STRING);
    }

    /**
     * Computes real value from raw binary data.
     *
     * @param rawData       raw binary data
     * @return              the real value.
     * @throws InvalidFieldValueException
     */
    public String getValue(BitSet rawData, int offset, int length) throws InvalidFieldValueException
    {
        checkSliceLength( rawData, offset, length );

        // Reads the slice as one unsigned integer and returns its decimal digits.
        BigInteger value = BitSet.getUnsignedBigInteger(rawData, offset, offset + length);

        return value.toString();
    }

    /**
     * Converts a real value to raw binary data.
     *
     * @param value         the real value to be converted
     * @return              the binary "raw" data
     * @throws InvalidFieldValueException
     */
    public BitSet getRawData(String value) throws InvalidFieldValueException
    {
        // m_numOfBits fixes the width; no validator runs on the input.
        return BitSet.parseBitSet(value, m_numOfBits);
    }

    @Override
    protected void initValidator(IValidator<String> validator) throws DPTypeException
    {
        // no validation is applied to this field
    }

    @Override
    protected void initValidatorLimits() throws InvalidLimitsException
    {
        // no limits are applied to this field
    }
}
