/*
 * CentraliTable variant that also supplies ValueADomestica_BYME via getNewValueADomestica.
 */
package crs.etpro.etbase.sistemi.table;

public class CentraliTable_BYME019413 extends CentraliTable  {
	
    @Override
    protected ValueADomestica getNewValueADomestica() {
    	return new ValueADomestica_BYME();
    }
}
