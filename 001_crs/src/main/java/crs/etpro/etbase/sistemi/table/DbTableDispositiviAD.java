/*
 * Holds one ValueADomestica per table, made in the constructor through an overridable factory, so
 * subclass overrides run before subclass fields initialize.
 */
package crs.etpro.etbase.sistemi.table;

public abstract class DbTableDispositiviAD extends DbTable {
    private ValueADomestica valueAD = null;
    //
    protected DbTableDispositiviAD() {
        valueAD = getNewValueADomestica();
    }
    //
    protected ValueADomestica getNewValueADomestica() {
        return new ValueADomestica();
    }
    //
    public ValueADomestica getValueAD() {
        return valueAD;
    }
}
