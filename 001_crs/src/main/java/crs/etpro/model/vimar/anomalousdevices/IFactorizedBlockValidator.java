/*
 * Models one block of a numeric field's range in one DptFieldUnit: apparent min, max and step, a
 * check of apparent values, and conversions between apparent and real values that may throw
 * InvalidFieldValueException.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;
import crs.etpro.model.vimar.anomalousdevices.IFactorizedRangeValidator.DptFieldUnit;
import crs.utils.INullable;

public interface IFactorizedBlockValidator<T extends Number> extends INullable {

  public T getApparentMin();

  public T getApparentMax();

  public T getRealValue(T apparentValue) throws InvalidFieldValueException;

  public T getApparentValue(T realValue) throws InvalidFieldValueException;

  public DptFieldUnit getUnti();

  public Number getStep();

  public boolean validateApparentValue(T apparentValue);

}
