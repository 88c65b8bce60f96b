package crs.etpro.model.knx.dpt.validators;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class IntContradictValidator implements IValidator<BigInteger>
{

    private static IntContradictValidator m_instance = null;

    /**
     * Costruttore privato di default.
     */
    private IntContradictValidator()
    {
        // Non fa nulla.
    }
    
    /**
     * Restituisce l'istanza singleton.
     */
    public static synchronized IntContradictValidator getInstance()
    {
        if (m_instance == null)
        {
            m_instance = new IntContradictValidator();
        }
        return m_instance;
    }
    @Override
    public boolean validate(BigInteger value)
    {
        return false;
    }

    /**
     * Valida un intero.
     * @param value  Valore da validare.
     * @return Sempre {@code false} per ogni valore passato.
     */
    public boolean validate(int value)
    {
        return validate(BigInteger.valueOf(value));
    }

    @Override
    public List<BigInteger> getAvailableValues()
    {
        return new ArrayList<BigInteger>();
    }

    @Override
    public String validValuesDescr()
    {
        return "No value";
    }

}
