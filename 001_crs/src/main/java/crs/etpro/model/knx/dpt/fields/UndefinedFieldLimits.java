package crs.etpro.model.knx.dpt.fields;

public class UndefinedFieldLimits extends AbstractFieldLimits
{
    // singleton instance
    private static UndefinedFieldLimits m_instance = null;

    // private constructor
    private UndefinedFieldLimits(){}

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public synchronized static UndefinedFieldLimits getInstance()
    {
        if( m_instance == null )
            m_instance = new UndefinedFieldLimits();

        return m_instance;
    }

    /**
     * Returns false since this class stands for undefined limits.
     */
    public boolean isDefined()
    {
        return false;
    }
}
