/*
 * Singleton validator for boolean properties. Any non-null Boolean passes, true and false are
 * offered as the available values, and a fixed description quotes their string forms.
 */
package crs.etpro.model.knx.dpt.validators;

import java.util.ArrayList;
import java.util.List;

public class BooleanValidator implements IValidator<Boolean>
{
    /** Rappresentazione in stringa del valore {@code true}. */
    public static final String TRUE_STR = Boolean.toString(true);
    
    /** Rappresentazione in stringa del valore {@code false}. */
    public static final String FALSE_STR = Boolean.toString(false);
    
    /**
     * Built once from TRUE_STR and FALSE_STR, giving Boolean value ["true","false"].
     */
    private static final String m_validValuesDescr = "Boolean value ["+
            "\"" + TRUE_STR + "\""+
            ",\"" + FALSE_STR+ "\"].";
    
    private static BooleanValidator m_instance = null;
    

    /**
     * Costruttore privato di default.
     */
    private BooleanValidator()
    {
        // Non fa nulla.
    }
    
    /**
     * Restituisce l'istanza singleton.
     */
    public static synchronized BooleanValidator getInstance()
    {
        // The instance is created lazily under the class lock, and synchronized keeps two threads
        // from building separate instances.
        if (m_instance == null)
        {
            m_instance = new BooleanValidator();
        }
        return m_instance;
    }
    
    @Override
    public boolean validate(Boolean value)
    {
        // Only null fails; true and false are both valid.
        return value!=null;
    }
    
    @Override
    public List<Boolean> getAvailableValues()
    {
        // A new list is built on each call, so one caller's changes never reach another caller.
        List<Boolean> values = new ArrayList<Boolean>(); 
        values.add(true);
        values.add(false);
        return values;        
    }
    
    @Override
    public String validValuesDescr()
    {
        return m_validValuesDescr;
    }
}
