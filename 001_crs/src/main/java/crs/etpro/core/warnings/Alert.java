package crs.etpro.core.warnings;

import crs.etpro.model.InfoBean;

/**
 * Extends Throwable so an alert can carry a cause and a stack trace, and is ordered by priority,
 * then long message, then short message.
 */
public class Alert extends Throwable implements Comparable<Alert>
{

    // PRIORITIES
    public static final int EQUAL = 0;
    /**
     * GREAT, LESS and EQUAL are the results compareString returns, not priorities.
     */
    public static final int GREAT = EQUAL + 1;
    public static final int LESS = EQUAL - 1;
    public static final int MAX_PRIORITY = Integer.MAX_VALUE;
    /**
     * Half of the int range keeps room between HI and MAX, and between LOW and MIN, for priorities
     * in between.
     */
    public static final int HI_PRIORITY = Integer.MAX_VALUE / 2;
    public static final int NORMAL_PRIORITY = 0;
    public static final int MIN_PRIORITY = Integer.MIN_VALUE;
    public static final int LOW_PRIORITY = MIN_PRIORITY / 2;
    /**
     * Priority is mutable and takes part in compareTo, so an alert must not change priority while
     * it sits in a sorted set.
     */
    private int m_priority = NORMAL_PRIORITY;


    private String m_shortLocalizedMessage = null;
    private String m_longLocalizedMessage = null;

    // standart symbol of bean, that has logical reason to enum bean waring
    private InfoBean infoBeanCause = null;

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    protected Alert(String message)
    {
        super(message);
    }

    protected Alert(String message, Throwable cause)
    {
        super(message, cause);
    }

    protected Alert(String message, InfoBean cause)
    {
        super(message);
        // The bean cause is kept apart from the Throwable cause, so getCause stays null for this
        // constructor.
        setInfoBeanCause(cause);
    }

    protected Alert(Throwable cause)
    {
        super(cause);
    }
    // </editor-fold>


    /**
     * Sets the priority of the alert.
     *
     * @param priority of the warning 
     * @return itself
     */
    public Alert setPriority(final int priority)
    {
        m_priority = priority;
        return this;
    }

    public int getPriority()
    {
        return m_priority;
    }

    /**
     * Sets a localized message that describes an error.
     * The same message is used as both the short and the long description.
     *
     * @param localizedMessage
     */
    public Alert setUniqueLocalizedMessage(final String localizedMessage)
    {
        setShortLocalizedMessage(localizedMessage);
        setLongLocalizedMessage(localizedMessage);
        return this;
    }

    /**
     * Sets a short version of localized message.
     *
     * @param localizedMessage
     */
    public Alert setShortLocalizedMessage(final String localizedMessage)
    {
        m_shortLocalizedMessage = localizedMessage;
        return this;
    }

    /**
     *
     * @return  a short version of localized message.
     */
    public String getShortLocalizedMassage()
    {
        return m_shortLocalizedMessage;
    }

    /**
     * Sets a full version of localized message.
     * @param localizedMessage
     */
    public Alert setLongLocalizedMessage(String localizedMessage)
    {
        this.m_longLocalizedMessage = localizedMessage;
        return this;
    }

    /**
     *
     * @return a full version of localized message or null if it not set
     */
    public String getLongLocalizedMassage()
    {
        return m_longLocalizedMessage;
    }

    /**
     * Returns standart symbol of bean, that has logical reason to enum bean
     * @return
     */
    public InfoBean getInfoBeanCause()
    {
        return infoBeanCause;
    }

    public void setInfoBeanCause(InfoBean infoBeanCause)
    {
        this.infoBeanCause = infoBeanCause;
    }

    @Override
    public int compareTo(Alert other)
    {

        // A nonzero priority difference decides the order before any message is looked at.
        if (comparePriority(other) != EQUAL)
        {
            return comparePriority(other);
        }
        if (compareLongMessage(other) != EQUAL)
        {
            return compareLongMessage(other);
        }
        return compareShortMessage(other);
    }

    private int comparePriority(Alert other)
    {
        return Integer.compare(m_priority, other.m_priority);
    }

    private int compareShortMessage(Alert other)
    {
        return compareString(m_shortLocalizedMessage, other.m_shortLocalizedMessage);
    }

    private int compareLongMessage(Alert other)
    {
        return compareString(m_longLocalizedMessage, other.m_longLocalizedMessage);
    }

    private int compareString(String s1, String s2)
    {
        // Same reference, including both null, counts as equal.
        if (s1 == s2)
        {
            return EQUAL;
        }
        if (s1 == null)
        {
            // A null message sorts before any non-null one, so alerts with no long message come
            // first within a priority.
            return LESS;
        }
        if (s2 == null)
        {
            return GREAT;
        }
        // Two distinct alerts with equal priority and equal messages compare as 0, so a TreeSet
        // keeps only one of them.
        return s1.compareTo(s2);
    }
}
