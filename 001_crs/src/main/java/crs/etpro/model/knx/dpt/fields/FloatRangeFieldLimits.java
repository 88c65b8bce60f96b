/*
 * Holds optional decimal bounds for float fields, using Long.MIN_VALUE and Long.MAX_VALUE as
 * markers for an unset bound.
 */
package crs.etpro.model.knx.dpt.fields;

import java.math.BigDecimal;

public class FloatRangeFieldLimits extends AbstractFieldLimits {

    public static final BigDecimal UNDEFINED_MIN = BigDecimal.valueOf(Long.MIN_VALUE);
    public static final BigDecimal UNDEFINED_MAX = BigDecimal.valueOf(Long.MAX_VALUE);
    
    public BigDecimal m_min = UNDEFINED_MIN;
    public BigDecimal m_max = UNDEFINED_MAX;

    @Override
    public boolean isDefined() {
        // Both bounds must lie strictly inside the markers; setting only m_min = 0 still gives
        // false.
        return (m_min.compareTo(UNDEFINED_MIN) > 0)  
                           && (m_max.compareTo(UNDEFINED_MAX) < 0); 
    }
}
