/*
 * Defines the time field of DurataSuono as one SECONDS block on a scalable range validator, with
 * raw limits 1 to 60. The block is fixed once, when the class is first initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedDurataSuono {
  public static final Pair<String, String> DPT_FIELD = new Pair<>("DurataSuono", "time");
  public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
  
  private final static BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.valueOf(1);
  private final static BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(60);
  
  static {
    try {
      // Scale 0.2 and step 5 follow the limits and are passed to
      // FactorizedScalableRangeValidator.addBlock, which decides how they apply. An
      // InvalidLimitsException here makes class initialization fail.
      VALIDATOR.addBlock("DurataSuono", "time", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX, Float.valueOf("0.2"), BigInteger.valueOf(5));
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedDurataSuono\"s. Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
