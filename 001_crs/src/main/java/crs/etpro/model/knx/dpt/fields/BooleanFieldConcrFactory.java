/*
 * Creates boolean fields and their validators; no limits are applied.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.BooleanValidator;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

/**
 * {@link BooleanField} concrete factory.
 */
public class BooleanFieldConcrFactory extends AFieldFactory {
	
	@Override
	public AbstractField createField(String name, int numOfBits, 
					AbstractFieldLimits limits) 
			throws DPTypeException {

		// Limits are ignored; the name and bit-count checks happen in the BooleanField
		// constructor.
		return new BooleanField(name, numOfBits);
	}
	
	
	@Override
	protected IValidator createValidator(AbstractFieldLimits limits) 
			throws InvalidLimitsException 
	{
		// Returns the shared BooleanValidator instance whatever limits are passed.
		return BooleanValidator.getInstance();
	}

}
