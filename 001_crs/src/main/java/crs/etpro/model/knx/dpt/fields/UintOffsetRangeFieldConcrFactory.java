package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

/**
 * Factory for Integer Offset Range fields.
 */
public class UintOffsetRangeFieldConcrFactory extends UintRangeFieldConcrFactory
{
    /**
     * Creates an Integer Offset Range field.
     * The field values may affected by the specified Offset, which
     * translates all the values for the field of a fixed quantity,
     * as defined by the specific field rules.
     * @param name          the field name
     * @param numOfBits     the number of bits of the field.
     * @param limits        the upper and lower limits used to validate the
     *                      field values. Rules for values out of range
     *                      depends on the type of field.
     *                      Note: every field is constrained to a raw-data
     *                      length. As a consequence of this limitations,
     *                      field known-limits may prevent some values to
     *                      be stored, and may result in a fatal exception.
     * @return              A UintOffsetRangeField initialized on the given
     *                      arguments.
     * @throws DPTypeException
     */
    @Override
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException
    {
        // createValidator comes from UintRangeFieldConcrFactory and checks the limits class first.
        // The offset limits type is checked after that, so the plain range check must already
        // accept IntOffsetRangeFieldLimits.
        IValidator<BigInteger> validator = createValidator(limits);

        if( !(limits instanceof IntOffsetRangeFieldLimits) )
            throw new InvalidLimitsException("While creating UintOffsetRangeField, expected \"IntOffsetRangeFieldLimits\", found \"" + limits.getClass().toString() + "\"");

        IntOffsetRangeFieldLimits offsetLimits = (IntOffsetRangeFieldLimits)limits;

        // The offset is taken from the limits and fixed for the field's lifetime.
        return new UintOffsetRangeField(name, numOfBits, offsetLimits.m_offset, validator);
    }
}
