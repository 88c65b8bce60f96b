/*
 * Scene description table whose only difference is returning ByMeCentraleTable.getNoChars_BYME()
 * for ISpecialChars; everything else is inherited.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.ISpecialChars;

import java.util.List;

public class SceneDescriptionTable_BYME  extends SceneDescriptionTable implements ISpecialChars {

	@Override
	public List<char[][]> getNoChars() {
		return ByMeCentraleTable.getNoChars_BYME();
	}

}
