/*
 * Scene description table whose only difference is returning ByMeCentraleTable.getNoChars_3M() for
 * ISpecialChars; everything else is inherited.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.ISpecialChars;

import java.util.List;

public class SceneDescriptionTable_3M  extends SceneDescriptionTable implements ISpecialChars {

	@Override
	public List<char[][]> getNoChars() {
		return ByMeCentraleTable.getNoChars_3M();
	}
}
