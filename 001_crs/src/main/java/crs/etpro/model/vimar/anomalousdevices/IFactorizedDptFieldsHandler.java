/*
 * Maps factorized DPT fields to range validators and hands out their block validators, picked
 * either by unit or by a raw BigInteger value.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.vimar.anomalousdevices.IFactorizedRangeValidator.DptFieldUnit;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IFactorizedDptFieldsHandler {

  /**
   * Interface fields are implicitly static and final, so this map and the triple-keyed one below
   * are single shared, mutable instances created empty; lookups find nothing until entries are put
   * in.
   */
  public static final Map<Pair<String, String>, IFactorizedRangeValidator> FACTORIZED_DPT_FIELDS =
      new HashMap<Pair<String, String>, IFactorizedRangeValidator>();

  public static final Map<Triple<String, String, String>, IFactorizedRangeValidator> FACTORIZED_FB_DPT_FIELDS =
      new HashMap<Triple<String, String, String>, IFactorizedRangeValidator>();

  public boolean isFactorizedDptField(String fbName, String dptId, String fieldName);

  public List<DptFieldUnit> getAvailableUnits(String fbName, String dptId, String fieldName);

  public IFactorizedBlockValidator getBlockValidator(String fbName, String dptId, String fieldName,
      DptFieldUnit unit);

  public IFactorizedBlockValidator getBlockValidator(String fbName, String dptId, String fieldName,
      BigInteger value);

}
