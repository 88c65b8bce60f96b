/*
 * Null-object plant key built with -1, whose isNull always returns true.
 */
package crs.etpro.model.knx;

class NullableKnxPlantKey extends KnxPlantKey{

    public NullableKnxPlantKey() {
        super(-1);
    }

    @Override
    public boolean isNull() {
        return true;
    }
    
}
