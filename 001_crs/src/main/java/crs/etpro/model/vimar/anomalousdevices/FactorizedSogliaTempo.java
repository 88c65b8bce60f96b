/*
 * Registers one scalable validator block for the "SogliaTempo" DPT's "soglia" field in a static
 * initializer, with unit SECONDS, a range from 1 to 80, and the extra float arguments 10.0 and
 * 0.1. DPT_FIELD names the same DPT and field. If addBlock throws InvalidLimitsException, class
 * initialization fails with a RuntimeException carrying its message.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedSogliaTempo
{
  public static final Pair<String, String> DPT_FIELD = new Pair<String, String>(
    "SogliaTempo",
    "soglia"
  );
  public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
  private static final BigInteger REAL_MIN = BigInteger.valueOf(1);
  private static final BigInteger REAL_MAX = BigInteger.valueOf(80);

  static
  {
    try
    {
      VALIDATOR.addBlock(
        "SogliaTempo",
        "soglia",
        IFactorizedRangeValidator.DptFieldUnit.SECONDS,
        REAL_MIN,
        REAL_MAX,
        Float.valueOf("10.0"),
        Float.valueOf("0.1")
      );
    }
    catch (InvalidLimitsException excInvalidLimits)
    {
      throw new RuntimeException(
        "Error creating factorized static DPT \"FactorizedDurataSuono\"s. "
          + "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - "
          + excInvalidLimits.getMessage()
      );
    }
  }
}
