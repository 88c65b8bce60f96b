/*
 * Registers one validator block for the "SogliaTapparelle" DPT's "soglia" field in a static
 * initializer, with an undefined unit and an integer range from 0 to 31. DPT_FIELD names the same
 * DPT and field pair for callers. A rejected limit turns into a RuntimeException, so the class
 * fails to initialize.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedSogliaTapparelle
{
  public static final Pair<String, String> DPT_FIELD = new Pair<String, String>(
    "SogliaTapparelle",
    "soglia"
  );
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
  private static final BigInteger REAL_MIN = BigInteger.ZERO;
  private static final BigInteger REAL_MAX = BigInteger.valueOf(31);

  /**
   * The block is added when the class is first used, so VALIDATOR already holds it before any
   * caller can read it.
   */
  static
  {
    try
    {
      VALIDATOR.addBlock(
        "SogliaTapparelle",
        "soglia",
        IFactorizedRangeValidator.DptFieldUnit.UNDEFINED,
        REAL_MIN,
        REAL_MAX
      );
    }
    catch (InvalidLimitsException excInvalidLimits)
    {
      throw new RuntimeException(
        "Error creating factorized static DPT \"FactorizedSogliaTapparelle\"s. "
          + "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - "
          + excInvalidLimits.getMessage()
      );
    }
  }
}
