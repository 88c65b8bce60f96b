/*
 * CentraliTable variant that supplies ValueADomestica_BYME via getNewValueADomestica.
 */
package crs.etpro.etbase.sistemi.table;

public class CentraliTable_BYME019412 extends CentraliTable  {
	
    @Override
    protected ValueADomestica getNewValueADomestica() {
    	return new ValueADomestica_BYME();
    }
}
