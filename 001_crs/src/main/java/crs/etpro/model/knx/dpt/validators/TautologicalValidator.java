/*
 * Singleton String validator that accepts every value, null included. Per IValidator, its empty
 * available list means an unbounded set of valid values, not an empty one.
 */
package crs.etpro.model.knx.dpt.validators;

import java.util.ArrayList;
import java.util.List;

public class TautologicalValidator implements IValidator<String>
{

    private static TautologicalValidator m_instance = null;

    /**
     * Costruttore privato di default.
     */
    private TautologicalValidator()
    {
        // Non fa nulla.
    }
    
    /**
     * Restituisce l'istanza singleton.
     */
    public static synchronized TautologicalValidator getInstance()
    {
        if (m_instance == null)
        {
            m_instance = new TautologicalValidator();
        }
        return m_instance;
    }

    @Override
    public boolean validate(String value)
    {
        // ContradictValidator also returns an empty list, but it rejects every value.
        return true;
    }

    @Override
    public List<String> getAvailableValues()
    {
        return new ArrayList<String>();
    }

    @Override
    public String validValuesDescr()
    {
        return "Each value";
    }

}
