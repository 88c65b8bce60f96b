/*
 * Builds SintNamedChoiceField instances from IntNamedChoiceFieldLimits. createValidator fills a
 * new IntNamedChoiceValidator with one code-to-name pair per map entry, and createField hands that
 * validator, together with the name and width, to the field constructor.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntNamedChoiceValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;
import java.util.Map;

public class SintNamedChoiceFieldConcrFactory extends AFieldFactory {
	
	@Override
	public AbstractField createField(String name, int numOfBits, AbstractFieldLimits limits) 
			throws DPTypeException {
		
		IValidator<String> validator = createValidator(limits); 
		return new SintNamedChoiceField(name, numOfBits, validator);
	}
	
	@Override
	protected IValidator<String> createValidator(AbstractFieldLimits limits) 
			throws InvalidLimitsException {
		
		// Any other limits type is refused here, before a validator is created.
		if (! (limits instanceof IntNamedChoiceFieldLimits)) {
			throw new InvalidLimitsException(
					"While creating validator, expected \"IntNamedChoiceFieldLimits\", found \"" +
					limits.getClass().toString() + "\"");
		}	
		IntNamedChoiceValidator validator = new IntNamedChoiceValidator();
		IntNamedChoiceFieldLimits namedChoicesLimits = (IntNamedChoiceFieldLimits)limits;
		Map<BigInteger, String> namedChoices = namedChoicesLimits.m_choices;
		// Each key is looked up again to fetch its name, so the pairs are added in the map's
		// iteration order and match its entries one to one.
		for (BigInteger choiceCode : namedChoices.keySet()) {
			String choiceName = namedChoices.get(choiceCode);
			validator.addChoice(choiceCode, choiceName);
		}	
		return validator;
	}			
	
}
