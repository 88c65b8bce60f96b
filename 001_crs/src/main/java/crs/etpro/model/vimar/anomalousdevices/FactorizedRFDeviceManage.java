/*
 * Defines the index field of RFDeviceManage as one integer block with no unit, accepting raw
 * values 0 to 31. The block is registered when the class is first initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedRFDeviceManage {
  public static final Pair <String, String> DPT_FIELD = new Pair<>("RFDeviceManage", "index");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();

  private final static BigInteger REAL_MIN = BigInteger.valueOf(0);
  private final static BigInteger REAL_MAX = BigInteger.valueOf(31);

  static {
    try {
      // UNDEFINED is the only unit registered, so getFieldUnits for this field returns a
      // one-element list.
      VALIDATOR.addBlock("RFDeviceManage", "index", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedRFDeviceManage\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
