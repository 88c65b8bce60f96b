/*
 * Singleton validator for String properties that accepts no value. validate returns false for
 * every input, null included, the available list is empty, and the description reads No value.
 */
package crs.etpro.model.knx.dpt.validators;

import java.util.ArrayList;
import java.util.List;

public class ContradictValidator implements IValidator<String>
{

    private static ContradictValidator m_instance = null;

    /**
     * Costruttore privato di default.
     */
    private ContradictValidator()
    {
        // Non fa nulla.
    }
    
    /**
     * Restituisce l'istanza singleton.
     */
    public static synchronized ContradictValidator getInstance()
    {
        if (m_instance == null)
        {
            m_instance = new ContradictValidator();
        }
        return m_instance;
    }

    @Override
    public boolean validate(String value)
    {
        // Rejects unconditionally; ValidatorCopier returns this same instance rather than a copy.
        return false;
    }

    @Override
    public List<String> getAvailableValues()
    {
        return new ArrayList<String>();
    }

    @Override
    public String validValuesDescr()
    {
        return "No value";
    }

}
