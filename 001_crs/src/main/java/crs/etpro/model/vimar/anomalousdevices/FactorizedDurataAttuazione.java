/*
 * Defines the time field of DurataAttuazione as one SECONDS block on an integer range validator,
 * accepting raw values 1 to 250. The block is added once, when the class is first initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedDurataAttuazione {
  public static final Pair < String, String > DPT_FIELD = new Pair<>("DurataAttuazione", "time");
  public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
  private final static BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.valueOf(1);
  private final static BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(250);
  
  static {
    try {
      // This is the only block, so a by-value lookup falls back to it even for a value that no
      // block accepts.
      VALIDATOR.addBlock("DurataAttuazione", "time", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedDurataAttuazione\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
