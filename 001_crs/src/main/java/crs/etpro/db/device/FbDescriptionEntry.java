package crs.etpro.db.device;

import java.util.Map;
import java.util.Objects;

/**
 * One row of the functional-block descriptions of a device (block index, description), as the
 * "DeviceInterface.getFBDescriptions" statement fills it; a Map.Entry for DeviceInterface.
 */
public class FbDescriptionEntry implements Map.Entry<Integer, String> {

    private Integer key;
    private String value;

    @Override
    public Integer getKey() {
        return key;
    }

    /**
     * Not part of Map.Entry; the key is set when the row is filled.
     */
    public void setKey(Integer key) {
        this.key = key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String setValue(String value) {
        String old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
        // Equal to any Map.Entry with the same key and value, as Map.Entry requires. hashCode uses
        // the matching XOR formula.
        return Objects.equals(key, e.getKey()) && Objects.equals(value, e.getValue());
    }

    @Override
    public int hashCode() {
        // Both parts are mutable. Changing them after the entry is put in a hash-based set breaks
        // its lookup.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }
}
