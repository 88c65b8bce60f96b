/*
 * Holds one audio zone's settings: four maximum volume limits, a sleep time, a priority and two
 * ignition flags. Each starts from a public default and changes only through plain setters. Static
 * tables translate the priority to an int code and the ignition flag to a text word, and back
 * again. The decode and encode helpers search those tables and fall back to the defaults on
 * unknown input, after failing an assertion when assertions are enabled.
 */
package crs.etpro.model.knx.peculiardevices.audio;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ZoneConfigurationBean
{

    /**
     * Declared from lowest to highest, matching the codes 0 to 3 that PRIORITY_ENCODING gives
     * them.
     */
    public enum Priority
    {
        LOW, MEDIUM, HIGH, VERY_HIGH
    }

    public static final int DEFAULT_MAX_GLOBAL_VOLUME = 100;
    public static final int DEFAULT_MAX_ON_POWER_ON_VOLUME = 100;
    /**
     * The call volume is the only volume limit whose default is below 100.
     */
    public static final int DEFAULT_MAX_ON_CALL_VOLUME = 50;
    public static final int DEFAULT_MAX_ON_MUTE_VOLUME = 100;
    public static final int DEFAULT_SLEEP_TIME = 60;
    public static final boolean DEFAULT_GLOBAL_Ignition = false;
    public static final boolean DEFAULT_SELECTIVE_Ignition = false;

    public static final int UNDEFINED_VOLUME = -1;

    private int m_maxGlobalVolume = DEFAULT_MAX_GLOBAL_VOLUME;
    private int m_maxOnPowerOnVolume = DEFAULT_MAX_ON_POWER_ON_VOLUME;
    private int m_maxOnCallVolume = DEFAULT_MAX_ON_CALL_VOLUME;
    private int m_maxOnMuteVolume = DEFAULT_MAX_ON_MUTE_VOLUME;
    private int m_sleepTime = DEFAULT_SLEEP_TIME;

    /**
     * Lookup table between Priority and its integer code. decodePriority walks its entries and
     * encodePriority reads it directly. An EnumMap iterates in enum order, so a decode scan meets
     * the codes 0, 1, 2, 3 in turn.
     */
    static final Map<Priority, Integer> PRIORITY_ENCODING;
    static
    {
        PRIORITY_ENCODING = new EnumMap<>(Priority.class);

        PRIORITY_ENCODING.put(Priority.LOW, 0);
        PRIORITY_ENCODING.put(Priority.MEDIUM, 1);
        PRIORITY_ENCODING.put(Priority.HIGH, 2);
        PRIORITY_ENCODING.put(Priority.VERY_HIGH, 3);
    }

    public static final Priority DEFAULT_PRIORITY = Priority.LOW;
    private Priority m_priority = DEFAULT_PRIORITY;

    /**
     * Lookup table between the ignition flag and its text form. Both boolean keys are filled, so
     * every boolean has a mapping.
     */
    static final Map<Boolean, String> IGNITION_ENCODING;
    static
    {
        IGNITION_ENCODING = new HashMap<Boolean, String>();

        IGNITION_ENCODING.put(false, "disable");
        IGNITION_ENCODING.put(true, "enable");
    }

    public static final boolean DEFAULT_IGNITION = false;
    /**
     * Both ignition flags start from DEFAULT_IGNITION, which is false.
     */
    private boolean m_globalIgnition = DEFAULT_IGNITION;
    private boolean m_selectiveIgnition = DEFAULT_IGNITION;

    public ZoneConfigurationBean()
    {
    }

    /**
     * The parameter order is global, power-on, mute, call, which differs from the field order and
     * from toString, so positional callers must follow it. Each value is stored as given by the
     * single setters.
     */
    public void setAllMaxVolumes(final int globalVolume,
            final int powerOnVolume, final int muteVolume,
            final int onCallVolume)
    {
        setMaxGlobalVolume(globalVolume);
        setMaxOnPowerOnVolume(powerOnVolume);
        setMaxOnMuteVolume(muteVolume);
        setMaxOnCallVolume(onCallVolume);
    }

    /**
     * Dumps every stored setting by field name, with semicolons between them, inside braces.
     */
    @Override
    public String toString()
    {
        final StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("ZoneConfigurationBean").append("{");

        strBuilder.append("m_maxGlobalVolume=").append(m_maxGlobalVolume)
                .append("; ");

        strBuilder.append("m_maxOnPowerOnVolume=")
                .append(m_maxOnPowerOnVolume).append("; ");
        strBuilder.append("m_maxOnCallVolume=").append(m_maxOnCallVolume)
                .append("; ");
        strBuilder.append("m_maxOnMuteVolume=").append(m_maxOnMuteVolume)
                .append("; ");

        strBuilder.append("m_priority=").append(m_priority).append("; ");
        strBuilder.append("m_sleepTime=").append(m_sleepTime).append("; ");

        strBuilder.append("m_globalIgnition=").append(m_globalIgnition)
                .append("; ");
        strBuilder.append("m_selectiveIgnition=").append(m_selectiveIgnition)
                .append("'");
        strBuilder.append("}'");

        return strBuilder.toString();
    }

    public int getMaxGlobalVolume()
    {
        return m_maxGlobalVolume;
    }

    public int getMaxOnPowerOnVolume()
    {
        return m_maxOnPowerOnVolume;
    }

    public int getMaxOnCallVolume()
    {
        return m_maxOnCallVolume;
    }

    public int getMaxOnMuteVolume()
    {
        return m_maxOnMuteVolume;
    }

    public int getSleepTime()
    {
        return m_sleepTime;
    }

    public Priority getPriority()
    {
        return m_priority;
    }

    public boolean getGlobalIgnition()
    {
        return m_globalIgnition;
    }

    public boolean getSelectiveIgnition()
    {
        return m_selectiveIgnition;
    }

    /**
     * Neither this setter nor the other setters check range, so negative values or values over 100
     * are stored as given.
     */
    public void setMaxGlobalVolume(final int maxVolume)
    {
        m_maxGlobalVolume = maxVolume;
    }

    public void setMaxOnPowerOnVolume(final int startVolume)
    {
        m_maxOnPowerOnVolume = startVolume;
    }

    public void setMaxOnCallVolume(final int callVolume)
    {
        m_maxOnCallVolume = callVolume;
    }

    public void setMaxOnMuteVolume(final int muteVolume)
    {
        m_maxOnMuteVolume = muteVolume;
    }

    public void setSleepTime(final int sleepTime)
    {
        m_sleepTime = sleepTime;
    }

    /**
     * Null is accepted. With assertions disabled, encodePriority later turns a null priority into
     * the default code.
     */
    public void setPriority(final Priority priority)
    {
        m_priority = priority;
    }

    public void setGlobalIgnition(final boolean globalIgnition)
    {
        m_globalIgnition = globalIgnition;
    }

    public void setSelectiveIgnition(final boolean selectiveIgnition)
    {
        m_selectiveIgnition = selectiveIgnition;
    }

    /**
     * Searches PRIORITY_ENCODING linearly for the entry whose code equals priorityInt, so 2
     * returns HIGH. A code with no entry, such as 7, fails the assertion when assertions are
     * enabled and otherwise returns DEFAULT_PRIORITY, LOW.
     */
    public static Priority decodePriority(final int priorityInt)
    {
        for (Map.Entry<Priority, Integer> priorityEnc : PRIORITY_ENCODING.entrySet())
        {
            if (priorityEnc.getValue().equals(priorityInt))
            {
                return priorityEnc.getKey();
            }
        }

        assert (false) : "Unhandled priority [" + priorityInt
                + "] for audio receivers in a audio zone.";

        return DEFAULT_PRIORITY;
    }

    /**
     * Returns the table code for priority, so MEDIUM gives 1. With the current entries only null
     * is missing from the table. A missing priority trips the assertion when assertions are
     * enabled; otherwise the call recurses once with DEFAULT_PRIORITY and returns 0. The exception
     * is reached only if the default entry is missing as well.
     */
    public static int encodePriority(final Priority priority)
    {
        assert (PRIORITY_ENCODING.containsKey(priority)) : "Unhandled priority encoding for \""
                + priority + "\" for audio receivers in a audio zone.";

        if (PRIORITY_ENCODING.containsKey(priority))
        {
            return PRIORITY_ENCODING.get(priority);
        }

        if (PRIORITY_ENCODING.containsKey(DEFAULT_PRIORITY))
        {
            return encodePriority(DEFAULT_PRIORITY);
        }

        throw new RuntimeException("Can't find priority encoding for \""
                + priority + "\" and neither for default \""
                + DEFAULT_PRIORITY + "\".");
    }

    /**
     * Matches ignitionValue case-sensitively against the table texts: "enable" gives true and
     * "disable" gives false. Any other string, or null, fails the assertion when assertions are
     * enabled and otherwise returns DEFAULT_IGNITION, false.
     */
    public static boolean decodeIgnition(final String ignitionValue)
    {
        for (Map.Entry<Boolean, String> ignitionEnc : IGNITION_ENCODING.entrySet())
        {
            if (ignitionEnc.getValue().equals(ignitionValue))
            {
                return ignitionEnc.getKey().booleanValue();
            }
        }

        assert (false) : "Unhandled ignition [" + ignitionValue
                + "] for audio receivers in a audio zone.";

        return DEFAULT_IGNITION;
    }

    /**
     * Both booleans have an entry, so the table lookup answers every call: true gives "enable" and
     * false gives "disable". The fallback and the exception are reached only if an entry has been
     * removed from the table.
     */
    public static String encodeIgnition(final boolean ignition)
    {
        assert (IGNITION_ENCODING.containsKey(ignition)) : "Unhandled ignition encoding for \""
                + ignition + "\" for audio receivers in a audio zone.";

        if (IGNITION_ENCODING.containsKey(ignition))
        {
            return IGNITION_ENCODING.get(ignition);
        }

        if (IGNITION_ENCODING.containsKey(DEFAULT_IGNITION))
        {
            return encodeIgnition(DEFAULT_IGNITION);
        }

        throw new RuntimeException("Can't find ignition encoding for \""
                + ignition + "\" and neither for default \""
                + DEFAULT_IGNITION + "\".");
    }
}
