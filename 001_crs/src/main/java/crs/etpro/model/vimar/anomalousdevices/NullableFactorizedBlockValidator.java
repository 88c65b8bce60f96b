/*
 * Null-object form of FactorizedBlockValidator, built with placeholder DPT and field names, the
 * undefined unit and IntRangeValidator's undefined limits. isNull() returning true lets callers
 * tell it from a real block.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

class NullableFactorizedBlockValidator extends FactorizedBlockValidator
{
  NullableFactorizedBlockValidator() throws InvalidLimitsException
  {
    super(
      "Default Datapoint Type Name",
      "Undefied field",
      IFactorizedRangeValidator.DptFieldUnit.UNDEFINED,
      IntRangeValidator.UNDEFINED_MIN,
      IntRangeValidator.UNDEFINED_MAX
    );
  }
  
  @Override
  public boolean isNull()
  {
    return true;
  }
}
