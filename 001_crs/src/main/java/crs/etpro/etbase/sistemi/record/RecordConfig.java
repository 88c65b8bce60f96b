/*
 * Detects whether any of a set of values has changed: each check overload returns newValue
 * unchanged and raises toConfig when it differs from oldValue. The flag is sticky, because check
 * never clears it, so one difference among many checks is enough. It goes back to false only
 * through setToConfig.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.etbase.sistemi.Utility;

import java.util.List;

public class RecordConfig {
  
  private boolean toConfig = false;

  public void setToConfig(boolean config) {
    toConfig = config;
  }

  public boolean getToConfig() {
    return toConfig;
  }

  /**
   * null and "" both count as length 0 and so as equal. Example: "ab" against "ac" has equal
   * lengths, then compareTo differs and the flag is raised.
   */
  public String check(String newValue, String oldValue) {
    int len1 = (newValue != null) ? newValue.length() : 0;
    int len2 = (oldValue != null) ? oldValue.length() : 0;
    boolean equal = (len1 == len2);
    if (equal && (len1 > 0)) equal = newValue.compareTo(oldValue) == 0;
    if (!equal) setToConfig(true);
    return newValue;
  }

  public int check(int newValue, int oldValue) {
    if (newValue != oldValue) setToConfig(true);
    return newValue;
  }

  public double check(double newValue, double oldValue) {
    // Primitive != treats NaN against NaN as a change, while 0.0 against -0.0 counts as equal.
    if (newValue != oldValue) setToConfig(true);
    return newValue;
  }

  public List<? extends IRecordNumeriTelefono> check(List<? extends IRecordNumeriTelefono> newList, List<? extends IRecordNumeriTelefono> oldList) {
    // Equality of the two lists is decided entirely by Utility.isEqual.
    if (!Utility.isEqual(newList, oldList)) setToConfig(true);
    return newList;
  }

}
