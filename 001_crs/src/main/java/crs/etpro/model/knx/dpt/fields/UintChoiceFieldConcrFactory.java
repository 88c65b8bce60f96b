/*
 * Builds an unsigned integer choice field from choice limits. createField first turns the limits
 * into an IntChoiceValidator holding every listed choice, then passes that validator, with the
 * name and bit count, to the UintChoiceField constructor.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntChoiceValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;
import java.util.List;

/**
 * Factory for Integer Choice fields.
 */
public class UintChoiceFieldConcrFactory extends AFieldFactory
{
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException
    {
        IValidator<BigInteger> validator = createValidator(limits);
        return new UintChoiceField(name, numOfBits, validator);
    }

    @Override
    protected IValidator<BigInteger> createValidator(AbstractFieldLimits limits) throws InvalidLimitsException
    {
        // Any limits type other than IntChoiceFieldLimits is rejected with InvalidLimitsException
        // before the cast, so the cast below cannot fail.
        if( !(limits instanceof IntChoiceFieldLimits) )
            throw new InvalidLimitsException( "While creating validator, expected \"IntChoiceFieldLimits\", found \"" + limits.getClass().toString() + "\"" );
        
        IntChoiceValidator validator = new IntChoiceValidator();
        IntChoiceFieldLimits intChoicesLimits = (IntChoiceFieldLimits)limits;
        List<BigInteger> intChoices = intChoicesLimits.m_choices;
        // Choices are added in list order and passed on exactly as given; an empty list yields a
        // validator with no choices.
        for (BigInteger choiceInt: intChoices)
        {
            validator.addChoice( choiceInt );
        }
        
        return validator;
    }
}
