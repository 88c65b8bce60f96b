/*
 * Widens some limits of ValueADomestica: area becomes 0..15, the GruppoCentrale maximum 480 and
 * the ZonaClimatica maximum 40, while every other bound stays inherited.
 */
package crs.etpro.etbase.sistemi.table;

public class ValueADomestica_BYME extends ValueADomestica {

    private static final int AREA_MIN                                   = 0;
    private static final int AREA_MAX                                   = 15;
    private static final int GRUPPO_CENTRALE_MAX                        = 480;
    private static final int ZONA_MAX                                   = 40;

    @Override
    public int getMinArea()                          { return AREA_MIN; }
    @Override
    public int getMaxArea()                          { return AREA_MAX; }

    @Override
    public int getMaxGruppoCentrale()                { return GRUPPO_CENTRALE_MAX; }

    @Override
    public int getMaxZonaClimatica()                 { return ZONA_MAX; }

}
