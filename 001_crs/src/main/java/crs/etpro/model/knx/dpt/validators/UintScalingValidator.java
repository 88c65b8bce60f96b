package crs.etpro.model.knx.dpt.validators;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** 
 * Il validatore valida i numeri decimali compresi tra un minimo e un massimo,
 * verificando che la distanza dal minimo sia un multiplo dell'incremento.
 */
public class UintScalingValidator implements IValidator<BigDecimal>
{

    // Costanti globali:
    public static final BigDecimal UNDEFINED_MIN = new BigDecimal(Constants.UNDEFINED_NEGATIVE_INT_LIMIT);
    public static final BigDecimal UNDEFINED_MAX=new BigDecimal(Constants.UNDEFINED_POSITIVE_INT_LIMIT);
    public static final int UNDEFINED_STEP=-1;
    public static final int DEFAULT_STEP=1;
    
    /** Minimo intero validabile. */
    protected BigDecimal m_min = UNDEFINED_MIN;

    /** Massimo intero validabile. */
    protected BigDecimal m_max = UNDEFINED_MAX;

    /** Incremento tra valori validati. */
    private BigDecimal m_step=new BigDecimal(DEFAULT_STEP);


    /** Costruttore. 
     */
    public UintScalingValidator()
    {
        // Non fa nulla.
    }

    /** Costruttore di un validatore di un intero non-segnato.
     * @param min
     *     Minimo range.
     * @param max
     *     Massimo range.
     * @param step
     *     Incremento tra valori validati.
     */
    public UintScalingValidator(BigDecimal min, BigDecimal max, BigDecimal step)
    {
        // The values are stored without checks, so this constructor does not enforce min no
        // greater than max or a non-negative step. A null step makes validate throw.
        this.m_min = min;
        this.m_max = max;
        this.m_step = step;
    }

    /** Costruttore copia.
     */
    public UintScalingValidator(UintScalingValidator origValidator)
    {
        this();
        // BigDecimal is immutable, so sharing the three fields gives an independent copy.
        m_min = origValidator.m_min;
        m_max = origValidator.m_max;
        m_step = origValidator.m_step;
    }

    @Override
    public boolean validate(BigDecimal value)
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
            boolean bCheckStep = m_step.intValue()!=UNDEFINED_STEP || m_step.intValue()==DEFAULT_STEP;
            // m_step.intValue() truncates the step, so a step of 0.5 reads as 0, which is not -1,
            // and the step check still runs.
            if(bValid && bCheckStep)
            {
                // The remainder must be exactly zero, so fractional remainders are rejected.
                // For example, with min 0 and step 2, the value 3.5 gives remainder 1.5 and
                // 2.4 gives 0.4, and both are rejected. The default step of 1 accepts every
                // value in range, since a scaled value such as raw 1 / 2.55 is not whole.
                // A step of 0 throws ArithmeticException, which is not caught.
                bValid = m_step.compareTo(BigDecimal.valueOf(DEFAULT_STEP))==0
                        || value.subtract(m_min).remainder(m_step).signum()==0;
            }
        }
        catch (NumberFormatException e)
        {
            // Non fa nulla. Valore che non e' numero ritorna false.
        }
        return bValid;
    }

    @Override
    public List<BigDecimal> getAvailableValues()
    {
        // Nessuna enumerazione: i valori validi non vengono elencati.
        return new ArrayList<BigDecimal>();
    }

    @Override
    public String validValuesDescr()
    {
        return "Range [" + m_min + "," + m_max + "]";
    }

    /**
     * Imposta minimo valore del range.
     * @param min Minimo valore del range.
     * 
     * @throws InvalidLimitsException Se il minimo e' maggiore del massimo.
     */
    public void setMin(BigDecimal min) throws InvalidLimitsException
    {
        // Each setter checks only against the other current bound, so the order of updates matters
        // when both bounds change.
        if (min.compareTo(m_max) > 0)
            throw new InvalidLimitsException("In range, trying to set min ["
                    + min + "] larger than max [" + m_max + "]");
        m_min = min;
    }

    /** 
     * Ottieni minimo valore del range.
     * @return Minimo valore del range.
     */
    public BigDecimal getMin()
    {
        return m_min;
    }

    /**
     * Imposta massimo valore del range.
     * @param max Massimo valore del range.
     * 
     * @throws InvalidLimitsException Se il massimo e' minore del minimo.
     */
    public void setMax(BigDecimal max) throws InvalidLimitsException
    {
        if (max.compareTo(m_min) < 0)
            throw new InvalidLimitsException("In range, trying to set max ["
                    + max + "] lower than min [" + m_min + "]");
        m_max = max;
    }

    /** 
     * Ottieni massimo valore del range.
     * @return Massimo valore del range.
     */
    public BigDecimal getMax()
    {
        return m_max;
    }

    /**
     * Imposta incremento tra valori validati.
     * @param step  Valore da impostare.
     * @throws InvalidLimitsException   Se {@code step} e' minore di zero.
     */
    public void setStep(BigDecimal step) throws InvalidLimitsException
    {
        // The comparison uses floatValue, so only a step exactly equal to -1 is ignored. Unlike
        // IntRangeValidator, zero is accepted here.
        if(step.floatValue() != UNDEFINED_STEP)
        {
            // Only negative steps are rejected. A stored step of 0 later makes remainder throw
            // ArithmeticException in validate.
            if(step.floatValue() < 0)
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
    public BigDecimal getStep()
    {
        return m_step;
    }

}
