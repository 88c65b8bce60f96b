/*
 * Narrows IExtractor to extractors that return an untyped Object value.
 */
package crs.util.extractors;

public interface DataExtractor<K> extends IExtractor<Object, K> {

    @Override
    public Object value(K obj);
}
