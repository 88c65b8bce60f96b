/*
 * Builds SintRangeField instances from IntRangeFieldLimits. createValidator creates a new
 * IntRangeValidator and copies the limits' max, min and step into it, and createField passes that
 * validator, together with the name and width, to the field constructor.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

/** SintRange fields concrete factory */
public class SintRangeFieldConcrFactory extends AFieldFactory {

	@Override
	public AbstractField createField(String name, int numOfBits,
			AbstractFieldLimits limits) throws DPTypeException {
		
		IValidator<BigInteger> validator = createValidator(limits); 
		return new SintRangeField(name, numOfBits, validator);
	}

	
	@Override
	protected IValidator<BigInteger> createValidator(AbstractFieldLimits limits) 
			throws InvalidLimitsException {
		
		// Any limits type other than IntRangeFieldLimits is refused before a validator is created.
		if (! (limits instanceof IntRangeFieldLimits)) {
			throw new InvalidLimitsException(
					"While creating validator, expected \"IntRangeFieldLimits\", found \"" + 
					limits.getClass().toString() + "\"");
		}		
		IntRangeValidator validator = new IntRangeValidator();
		IntRangeFieldLimits intRangeLimits = (IntRangeFieldLimits)limits;
		// Limits are copied unchanged, undefined markers included; SintRangeField's
		// initValidatorLimits later replaces a min or max equal to IntRangeValidator's markers
		// with the signed bit-width range.
		validator.setMax(intRangeLimits.m_max);
		validator.setMin(intRangeLimits.m_min);
		validator.setStep(intRangeLimits.m_step);
		return validator;
	}	
	
}
