/*
 * Reuses all inherited TouchInsLavagnaIcon insertion behaviour and only supplies its own help key.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaScenari extends TouchInsLavagnaIcon {

	@Override
	public String getHelp() {
		return "paraminsscenari";
	}
}
