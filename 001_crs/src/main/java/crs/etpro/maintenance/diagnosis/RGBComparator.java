/*
 * Treats two map-valued fields as equal when every key of the first map has an equal value in the
 * second.
 */
package crs.etpro.maintenance.diagnosis;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.DPType;

import java.util.Map;
import java.util.Set;

public class RGBComparator implements IDiagnosisComparator<Map<String, Object>> {
	
	public RGBComparator(DPType dpType, String fieldName) {
	}

	@Override
	public boolean hasSameValue(Map<String, Object> first, Map<String, Object> second) throws ModelException {
		Set<String> keySet = first.keySet();
		// Keys found only in the second map are never checked, so {r=1} matches {r=1, g=2}.
		for (String key : keySet) {
			Object firstValue = first.get(key);
			Object secondValue = second.get(key);

			if (!firstValue.equals(secondValue)) {
				return false;
			}
		}
		return true;
	}

}
