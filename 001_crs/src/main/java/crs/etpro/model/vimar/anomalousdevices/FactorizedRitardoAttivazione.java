/*
 * Splits the ritardo field of RitardoAttivazione into two adjoining raw ranges on one integer
 * validator: 0 to 200 as SECONDS and 201 to 250 as MINUTES. Both blocks are added in one static
 * block, with SECONDS first. That order decides which block a by-value lookup tries first and
 * which block is the fallback.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedRitardoAttivazione {
  public static final Pair <String, String> DPT_FIELD = new Pair<>("RitardoAttivazione", "ritardo");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();

  public final static BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.valueOf(0);
  public final static BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(200);
  /**
   * MINUTES begins right where SECONDS ends, so each raw value from 0 to 250 falls in exactly one
   * block.
   */
  public final static BigInteger MINUTES_BLOCK_REAL_MIN = BigInteger.valueOf(201);
  public final static BigInteger MINUTES_BLOCK_REAL_MAX = BigInteger.valueOf(250);
  
  static {
    try {
      VALIDATOR.addBlock("RitardoAttivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX);
      // MINUTES is added second, so it is the last block. A by-value lookup for a value that
      // neither block accepts, such as 300, returns MINUTES.
      VALIDATOR.addBlock("RitardoAttivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.MINUTES, MINUTES_BLOCK_REAL_MIN, MINUTES_BLOCK_REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedRitardoAttivazione\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
