/*
 * Copies each element of a source list into a list of a narrower element type by casting,
 * appending in source order.
 */
package crs.util.collections;

import java.util.ArrayList;
import java.util.List;

public class Lists {

    public <T, Q extends T> void copyWithCast(List<T> source, List<Q> dest) {
        for (T t : source) {
            dest.add((Q) t);
        }
    }

    public <T, Q extends T> List<Q> copyWithCast(List<T> source, Class<Q> classType) {
        List<Q> result = new ArrayList<Q>();
        copyWithCast(source, result);
        return result;
    }

}
