package crs.etpro.modules.db;

/**
 * Object that converts keys to object 'T'. Converts used by the Indexes.
 *
 */
public interface IConverter<K,T> {

    /**
     * Converts key into an instance of class T.
     * @param key the key
     * @return the converted instance
     */
    T convert(K key);    
}
