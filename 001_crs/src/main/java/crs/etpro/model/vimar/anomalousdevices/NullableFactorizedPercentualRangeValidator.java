/*
 * Null-object FactorizedScalableRangeValidator: isNull() always returns true.
 */
package crs.etpro.model.vimar.anomalousdevices;

class NullableFactorizedPercentualRangeValidator extends FactorizedScalableRangeValidator
{
  
  @Override
  public boolean isNull()
  {
    return true;
  }
}
