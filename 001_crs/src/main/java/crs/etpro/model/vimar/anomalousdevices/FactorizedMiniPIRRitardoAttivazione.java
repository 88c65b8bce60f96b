/*
 * Defines the ritardo field of RitardoAttivazione for the SAIMiniPIR function block only, as one
 * SECONDS block of raw values 0 to 60. Its Triple key has the form the handler checks before any
 * plain DPT key.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Triple;

import java.math.BigInteger;

abstract class FactorizedMiniPIRRitardoAttivazione {
  public static final Triple <String, String, String> DPT_FIELD = new Triple<>("SAIMiniPIR", "RitardoAttivazione" , "ritardo");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();

  private final static BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
  private final static BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(60);
  
  static {
    try {
      // The block is named by DPT and field only. The function block appears only in DPT_FIELD.
      VALIDATOR.addBlock("RitardoAttivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedRitardoAttivazione\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
