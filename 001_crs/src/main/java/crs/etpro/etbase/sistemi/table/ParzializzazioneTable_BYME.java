/*
 * Supplies the BYME variant of ParzializzazioneTable with the BYME set of excluded characters.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.ISpecialChars;

import java.util.List;

public class ParzializzazioneTable_BYME extends ParzializzazioneTable implements ISpecialChars {
	@Override
    public List<char[][]> getNoChars() {
		return ByMeCentraleTable.getNoChars_BYME();
    }
}
