/*
 * Wraps one Integer as a device key. equals, hashCode, toString and compareTo all read that value,
 * so keys with the same number are interchangeable in hash maps and sorted collections; add builds
 * a new key from the sum of two keys.
 */
package crs.etpro.model.knx;

import crs.etpro.model.IPlantLibrary;
import crs.utils.INullable;

import java.util.Objects;

public class KnxDeviceKey extends IPlantLibrary.DeviceKey<Integer> implements INullable, Comparable<KnxDeviceKey>{

    public KnxDeviceKey(int key) {
        super();
        set(key);
    }

    /**
     * Adds the given crs.etpro.model.knx.KnxDeviceKey to this
     * crs.etpro.model.knx.KnxDeviceKey single contained value.
     * @return a new KnxDeviceKey
     */
    public KnxDeviceKey add(KnxDeviceKey anotherKey) {
        // The unboxed sum wraps on int overflow. Keys 3 and 4 give a new key 7 and leave both
        // operands unchanged.
        return new KnxDeviceKey(m_key + anotherKey.m_key);
    }

    @Override
    public String toString() {
        return Integer.toString(m_key);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KnxDeviceKey)) {
            return false;
        }
        return m_key.equals(((KnxDeviceKey) obj).m_key);
    }

    @Override
    public int hashCode() {
        return m_key.hashCode();
    }

    @Override
    public boolean isNull() {
        // Instances of this class report non-null; newNull supplies the nullable variant.
        return false;
    }

    public static KnxDeviceKey newNull() {
        return new NullableKnxDeviceKey();
    }

    @Override
    public int compareTo(KnxDeviceKey o) {
        // Starts at -1 so that a smaller key falls through; equal values give 0 and greater values
        // give 1. A null argument throws NullPointerException.
        int result = -1;
        if (Objects.equals(m_key, o.m_key)) {
            result = 0;
        }
        else if (m_key.intValue() > o.m_key.intValue()) {
            result = 1;
        }
        return result;
    }
}
