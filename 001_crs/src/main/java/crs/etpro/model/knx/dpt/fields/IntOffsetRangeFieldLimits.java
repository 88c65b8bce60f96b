/*
 * Adds an integer offset, zero by default, to the inherited range limits.
 */
package crs.etpro.model.knx.dpt.fields;

import java.math.BigInteger;

public class  IntOffsetRangeFieldLimits extends IntRangeFieldLimits {

    public static final BigInteger UNDEFINED_OFFSET = BigInteger.valueOf(0);
    
    public BigInteger m_offset = UNDEFINED_OFFSET;
    


}
