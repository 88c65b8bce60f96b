/*
 * Keeps one block validator per unit, each with its own raw integer limits. Blocks can be picked
 * by unit, or as the first block whose validate accepts a value. The field definition classes fill
 * these blocks through addBlock in their static initializers. The LinkedHashMap keeps registration
 * order, which fixes both the order of the unit list and the order in which blocks are tried by
 * value.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FactorizedIntRangeValidator implements IFactorizedRangeValidator {

  /**
   * Keyed by unit, so adding a second block for the same unit replaces the first one but keeps the
   * first one's position in iteration order.
   */
  Map<DptFieldUnit, FactorizedBlockValidator> m_blocksValidators = new LinkedHashMap<>();

  void addBlock(String dptName, String fieldName, DptFieldUnit unit, BigInteger realMin, BigInteger realMax) throws InvalidLimitsException {
    FactorizedBlockValidator newBlockValidator = new FactorizedBlockValidator(dptName, fieldName, unit, realMin, realMax);
    m_blocksValidators.put(unit, newBlockValidator);
  }

  /**
   * Same as the overload above, but also passes an int step to the block constructor.
   */
  void addBlock(String dptName, String fieldName, DptFieldUnit unit, BigInteger realMin, BigInteger realMax, int step) throws InvalidLimitsException {
    FactorizedBlockValidator newBlockValidator = new FactorizedBlockValidator(dptName, fieldName, unit, realMin, realMax, step);
    m_blocksValidators.put(unit, newBlockValidator);
  }

  @Override
  public List<DptFieldUnit> getFieldUnits() {
    // Returns a new list, so changing it does not change the registered blocks.
    return new ArrayList<>(m_blocksValidators.keySet());
  }

  @Override
  public FactorizedBlockValidator getBlockValidator(DptFieldUnit unit) {
    // An unregistered unit returns a null block validator rather than null.
    if (m_blocksValidators.containsKey(unit)) {
      return m_blocksValidators.get(unit);
    }
    return FactorizedBlockValidator.newNull();
  }
  
  // Falls back to the last registered block when no block accepts the value.
  @Override
  public FactorizedBlockValidator getBlockValidator(BigInteger realValue) {
    // Suppose each block accepts its own limits, with SECONDS 0–200 added before MINUTES 201–250.
    // Then 150 returns SECONDS, 230 returns MINUTES, and 300 returns MINUTES as the last block
    // tried. With no blocks, the null validator is returned.
    FactorizedBlockValidator result = FactorizedBlockValidator.newNull();
    for (FactorizedBlockValidator blockValidator : m_blocksValidators.values()) {
      if (blockValidator.validate(realValue)) {
        return blockValidator;
      }
      result = blockValidator;
    }
    return result;
  }
  
  /**
   * Returns a NullableFactorizedIntRangeValidator, which the handler uses for a field with no
   * definition.
   */
  static FactorizedIntRangeValidator newNull() {
    return new NullableFactorizedIntRangeValidator();
  }
  
  public boolean isNull() {
    return false;
  }
}
