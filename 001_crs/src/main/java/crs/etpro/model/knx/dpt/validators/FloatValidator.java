package crs.etpro.model.knx.dpt.validators;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The range includes both bounds. An empty list of available values signals that the valid values
 * are unlimited.
 */
public class FloatValidator implements IValidator<BigDecimal>
{
    
    private BigDecimal min;
    private BigDecimal max;
    
    /**
     * Costruttore. 
     * @param min Minimo valore validabile.
     * @param max Massimo valore validabile.
     */
    public FloatValidator(BigDecimal min, BigDecimal max)
    {
        this.min = min;
        this.max = max;
    }
    
    public FloatValidator(FloatValidator orig)
    {
        // The copy shares the BigDecimal bounds, which are immutable, so the two validators stay
        // independent.
        this.min = orig.min;
        this.max = orig.max;
    }

    @Override
    public boolean validate(BigDecimal value)
    {
        // A null value or a null bound throws NullPointerException. BigDecimal.compareTo ignores
        // scale, so 1.0 and 1.00 are treated as equal.
        return value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
    }

    @Override
    public List<BigDecimal> getAvailableValues()
    {
        return new ArrayList<BigDecimal>();
    }

    @Override
    public String validValuesDescr()
    {
        return "Float range [" + min + "," + max + "]";
    }
    
    /** 
     * Rende il valore minimo validabile.
     * @return Minimo valore validabile.
     */
    public BigDecimal getMin()
    {
        return min;
    }
    
    /** 
     * Rende il valore massimo validabile.
     * @return Massimo valore validabile.
     */
    public BigDecimal getMax()
    {
        return max;
    }

}
