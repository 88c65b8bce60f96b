/*
 * Contract for computing a value of type T from a K object.
 */
package crs.util.extractors;

public interface IExtractor<T, K> {

    public T value(K bean);
}
