/*
 * Identifies an installable product by type and name, and resolves a localised display name by
 * falling back from the locale key to the default key and then to the plain name.
 */
package crs.etpro.update;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe an installable product.
 * 
 */
public class Product {

    public static final String DEFAULT_DISPLAYNAME_KEY = "default";
    private ProductType type;
    private String name;
    private Map<String, String> displayNames;

    public Product(ProductType type, String name, Map<String, String> displayNames) {
        this.type = type;
        this.name = name;
        this.setDisplayNames(displayNames);
    }

    /**
     * Copies into a fresh map with lower-cased keys, so later edits to the caller's map have no
     * effect and lookups ignore case; null leaves the map empty.
     */
    private void setDisplayNames(Map<String, String> displayNamesToUse) {
        displayNames = new HashMap<String, String>();         
        if (displayNamesToUse != null) {
            for(Map.Entry<String, String> entry : displayNamesToUse.entrySet()) {
                String key = entry.getKey().toLowerCase();
                String val = entry.getValue();
                displayNames.put(key, val);
            }            
        }
    }

    /**
     * ProductType.valueOf matches the constant name exactly, so "software" works but "Software"
     * throws IllegalArgumentException.
     */
    public Product(String type, String name, Map<String, String> displayNames) {
        this(ProductType.valueOf(type), name, displayNames);
    }

    public Product(ProductType type, String name) {
        this(type, name, (Map<String, String>) null);
    }

    public Product(String type, String name) {
        this(ProductType.valueOf(type), name);
    }
        
    public String getName() {
        return name;
    }

    public ProductType getType() {
        return type;
    }

    /**
     * The locale must be non-null. With keys {"it", "default"}, "IT" returns the Italian name,
     * "de" returns the default entry, and with neither key present the product name is returned.
     */
    public String getDisplayNameForLocale(String locale) {
        String lowercaseLocale = locale.toLowerCase();
        if (displayNames.containsKey(lowercaseLocale)) {
            return displayNames.get(lowercaseLocale);
        }
        else if (displayNames.containsKey(DEFAULT_DISPLAYNAME_KEY)) {
            return displayNames.get(DEFAULT_DISPLAYNAME_KEY);
        }
        else {
            return getName();
        }
    }

    /**
     * Two products are equal when their type and name match; display names are ignored, in line
     * with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Product other = (Product) obj;
        if (this.type != other.type) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }   
}
