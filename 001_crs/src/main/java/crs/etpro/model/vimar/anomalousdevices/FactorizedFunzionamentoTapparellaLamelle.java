/*
 * Defines step_lamelle of FunzionamentoTapparellaLamelle as one block with no unit (UNDEFINED) on
 * a scalable range validator. Its raw limits are 7 to 127, and it is registered when the class is
 * first initialized.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedFunzionamentoTapparellaLamelle {
  public static final Pair<String, String> DPT_FIELD = new Pair<>("FunzionamentoTapparellaLamelle", "step_lamelle");
  public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
  
  public final static BigInteger REAL_MIN = BigInteger.valueOf(7);
  public final static BigInteger REAL_MAX = BigInteger.valueOf(127);
  /**
   * SCALE (0.1) and STEP (10) are package-private, while the limits are public. They go to
   * addBlock in that order, after the limits.
   */
  final static Number SCALE = Float.valueOf("0.1");
  final static Number STEP = BigInteger.valueOf(10);
  
  static {
    try {
      VALIDATOR.addBlock("FunzionamentoTapparellaLamelle", "step_lamelle", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX, SCALE, STEP);
    } catch (InvalidLimitsException excInvalidLimits) {
      throw new RuntimeException("Error creating factorized static DPT \"FactorizedFunzionamentoTapparellaLamelle\"s. "
          + "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
    }
  }
}
