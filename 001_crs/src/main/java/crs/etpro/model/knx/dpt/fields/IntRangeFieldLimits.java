package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.validators.Constants;

import java.math.BigInteger;

/**
 * Limits of an integer range field.
*/
public class IntRangeFieldLimits extends AbstractFieldLimits{

	/** Use this if the minimum of range is unknown. */
	public static final BigInteger UNDEFINED_MIN = Constants.UNDEFINED_NEGATIVE_INT_LIMIT;
	/** Use this if the maximum of range is unknown. */
	public static final BigInteger UNDEFINED_MAX = Constants.UNDEFINED_POSITIVE_INT_LIMIT;
	/** Default value for the step of the range */
	public static final int DEFAULT_STEP = 1;
	/** Use this if the step is unknown. */
	public static final int UNDEFINED_STEP = -1;

	/* Limits */
	public BigInteger m_min = UNDEFINED_MIN;// max negative support
	/**
	 * Both limits start undefined, so isDefined() stays false until a caller sets both m_min and
	 * m_max.
	 */
	public BigInteger m_max = UNDEFINED_MAX;//max positive support
	public int m_step = DEFAULT_STEP;

	@Override
	public boolean isDefined() {
		// A range counts as defined only when both ends differ from the sentinels; setting just
		// one end still leaves it undefined.
		return !m_min.equals(UNDEFINED_MIN) &&
				!m_max.equals(UNDEFINED_MAX);
	}
}
