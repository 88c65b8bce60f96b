package crs.util.collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * API to simplify the initialization and manipulation of Collection class.
 */
public class Collections {
    /**
     * the list is fixed-size
     *
     * @param <T> any class
     * @param item which compounds the list
     * @return the fixed-size list
     */
    public static <T> List<T> asList(T... item) {
        // Backed by the varargs array, so changes to that array show through and add or remove
        // throw.
        return Arrays.asList(item);
    }
    
    public static <T> Iterable<T> asIterable(T...items){
        return Arrays.asList(items);
    }
    
    public static <T> Set<T> asSet(T...items){
        // Keeps the items in the given order; they need no natural ordering and may be null.
        Set<T> set = new LinkedHashSet<T>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }
}
