/*
 * Builds an unsigned range field. It copies max, min and step from IntRangeFieldLimits into a new
 * IntRangeValidator and passes it to UintRangeField, whose initValidator fills undefined bounds
 * from the bit width and rejects negative ones.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

/**
 * Factory for Integer Range fields.
 */
public class UintRangeFieldConcrFactory extends AFieldFactory
{
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException
    {
        IValidator<BigInteger> validator = createValidator(limits);
        return new UintRangeField(name, numOfBits, validator);
    }

    @Override
    protected IValidator<BigInteger> createValidator(AbstractFieldLimits limits) throws InvalidLimitsException
    {
        // UintOffsetRangeFieldConcrFactory also calls this method, so its limits must pass this
        // instanceof check too.
        if( !(limits instanceof IntRangeFieldLimits) )
            throw new InvalidLimitsException( "While creating validator, expected \"IntRangeFieldLimits\", found \"" + limits.getClass().toString() + "\"" );

        IntRangeValidator validator = new IntRangeValidator();
        IntRangeFieldLimits intRangeLimits = (IntRangeFieldLimits)limits;
        // Bounds are copied exactly as given, including undefined markers, which UintRangeField
        // later replaces with 0 and 2^bits - 1; for 8 bits the maximum becomes 255.
        validator.setMax( intRangeLimits.m_max );
        validator.setMin( intRangeLimits.m_min );
        validator.setStep( intRangeLimits.m_step );

        return validator;
    }
}
