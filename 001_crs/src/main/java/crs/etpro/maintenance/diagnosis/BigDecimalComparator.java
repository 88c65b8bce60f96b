/*
 * Tests whether two BigDecimal values are numerically equal, ignoring scale, so 2.5 and 2.50 match
 * even though BigDecimal.equals would reject them.
 */
package crs.etpro.maintenance.diagnosis;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.DPType;

import java.math.BigDecimal;

/**
 * Compares BigDecimal values numerically, ignoring scale.
 */
public class BigDecimalComparator implements IDiagnosisComparator<BigDecimal>
{
    private DPType dpType;
    private String fieldName;
    
    /**
     * ComparatorResolver looks up this (DPType, String) signature by reflection.
     */
    public BigDecimalComparator(DPType dpType, String fieldName)
    {
        this.dpType = dpType;
        this.fieldName = fieldName;
    }
    
    public boolean hasSameValue(BigDecimal firstValue, BigDecimal secondValue)
        throws ModelException
    {
        return firstValue.compareTo(secondValue) == 0;
    }
}
