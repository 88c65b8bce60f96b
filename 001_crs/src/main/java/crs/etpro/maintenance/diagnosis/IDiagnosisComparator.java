/*
 * Compares two field values of a datapoint during diagnosis.
 */
package crs.etpro.maintenance.diagnosis;

import crs.etpro.model.ModelException;

public interface IDiagnosisComparator<T> {

	public boolean hasSameValue(T firstValue, T secondValue) throws ModelException;
}
