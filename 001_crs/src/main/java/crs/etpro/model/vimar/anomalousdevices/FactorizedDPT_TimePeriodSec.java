/*
 * Registers one SECONDS block for the time field of DPT_TimePeriodSec into a shared scalable range
 * validator when the class is first initialized. The block covers raw values 0 to 65535 at scale
 * 1.0, and DPT_FIELD is the (DPT, field) pair that belongs with VALIDATOR.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedDPT_TimePeriodSec {
  public static final Pair<String, String> DPT_FIELD = new Pair<>("DPT_TimePeriodSec", "time");
  public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
  
  public final static BigInteger REAL_MIN = BigInteger.ZERO;
  public final static BigInteger REAL_MAX = BigInteger.valueOf(65535);
  public final static Number SCALE = Float.valueOf("1.0");
  
  static {
    try {
      // If addBlock rejects the limits, the RuntimeException leaves the static initializer, so the
      // first use of this class fails with an initialization error.
      VALIDATOR.addBlock("DPT_TimePeriodSec", "time", IFactorizedRangeValidator.DptFieldUnit.SECONDS, REAL_MIN, REAL_MAX, SCALE);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedDPT_TimePeriodSsec\"s. "
          + "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
