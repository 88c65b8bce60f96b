/*
 * Builds a Vimar string field. createValidator turns VimarStringFieldLimits into a
 * VimarStringValidator that carries only the maximum, and createField passes it, with the name and
 * bit count, to the VimarStringField constructor.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.etpro.model.knx.dpt.validators.VimarStringValidator;

/**
 * Factory for Vimar String fields.
 */
public class VimarStringFieldConcrFactory extends AFieldFactory
{
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException
    {
        IValidator<String> validator = createValidator(limits);
        return new VimarStringField(name, numOfBits, validator);
    }

    @Override
    protected IValidator<String> createValidator(AbstractFieldLimits limits) throws InvalidLimitsException
    {
        // Any other limits type is refused with InvalidLimitsException before the cast.
        if( !(limits instanceof VimarStringFieldLimits) )
            throw new InvalidLimitsException( "While creating validator, expected \"VimarStringFieldLimits\", found \"" + limits.getClass().toString() + "\"" );

        VimarStringValidator validator = new VimarStringValidator();
        VimarStringFieldLimits stringLimits = (VimarStringFieldLimits)limits;
        // Only m_max is copied into the validator; the limits' m_min and m_step are not passed on.
        validator.setMax( stringLimits.m_max );

        return validator;
    }
}
