/*
 * Defines the ritardo field of RitardoAttivazione for the SAIRele function block, as one SECONDS
 * block of raw values 0 to 250. Its Triple key has the form the handler checks before the general
 * RitardoAttivazione pair.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Triple;

import java.math.BigInteger;

abstract class FactorizedReleRitardoAttivazione {
  public static final Triple <String, String, String> DPT_FIELD = new Triple<>("SAIRele", "RitardoAttivazione" , "ritardo");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();

  private final static BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
  private final static BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(250);
  
  static {
    try {
      // This is the only block, so a by-value lookup returns it even when validate rejects the
      // value.
      VALIDATOR.addBlock("RitardoAttivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedRitardoAttivazione\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
