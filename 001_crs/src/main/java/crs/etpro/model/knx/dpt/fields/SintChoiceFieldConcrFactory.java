/*
 * Builds SintChoiceField instances from IntChoiceFieldLimits. createValidator copies each listed
 * choice code into a new IntChoiceValidator, and createField passes that validator, together with
 * the name and width, to the field constructor, where the width is checked.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntChoiceValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;
import java.util.List;

public class SintChoiceFieldConcrFactory extends AFieldFactory {
	
	@Override
	public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) 
			throws DPTypeException {
		
		IValidator<BigInteger> validator = createValidator(limits);
		return new SintChoiceField(name, numOfBits, validator);
	}

	@Override
	protected IValidator<BigInteger> createValidator(AbstractFieldLimits limits) 
			throws InvalidLimitsException {
		
		// Any other limits subclass is refused, so range or named-choice limits cannot produce
		// this field.
		if (! (limits instanceof IntChoiceFieldLimits)) {
			throw new InvalidLimitsException("While creating validator, expected \"IntChoiceFieldLimits\", found \"" + 
					limits.getClass().toString() + "\"");
		}
		IntChoiceValidator validator = new IntChoiceValidator();
		IntChoiceFieldLimits intChoicesLimits = (IntChoiceFieldLimits)limits;
		List<BigInteger> intChoices = intChoicesLimits.m_choices;
		// Codes are added in list order; an empty list yields a validator with no choices.
		for (BigInteger choiceInt : intChoices) {			
			validator.addChoice(choiceInt);
		}
		return validator;
	}	
}
