/*
 * Supplies the 3M variant of PasswordTable with the 3M set of excluded characters.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.ISpecialChars;

import java.util.List;

public class PasswordTable_3M extends PasswordTable implements ISpecialChars {
	@Override
	public List<char[][]> getNoChars() {
		return ByMeCentraleTable.getNoChars_3M();
	}
}
