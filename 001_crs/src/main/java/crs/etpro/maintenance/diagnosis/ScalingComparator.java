/*
 * Compares two numeric field values after rounding both to the precision of the field's scaling
 * step, so readings that differ only beyond that precision count as equal. The step comes from the
 * UintScalingValidator the datapoint type gives for the field.
 */
package crs.etpro.maintenance.diagnosis;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScalingComparator implements IDiagnosisComparator<BigDecimal> {

	private DPType dpType;
	private String fieldName;

	public ScalingComparator(DPType dpType, String fieldName) {
		this.dpType = dpType;
		this.fieldName = fieldName;
	}

	@Override
	public boolean hasSameValue(BigDecimal firstValue, BigDecimal secondValue) throws ModelException {
		// A field without a UintScalingValidator never compares equal, and neither does a null
		// value.
		if (!(dpType.getValidator(fieldName) instanceof UintScalingValidator))
			return false;

		if (firstValue == null || secondValue == null)
			return false;

		UintScalingValidator validator = (UintScalingValidator) dpType.getValidator(fieldName);

		BigDecimal firstScalingValue = caluclateIntScalingValue(validator, firstValue);
		BigDecimal secondScalingValue = caluclateIntScalingValue(validator, secondValue);

		// Both results have the step's scale, so BigDecimal.equals, which also compares scale,
		// compares only the numeric values.
		return firstScalingValue.equals(secondScalingValue);
	}

	private BigDecimal caluclateIntScalingValue(UintScalingValidator validator, BigDecimal value) {
		BigDecimal bigDecimal = new BigDecimal(value.toString());
		// Dividing by one at the step's scale rounds half-down to that many decimals. With step
		// 0.5 (scale 1), 12.34 and 12.35 become 12.3 and 12.36 becomes 12.4.
		return bigDecimal.divide(BigDecimal.ONE, validator.getStep().scale(), RoundingMode.HALF_DOWN);
	}

}
