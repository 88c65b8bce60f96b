package crs.etpro.maintenance.dialog.currentarealinea;

import crs.utils.INullable;
import crs.utils.tuple.Pair;

/**
 * An area/line pair stored as a Pair of Integer; a normal instance always reports isNull() false,
 * while newNull() gives the -1/-1 empty form.
 */
public class Arealinea extends Pair<Integer, Integer> implements INullable {
    /**
     * Genera un nuovo oggetto con area e linea
     * @param area valore da associare con il primo elemento della coppia
     * @param linea valore da associare con il secondo elemento della coppia
     */
    public Arealinea(int area, int linea){
        super(area, linea);
    }

    /**
     * Genera un nuovo oggetto a partire da una coppia di Integer
     * @param arealinea coppia di integer con area e linea
     */
    public Arealinea(Pair<Integer, Integer> arealinea){
        // Copies the two values out of the given pair, so later changes to that pair's fields do
        // not reach this object.
        super(Pair.get1(arealinea), Pair.get2(arealinea));
    }

    /**
     * Restituisce l'area
     * @return area
     */
    public int getArea(){
        return Pair.get1(this);
    }

    /**
     * Restituisce la linea
     * @return linea
     */
    public int getLinea(){
        return Pair.get2(this);
    }

    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Restituisce un oggetto vuoto
     * @return oggetto vuoto
     */
    public static Arealinea newNull(){
        // The empty object carries -1 for both values, which
        // CurrentArealineaUtils.isAreaLineaValid rejects.
        return new NullableArealinea();
    }
}
