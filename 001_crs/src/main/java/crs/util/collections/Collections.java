package crs.util.collections;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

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
        // A skip-list set sorts its items, so they need a natural ordering, and it rejects null
        // items.
        Set<T> set = new ConcurrentSkipListSet<T>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }
}
