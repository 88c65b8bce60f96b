package crs.etpro.model.knx.dpt.fields;

import java.math.BigDecimal;

/**
 * Value limits for int field that scales to float value.
*/
public class IntScalingRangeFieldLimits extends FloatRangeFieldLimits {

	/** Use this if the scale unknown. */
	public static final BigDecimal UNDEFINED_SCALING = BigDecimal.valueOf(1);
	/** Use this if the step unknown. */
	public static final BigDecimal UNDEFINED_STEP = BigDecimal.valueOf(1);
	/** Default value for the step  */
	public static final BigDecimal DEFAULT_STEP = BigDecimal.valueOf(1);

	/* Limits */
	public BigDecimal m_scaling = UNDEFINED_SCALING;
	/**
	 * Here the step is a BigDecimal and hides the int m_step that the class could otherwise
	 * inherit.
	 */
	public BigDecimal m_step = UNDEFINED_STEP;
}
