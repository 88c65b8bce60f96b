/*
 * Finds the range validator that applies to a field, named by function block, DPT and field, and
 * exposes that validator's units and block validators. Every lookup except isFactorizedDptField
 * goes through getFactorizedValidator. That method checks the Triple-keyed function-block map
 * first and the Pair-keyed DPT map second. When neither map holds the field, it returns a null
 * validator instead of null.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.math.BigInteger;
import java.util.List;

public class FactorizedDptFieldsHandlerImpl implements IFactorizedDptFieldsHandler {
  @Override
  public boolean isFactorizedDptField(String fbName, String dptName, String fieldName){
    // The result is true when either map holds the field. Which map matched makes no difference
    // here.
    return FACTORIZED_FB_DPT_FIELDS.containsKey(new Triple<>(fbName, dptName, fieldName)) || FACTORIZED_DPT_FIELDS.containsKey(new Pair<>(dptName, fieldName));
  }

  public List<IFactorizedRangeValidator.DptFieldUnit> getAvailableUnits(String fbName, String dptName, String fieldName) {
    // An unknown field gets the null validator from getFactorizedValidator, so this call never
    // sees a null reference.
    IFactorizedRangeValidator intRangeValidator = getFactorizedValidator(fbName, dptName, fieldName);
    return intRangeValidator.getFieldUnits();
  }

  @Override
  public FactorizedBlockValidator getBlockValidator(String fbName, String dptName, String fieldName, IFactorizedRangeValidator.DptFieldUnit unit) {
    IFactorizedRangeValidator validator = getFactorizedValidator(fbName, dptName, fieldName);
    // Only a FactorizedIntRangeValidator can look up a block by unit, and the null validator from
    // newNull is one as well. Any other validator type gets a null block validator.
    if (validator instanceof FactorizedIntRangeValidator) {
      final FactorizedIntRangeValidator factorizedValidator = (FactorizedIntRangeValidator)validator;
      return factorizedValidator.getBlockValidator(unit);
    } else {
      return FactorizedBlockValidator.newNull();
    }
  }
  
  /**
   * This overload picks the block by the raw value instead of by unit, and leaves the choice to
   * the resolved validator's own rule.
   */
  public IFactorizedBlockValidator getBlockValidator(String fbName, String dptName, String fieldName, BigInteger realValue) {
    final IFactorizedRangeValidator factorizedValidator = getFactorizedValidator(fbName, dptName, fieldName);
    return factorizedValidator.getBlockValidator(realValue);
  }
  
  // Function-block specific definitions take precedence over plain DPT field definitions.
  private IFactorizedRangeValidator getFactorizedValidator(String fbName, String dptName, String fieldName) {
    Pair<String, String> dptField = new Pair<>(dptName, fieldName);
    Triple<String, String, String> fbDptField = new Triple<>(fbName, dptName, fieldName);
    if (FACTORIZED_FB_DPT_FIELDS.containsKey(fbDptField)) {
      return FACTORIZED_FB_DPT_FIELDS.get(fbDptField);
    } else if (FACTORIZED_DPT_FIELDS.containsKey(dptField)) {
      return FACTORIZED_DPT_FIELDS.get(dptField);
    } else {
      return FactorizedIntRangeValidator.newNull();
    }
  }
}
