/*
 * Supplies the BYME variant of PasswordTable with the BYME set of excluded characters.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.ISpecialChars;

import java.util.List;

public class PasswordTable_BYME extends PasswordTable implements ISpecialChars {
	@Override
	public List<char[][]> getNoChars() {
		return ByMeCentraleTable.getNoChars_BYME();
	}
}
