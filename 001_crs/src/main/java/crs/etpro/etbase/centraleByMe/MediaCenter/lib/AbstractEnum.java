/*
 * Keeps a single static registry that maps each runtime class to its constants. Every read and
 * write locks that map. Subclasses reach the registry through count, values0 and valueOf0, each of
 * which takes the class as an argument.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the type-safe enumerations written before Java 5 enums. Each constant registers itself
 * by class in creation order; the ordinal is its position (from 0) within its class.
 */
public abstract class AbstractEnum {

    private static final Map<Class<?>, List<AbstractEnum>> constants = new HashMap<Class<?>, List<AbstractEnum>>();

    private final String name;
    private final int ordinal;

    protected AbstractEnum(String name) {
        this.name = name;
        synchronized (constants) {
            // getClass() is the runtime class, so a constant built as an anonymous subclass is
            // filed under that subclass and starts its own count at 0.
            List<AbstractEnum> list = constants.get(getClass());
            if (list == null) {
                list = new ArrayList<AbstractEnum>();
                constants.put(getClass(), list);
            }
            // The ordinal is taken and the constant added under the same lock, so two constants
            // built at once never share an ordinal: the first gets 0, the next 1.
            ordinal = list.size();
            list.add(this);
        }
    }

    public final String name() {
        return name;
    }

    public final int getOrdinal() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns 0 for a class with no registered constants, for example before its constants have
     * been created.
     */
    protected static int count(Class<?> clazz) {
        synchronized (constants) {
            List<AbstractEnum> list = constants.get(clazz);
            return list == null ? 0 : list.size();
        }
    }

    protected static Object[] values0(Class<?> clazz, Object[] array) {
        synchronized (constants) {
            List<AbstractEnum> list = constants.get(clazz);
            // Fills or replaces the caller's array as List.toArray does. A class with no constants
            // gets the array back unchanged.
            return list == null ? array : list.toArray(array);
        }
    }

    /** Throws IllegalArgumentException for a name no constant of the class has. */
    protected static Object valueOf0(Class<?> clazz, String name) {
        // A linear scan where the first constant with an equal name wins. A null name matches
        // nothing, so it throws.
        synchronized (constants) {
            List<AbstractEnum> list = constants.get(clazz);
            if (list != null)
                for (AbstractEnum e : list)
                    if (e.name.equals(name))
                        return e;
        }
        throw new IllegalArgumentException("No constant " + name + " in " + clazz.getName());
    }
}
