/*
 * Creates 4-byte float fields: createField builds a FloatValidator from the limits first, so bad
 * limits stop creation, then wraps that validator in a Float32Field.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.FloatValidator;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigDecimal;

/**
 * A concrete factory for Float32Fields 
 * 
 * @see Float32Field 
 */
public class Float32FieldConcrFactory extends AFieldFactory {
	@Override
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException {
        // numOfBits plays no part here, because Float32Field always declares 32 bits.
        IValidator<BigDecimal> validator = createValidator(limits);
        return new Float32Field(name, validator);
    }


    @Override
    protected IValidator<BigDecimal> createValidator(AbstractFieldLimits limits) throws InvalidLimitsException {
        // Any limits other than FloatRangeFieldLimits raise InvalidLimitsException naming the
        // class that was passed.
        if (!(limits instanceof FloatRangeFieldLimits)) {
            throw new InvalidLimitsException("While creating validator, expected \"FloatRangeFieldLimits\", found \"" + limits.getClass().toString() + "\"");
        }
        FloatRangeFieldLimits floatRangeLimits = (FloatRangeFieldLimits)limits;
        return new FloatValidator(floatRangeLimits.m_min, floatRangeLimits.m_max);
    }
}
