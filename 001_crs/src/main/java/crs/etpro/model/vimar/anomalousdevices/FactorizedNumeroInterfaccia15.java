/*
 * Defines the numero field of NumeroInterfaccia15 as one integer block with no unit, accepting raw
 * values 1 to 15. The block is registered when the class is first initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedNumeroInterfaccia15 {
  public static final Pair <String, String> DPT_FIELD = new Pair<>("NumeroInterfaccia15", "numero");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();

  private final static BigInteger REAL_MIN = BigInteger.valueOf(1);
  private final static BigInteger REAL_MAX = BigInteger.valueOf(15);

  static {
    try {
      // UNDEFINED is the only unit registered, so getFieldUnits for this field returns a
      // one-element list.
      VALIDATOR.addBlock("NumeroInterfaccia15", "numero", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedNumeroInterfaccia15\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
