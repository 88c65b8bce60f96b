/*
 * Inherits all behaviour of TouchInsLavagnaDescr and only overrides the help key it returns.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaSonda extends TouchInsLavagnaDescr {

	@Override
	public String getHelp() {
		return "paraminssondaesterna";
	}
}
