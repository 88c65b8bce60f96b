/*
 * TouchInsLavagnaBase behaviour, except existsIcon always reports no icon.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaDescr extends TouchInsLavagnaBase {

	public TouchInsLavagnaDescr() {
		super();
	}

	public boolean existsIcon() {
		return false;
	}
}
