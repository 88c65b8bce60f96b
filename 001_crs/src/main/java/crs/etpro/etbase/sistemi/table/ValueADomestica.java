/*
 * Holds inclusive numeric limits for the parameters area, linea, centrale, GruppoAllarme1,
 * GruppoAllarme2, GruppoCentrale, ZonaClimatica and IdentifScenario, each with a min/max getter
 * pair and a range check. Each check method reads its bounds through the overridable getters,
 * never the constants directly, so a subclass that overrides a getter changes the matching check
 * as well. The class keeps no state besides its static constants.
 */
package crs.etpro.etbase.sistemi.table;

public class ValueADomestica {

    private static final int AREA_MIN                                   = 1;
    private static final int AREA_MAX                                   = 3;
    private static final int LINEA_MIN                                  = 0;
    private static final int LINEA_MAX                                  = 15;
    private static final int CENTRALE_MIN                               = 0;
    private static final int CENTRALE_MAX                               = 255;
    /**
     * A short list of specific centrale values, kept apart from the 0..255 range; checkCentrale
     * tests only the range, not membership in this list.
     */
    private static final int CENTRALE_VALUES[]                          = { 1, 170 };
    private static final int GRUPPO_ALLARME1_MIN                        = 1;
    private static final int GRUPPO_ALLARME1_MAX                        = 31;
    private static final int GRUPPO_ALLARME2_MIN                        = 1;
    private static final int GRUPPO_ALLARME2_MAX                        = 480;
    private static final int GRUPPO_CENTRALE_MIN                        = 1;
    private static final int GRUPPO_CENTRALE_MAX                        = 255;
    private static final int ZONA_MIN                                   = 1;
    private static final int ZONA_MAX                                   = 4;
    private static final int IDSCENARIO_MIN                             = 1;
    private static final int IDSCENARIO_MAX                             = 32;

    public int getMinArea()                          { return AREA_MIN; }
    public int getMaxArea()                          { return AREA_MAX; }
    /**
     * Bounds are inclusive: with the base limits 1..3, checkArea(1) and checkArea(3) are true and
     * checkArea(0) is false.
     */
    public boolean checkArea(int area)               { return area>=getMinArea() && area<=getMaxArea(); }

    public int getMinLinea()                         { return LINEA_MIN; }
    public int getMaxLinea()                         { return LINEA_MAX; }
    public boolean checkLinea(int linea)             { return linea>=getMinLinea() && linea<=getMaxLinea(); }

    public int getMinCentrale()                      { return CENTRALE_MIN; }
    public int getMaxCentrale()                      { return CENTRALE_MAX; }
    /**
     * Returns the static array itself, not a copy, so writing into it changes the values seen by
     * every instance.
     */
    public int[] getValuesCentrale()                 { return CENTRALE_VALUES; }
    public boolean checkCentrale(int centrale)       { return centrale>=getMinCentrale() && centrale<=getMaxCentrale(); }

    public int getMinGruppoAllarme1()                { return GRUPPO_ALLARME1_MIN; }
    public int getMaxGruppoAllarme1()                { return GRUPPO_ALLARME1_MAX; }
    public boolean checkGruppoAllarme1(int gruppo)   { return gruppo>=getMinGruppoAllarme1() && gruppo<=getMaxGruppoAllarme1(); }

    public int getMinGruppoAllarme2()                { return GRUPPO_ALLARME2_MIN; }
    public int getMaxGruppoAllarme2()                { return GRUPPO_ALLARME2_MAX; }
    /**
     * GruppoAllarme1 runs 1..31 while GruppoAllarme2 runs 1..480, so a value of 100 passes only
     * checkGruppoAllarme2.
     */
    public boolean checkGruppoAllarme2(int gruppo)   { return gruppo>=getMinGruppoAllarme2() && gruppo<=getMaxGruppoAllarme2(); }

    public int getMinGruppoCentrale()                { return GRUPPO_CENTRALE_MIN; }
    public int getMaxGruppoCentrale()                { return GRUPPO_CENTRALE_MAX; }
    public boolean checkGruppoCentrale(int gruppo)   { return gruppo>=getMinGruppoCentrale() && gruppo<=getMaxGruppoCentrale(); }

    public int getMinZonaClimatica()                 { return ZONA_MIN; }
    public int getMaxZonaClimatica()                 { return ZONA_MAX; }
    public boolean checkZonaClimatica(int zona)      { return zona>=getMinZonaClimatica() && zona<=getMaxZonaClimatica(); }

    public int getMinIdentifScenario()               { return IDSCENARIO_MIN; }
    public int getMaxIdentifScenario()               { return IDSCENARIO_MAX; }
    /**
     * With the base limits checkIdentifScenario(32) is true and checkIdentifScenario(33) is false.
     */
    public boolean checkIdentifScenario(int idscenario) { return idscenario>=getMinIdentifScenario() && idscenario<=getMaxIdentifScenario(); }

}
