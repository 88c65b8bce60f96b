/*
 * Same behaviour as TouchInsLavagnaCarichi_COLO3M, with nothing overridden.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaConsumiGEP_COLO3M extends TouchInsLavagnaCarichi_COLO3M {

	public TouchInsLavagnaConsumiGEP_COLO3M() {
		super();
	}
}
