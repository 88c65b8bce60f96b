package crs.etpro.model.knx.dpt.validators;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an integer range with an optional step. The defaults are the Long.MIN_VALUE and
 * Long.MAX_VALUE limits with step 1, and values must be min plus a multiple of step.
 */
public class IntRangeValidator implements IValidator<BigInteger>
{

    // Costanti globali:
    public static final BigInteger UNDEFINED_MIN=Constants.UNDEFINED_NEGATIVE_INT_LIMIT;
    public static final BigInteger UNDEFINED_MAX=Constants.UNDEFINED_POSITIVE_INT_LIMIT;
    /**
     * Passing UNDEFINED_STEP to setStep leaves the current step unchanged.
     */
    public static final int UNDEFINED_STEP=-1;
    public static final int DEFAULT_STEP=1;

    /** Minimo intero validabile. */
    protected BigInteger m_min = UNDEFINED_MIN;

    /** Massimo intero validabile. */
    protected BigInteger m_max = UNDEFINED_MAX;

    /** Incremento tra valori validati. */
    private int m_step=DEFAULT_STEP;


    /** Costruttore. 
     */
    public IntRangeValidator()
    {
        // Non fa nulla.
    }

    /**
     * Costruttore.
     */
    public IntRangeValidator(IntRangeValidator origValidator)
    {
        this();
        // All three fields are immutable values, so sharing them gives an independent copy.
        m_min = origValidator.m_min;
        m_max = origValidator.m_max;
        m_step = origValidator.m_step;
    }

    @Override
    public boolean validate(BigInteger value)
    {
        boolean bValid = false;
        // A null value throws NullPointerException. It is not caught, because only
        // NumberFormatException is handled.
        try
        {

            // Verifica limiti:
            bValid = m_min.compareTo(value) <= 0 &&
                     value.compareTo(m_max) <= 0;

            // Verifica step se validatore non generico (senza limiti):
            boolean bCheckStep = m_step!=UNDEFINED_STEP || m_step==DEFAULT_STEP;
            // With step 1, every value in the range is accepted.
            if(bValid && bCheckStep)
            {
                // The offset is measured from min. For example, with min 2 and step 5, the value
                // 12 is accepted because (12 - 2) mod 5 = 0, and 13 is rejected.
                bValid = value.subtract(m_min).remainder(BigInteger.valueOf(m_step)).
                        equals(BigInteger.ZERO);
            }
        }
        catch (NumberFormatException e)
        {
            // Non fa nulla. Valore che non e' numero ritorna false.
        }
        return bValid;
    }

    @Override
    public List<BigInteger> getAvailableValues()
    {
        // These asserts require both bounds to be set and the step to be positive before values
        // are listed. Otherwise the loop would try to cover the full long range.
        assert m_min.compareTo(m_max) <= 0 :
            "Invalid integer range [" + m_min + "," + m_max + "]";
        assert !m_max.equals(UNDEFINED_MAX) :
            "Undefined max for integer range";
        assert !m_min.equals(UNDEFINED_MIN) :
            "Undefined min for integer range";
        assert m_step > 0 :
            "Invalid not positive step, found [" + m_step + "]";
        List<BigInteger> values = new ArrayList<BigInteger>();
        // The bounds are read with longValue, which silently truncates bounds that are beyond the
        // long range. For example, min 0, max 10 and step 3 give 0, 3, 6 and 9.
        for (long i = m_min.longValue(); i < m_max.longValue() + 1; i += m_step)
        {
            values.add(BigInteger.valueOf(i));
        }
        return values;
    }

    @Override
    public String validValuesDescr()
    {
        return "Integer range [" + m_min + "," + m_max + "]";
    }

    /**
     * Imposta minimo valore del range.
     * @param min Minimo valore del range.
     * 
     * @throws InvalidLimitsException Se il minimo e' maggiore del massimo.
     */
    public void setMin(BigInteger min) throws InvalidLimitsException
    {
        // Each setter checks only against the other current bound. When both bounds move, set them
        // in an order that keeps min no greater than max at every step.
        if (min.compareTo(m_max) > 0)
            throw new InvalidLimitsException("In range, trying to set min ["
                    + min + "] larger than max [" + m_max + "]");
        m_min = min;
    }

    /** 
     * Ottieni minimo valore del range.
     * @return Minimo valore del range.
     */
    public BigInteger getMin()
    {
        return m_min;
    }

    /**
     * Imposta massimo valore del range.
     * @param max Massimo valore del range.
     * 
     * @throws InvalidLimitsException Se il massimo e' minore del minimo.
     */
    public void setMax(BigInteger max) throws InvalidLimitsException
    {
        // A null argument throws NullPointerException instead of InvalidLimitsException.
        if (max.compareTo(m_min) < 0)
            throw new InvalidLimitsException("In range, trying to set max ["
                    + max + "] lower than min [" + m_min + "]");
        m_max = max;
    }

    /** 
     * Ottieni massimo valore del range.
     * @return Massimo valore del range.
     */
    public BigInteger getMax()
    {
        return m_max;
    }

    /**
     * Imposta incremento tra valori validati.
     * @param step  Valore da impostare.
     * @throws InvalidLimitsException   Se {@code step} e' minore di uno.
     */
    public void setStep(int step) throws InvalidLimitsException
    {
        // Passing UNDEFINED_STEP (-1) is ignored and keeps the previous step. Zero and other
        // values below 1 throw.
        if(step != UNDEFINED_STEP)
        {
            if(step < 1)
            {
                throw new InvalidLimitsException(
                        "In range, trying to set step [" + step + "] lower than ["+DEFAULT_STEP+"]");
            }
            m_step = step;
        }
    }

    /**
     * Ottieni l'incremento tra valori validati.
     * @return Valore corrente dell'incremento.
     */
    public Number getStep()
    {
        return m_step;
    }
}
