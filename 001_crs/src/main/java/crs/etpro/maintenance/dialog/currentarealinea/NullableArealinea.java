package crs.etpro.maintenance.dialog.currentarealinea;

/**
 * Oggetto vuoto per Arealinea
 */
class NullableArealinea extends Arealinea {

    // valore di default della coppia associata all'area/linea
    private static final int INVALID_VALUE = -1;

    /**
     * Genera un nuovo oggetto vuoto
     */
    public NullableArealinea() {
        // The -1 values make this object fail CurrentArealineaUtils.isAreaLineaValid.
        super(INVALID_VALUE, INVALID_VALUE);
    }

    /**
     * Indica che questo oggetto è vuoto
     * @return true
     */
    public boolean isNull() {
        return true;
    }

}
