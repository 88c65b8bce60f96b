/*
 * Defines the numero field of NumeroInterfaccia3 as one integer block with no unit, accepting raw
 * values 0 to 3. The block is registered when the class is first initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedNumeroInterfaccia3 {
  public static final Pair <String, String> DPT_FIELD = new Pair<>("NumeroInterfaccia3", "numero");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();

  private final static BigInteger REAL_MIN = BigInteger.valueOf(0);
  private final static BigInteger REAL_MAX = BigInteger.valueOf(3);

  static {
    try {
      // UNDEFINED is the only unit registered, so getFieldUnits for this field returns a
      // one-element list.
      VALIDATOR.addBlock("NumeroInterfaccia3", "numero", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedNumeroInterfaccia3\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
