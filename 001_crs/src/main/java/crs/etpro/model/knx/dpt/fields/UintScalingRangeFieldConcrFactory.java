package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.math.BigDecimal;

/**
 * Factory for Integer Scaling Range fields.
 */
public class UintScalingRangeFieldConcrFactory extends AFieldFactory
{
    /**
     * Creates an Integer Scaling Range field.
     * The field values may affected by the specified Scaling, which
     * scales all the values for the field by a fixed factor,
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
     * @return              A UintScalingRangeField initialized on the given
     *                      arguments.
     * @throws DPTypeException
     */
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException
    {
        // Validator creation checks the limits class first, so the second check below always
        // passes once this line returns.
        IValidator<BigDecimal> validator = createValidator(limits);

        if( !(limits instanceof IntScalingRangeFieldLimits) )
            throw new InvalidLimitsException("While creating IntScalingRangeFieldLimits, expected \"IntScalingRangeFieldLimits\", found \"" + limits.getClass().toString() + "\"");

        IntScalingRangeFieldLimits scalingLimits = (IntScalingRangeFieldLimits)limits;

        return new UintScalingRangeField(name, numOfBits, scalingLimits.m_scaling, validator);
    }

    @Override
    protected IValidator<BigDecimal> createValidator(AbstractFieldLimits limits) throws InvalidLimitsException
    {
        if( !(limits instanceof IntScalingRangeFieldLimits) )
            throw new InvalidLimitsException( "While creating validator, expected \"IntScalingRangeFieldLimits\", found \"" + limits.getClass().toString() + "\"" );
        
        IntScalingRangeFieldLimits intRangeLimits = (IntScalingRangeFieldLimits)limits;
        
        // The bounds and step are fixed when the validator is built; the scaling factor is passed
        // to the field separately.
        return new UintScalingValidator(intRangeLimits.m_min, intRangeLimits.m_max, intRangeLimits.m_step);
    }
}
