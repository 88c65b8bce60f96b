/*
 * Hands out block validators for a field, selected by a DptFieldUnit or by a BigInteger value, and
 * lists the units available for that field.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.INullable;

import java.math.BigInteger;
import java.util.List;

public interface IFactorizedRangeValidator extends INullable {

  public IFactorizedBlockValidator getBlockValidator(DptFieldUnit unit);

  public IFactorizedBlockValidator getBlockValidator(BigInteger value);

  public List<DptFieldUnit> getFieldUnits();

  public enum DptFieldUnit {
    SECONDS, MINUTES, HOURS, PERCENT, KW, UNDEFINED
  }

}
