/*
 * Builds a named choice field. createField converts IntNamedChoiceFieldLimits into an
 * IntNamedChoiceValidator holding each code-name pair, then passes it, with the name and bit
 * count, to the package-private UintNamedChoiceField constructor.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntNamedChoiceValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;
import java.util.Map;

/**
 * Factory for Integer Named Choice fields.
 */
public class UintNamedChoiceFieldConcrFactory extends AFieldFactory
{
    public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException
    {
        IValidator<String> validator = createValidator(limits);
        return new UintNamedChoiceField(name, numOfBits, validator);
    }

    @Override
    protected IValidator<String> createValidator(AbstractFieldLimits limits) throws InvalidLimitsException
    {
        // Any other limits type fails here with InvalidLimitsException before the cast.
        if( !(limits instanceof IntNamedChoiceFieldLimits) )
            throw new InvalidLimitsException( "While creating validator, expected \"IntNamedChoiceFieldLimits\", found \"" + limits.getClass().toString() + "\"" );
        
        IntNamedChoiceValidator validator = new IntNamedChoiceValidator();
        IntNamedChoiceFieldLimits namedChoicesLimits = (IntNamedChoiceFieldLimits)limits;
        Map<BigInteger, String> namedChoices = namedChoicesLimits.m_choices;
        // Each map entry becomes one choice, added in the order of the map's key set; an empty map
        // gives a validator with no choices.
        for (BigInteger choiceCode: namedChoices.keySet())
        {
            String choiceName = namedChoices.get(choiceCode);
            validator.addChoice(choiceCode, choiceName);
        }
        
        return validator;
    }
}
