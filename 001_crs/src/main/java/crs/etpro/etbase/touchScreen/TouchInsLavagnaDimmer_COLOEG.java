/*
 * TouchInsLavagnaDimmer_COLOR behaviour unchanged; only a no-argument constructor is added.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaDimmer_COLOEG extends TouchInsLavagnaDimmer_COLOR {

	public TouchInsLavagnaDimmer_COLOEG() {
		super();
	}
}
