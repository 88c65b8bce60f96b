/*
 * Holds min, max and step limits for Vimar string fields; the bounds start at their undefined
 * markers and the step starts at 1.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.validators.Constants;

import java.math.BigInteger;

/**
 * Limits for Vimar String fields: a range of integer values,
 * with a given step.
 */
public class VimarStringFieldLimits extends AbstractFieldLimits
{
    public static final BigInteger UNDEFINED_MIN = Constants.UNDEFINED_NEGATIVE_INT_LIMIT;
    public static final BigInteger UNDEFINED_MAX = Constants.UNDEFINED_POSITIVE_INT_LIMIT;
    public static final int DEFAULT_STEP = 1;
    public static final int UNDEFINED_STEP = -1;

    public BigInteger m_min = UNDEFINED_MIN;
    public BigInteger m_max = UNDEFINED_MAX;
    public int m_step = DEFAULT_STEP;

    public boolean isDefined()
    {
        // The limits count as defined only when both bounds differ from their markers; setting
        // just one of them leaves isDefined false.
        return !m_min.equals(UNDEFINED_MIN) && !m_max.equals( UNDEFINED_MAX );
    }
}
