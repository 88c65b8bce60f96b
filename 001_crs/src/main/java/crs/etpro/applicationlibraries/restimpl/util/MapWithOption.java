/*
 * Keeps, for each key, a value plus an optional companion option, in insertion order because it
 * uses a LinkedHashMap.
 */
package crs.etpro.applicationlibraries.restimpl.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @param <K> key item
 * @param <C> content item
 * @param <O> option item
 */
class MapWithOption<K,C,O> {

    
    
    private class MapItem<C,O> {
        private final C item;
        private final O option;
        
        public MapItem(C item, O option) {
            this.item = item;
            this.option = option;
        }
    }

    private Map<K, MapItem<C,O>> mapping;

    MapWithOption() {
        mapping = new LinkedHashMap<K, MapItem<C,O>>();
    }
    
    public boolean containsKey(K key) {
    	return mapping.containsKey(key);
    }
    
    /**
     * Stores a null option; putting an existing key replaces both the value and the option.
     */
    public void put(K key, C value) {
        mapping.put(key, new MapItem<C,O>(value, null));
    }

    public void put(K key, C value, O option) {
        mapping.put(key, new MapItem<C,O>(value, option));
    }
    
    /**
     * The key must be present: for a missing key mapping.get returns null, and dereferencing that
     * throws NullPointerException.
     */
    public C get(K key) { 
        return mapping.get(key).item;
    }
    
    /**
     * Same lookup as get, but a missing key is printed and rethrown as a RuntimeException wrapping
     * the original exception.
     */
    public O getOption(K key) {
    	try {
    		return mapping.get(key).option;
    	} catch(Exception ex) {
    		System.out.println("missing key " + key);
    		throw new RuntimeException(ex);
    	}
    }
}
