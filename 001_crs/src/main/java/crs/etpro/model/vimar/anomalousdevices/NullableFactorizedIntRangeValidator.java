/*
 * Null-object FactorizedIntRangeValidator: isNull() always returns true.
 */
package crs.etpro.model.vimar.anomalousdevices;

class NullableFactorizedIntRangeValidator extends FactorizedIntRangeValidator
{
  
  @Override
  public boolean isNull()
  {
    return true;
  }
}
