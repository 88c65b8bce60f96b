/*
 * Null-object device key built with Integer.MIN_VALUE whose isNull always returns true, so callers
 * can test isNull instead of comparing with null.
 */
package crs.etpro.model.knx;

class NullableKnxDeviceKey extends KnxDeviceKey{

    public NullableKnxDeviceKey() {
        super(Integer.MIN_VALUE);
    }

    @Override
    public boolean isNull() {
        return true;
    }
    
}
