/*
 * Keeps one static map from DPType name to DPType instance, shared by all callers, that register
 * fills and get reads. register replaces any earlier entry under the same name, unregister ignores
 * unknown names, and get throws DPTypeNotFoundException for an unknown name instead of returning
 * null.
 */
package crs.etpro.model.knx.dpt;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the current active DPTypes.
 * <p>
 */
public class DPTypeRegistry {

    protected static Map<String, DPType> m_dptCache;

    static {
        m_dptCache = new HashMap<>();
    }

    public static void register(String dptName, DPType dpt) throws DPTypeException {

        if (m_dptCache.containsKey(dptName)) {

        }

        m_dptCache.put(dptName, dpt);
    }

    public static void unregister(String dptName) throws DPTypeException {

        if (m_dptCache.containsKey(dptName)) {

            m_dptCache.remove(dptName);
        }
    }

    public static void unregisterAll() {

        m_dptCache.clear();
    }

    public static DPType get(String dptName) throws DPTypeNotFoundException {

        if (!m_dptCache.containsKey(dptName)) {
            throw new DPTypeNotFoundException("DPType \"" + dptName + "\" not "
                    + "found in DPTypes registry.");
        }
        return m_dptCache.get(dptName);
    }
}
