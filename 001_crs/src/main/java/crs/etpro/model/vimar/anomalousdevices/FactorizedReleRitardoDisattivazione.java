/*
 * Defines a ritardo field for the SAIRele function block under the RitardoDisattivazione DPT, as
 * one SECONDS block of raw values 0 to 250. The block is registered when the class is first
 * initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Triple;

import java.math.BigInteger;

abstract class FactorizedReleRitardoDisattivazione {
  /**
   * The function block and field match the SAIRele activation delay. Only the DPT name in this key
   * is different.
   */
  public static final Triple <String, String, String> DPT_FIELD = new Triple<>("SAIRele", "RitardoDisattivazione" , "ritardo");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
  
  private final static BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.valueOf(0);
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
