/*
 * Creates padding fields, which carry no value: the limits argument is ignored, and the field is
 * given the shared ContradictValidator instance.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.ContradictValidator;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

public class PaddingFieldConcrFactory extends AFieldFactory {

	@Override
	public AbstractField createField(String name, int numOfBits,
			AbstractFieldLimits limits) throws DPTypeException {
		// There are no limits for padding field.
		return new PaddingField(name, numOfBits);
	}

	@Override
	protected IValidator createValidator(AbstractFieldLimits limits)
			throws InvalidLimitsException {
		// The same singleton is returned for any limits; createField never calls this, because
		// PaddingField's constructor supplies the validator itself.
		return ContradictValidator.getInstance();
	}
}
