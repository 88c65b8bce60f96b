package crs.etpro.model.knx;

/**
 * <p> Encapsulates the notion of a {@link IndexFbData} that is <i>nullable</i>;
 *     a <i>nullable</i> {@link IndexFbData} represents a not known {@link IndexFbData}.
 */
class NullableIndexFbData extends IndexFbData {
  
  /**
   * <p> Builds an instance of a <i>nullable</i> {@link IndexFbData}. 
   */
  NullableIndexFbData () { super(-1, 255, -1); }

  /**
   * Always true here; any IndexFbData built through this class reports itself as null.
   */
  @Override public boolean isNull () { return true; }
  
}
