/*
 * Checks a string by its length: the character count, as a BigInteger, must lie between a minimum
 * and a maximum limit. The limits start at the Constants undefined limits and change through
 * setMin and setMax, and either setter leaves min no greater than max. A step is stored, returned
 * by getStep and copied with the limits, and getAvailableValues returns an empty list.
 */
package crs.etpro.model.knx.dpt.validators;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class VimarStringValidator implements IValidator<String> {

  public final static BigInteger UNDEFINED_MIN = Constants.UNDEFINED_NEGATIVE_INT_LIMIT;
  public final static BigInteger UNDEFINED_MAX = Constants.UNDEFINED_POSITIVE_INT_LIMIT;
  public final static int UNDEFINED_STEP = -1;
  public final static int DEFAULT_STEP = 1;

  protected BigInteger m_min = UNDEFINED_MIN;
  protected BigInteger m_max = UNDEFINED_MAX;
  private int m_step = DEFAULT_STEP;

  /**
   * Costruttore di default
   */
  public VimarStringValidator() {
    super();
  }

  /**
   * Costruttore di copia.
   * @param origValidator
   * validator originale
   */
  public VimarStringValidator(VimarStringValidator origValidator) {
    this();
    m_min = origValidator.m_min;
    m_max = origValidator.m_max;
    m_step = origValidator.m_step;
  }

  @Override
  public boolean validate(String value) {
    boolean bValid = false;
    // A null value throws NullPointerException here, before the try block is reached.
    BigInteger size = BigInteger.valueOf(value.length());
    try {
      // Both limits are checked, inclusive; for example, with
      // max 10 a 10-character string is valid and an 11-character one is not.
      bValid = (size.compareTo(m_min) >= 0) && (size.compareTo(m_max) <= 0);
    } catch (NumberFormatException e) {
    }

    return bValid;
  }

  @Override
  public List<String> getAvailableValues() {
    List<String> values = new ArrayList<String>();
    return values;
  }

  @Override
  public String validValuesDescr() {
    return "Integer range [" + m_min + "," + m_max + "]";
  }

  /**
   * Because each setter checks against the other bound, widening a range needs the right order:
   * with limits 5..10, moving to 20..30 needs setMax(30) before setMin(20), since setMin(20) alone
   * would exceed max 10.
   */
  public void setMin(BigInteger min) throws InvalidLimitsException {
    if (min.compareTo(m_max) > 0) {
      throw new InvalidLimitsException("In range, trying to set min ["
          + min + "] larger than max [" + m_max + "]");
    }
    m_min = min;
  }

  public BigInteger getMin() {
    return m_min;
  }

  public void setMax(BigInteger max) throws InvalidLimitsException {
    if (max.compareTo(m_min) < 0) {
      throw new InvalidLimitsException("In range, trying to set max ["
          + max + "] lower than min [" + m_min + "]");
    }
    m_max = max;
  }

  public BigInteger getMax() {
    return m_max;
  }

  public void setStep(int step) throws InvalidLimitsException {
    // A value of -1 keeps the current step, while 0 and other negatives are rejected.
    if (step == UNDEFINED_STEP) {
      // step dei valori non ancora definito
      return;
    }
    if (step < 1) {
      throw new InvalidLimitsException("In range, trying to set step ["
          + step + "] lower than [1]");
    }
    m_step = step;
  }

  public Number getStep() {
    return m_step;
  }

}
