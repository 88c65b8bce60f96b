/*
 * Null-object form of FactorizedScalableBlockValidator, built with placeholder names, the
 * undefined unit, IntRangeValidator's undefined limits and 1 for both scaling arguments. isNull()
 * returns true so callers can detect it.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

class NullablePercentualFactorizedBlockValidator extends FactorizedScalableBlockValidator
{
  
  /**
   * Both trailing BigInteger.ONE values fill the scalable block's two extra parameters.
   */
  NullablePercentualFactorizedBlockValidator() throws InvalidLimitsException
  {
    super(
      "Default Datapoint Type Name",
      "Undefied field",
      IFactorizedRangeValidator.DptFieldUnit.UNDEFINED,
      IntRangeValidator.UNDEFINED_MIN,
      IntRangeValidator.UNDEFINED_MAX,
      BigInteger.ONE,
      BigInteger.ONE
    );
  }
  
  @Override
  public boolean isNull()
  {
    return true;
  }
}
