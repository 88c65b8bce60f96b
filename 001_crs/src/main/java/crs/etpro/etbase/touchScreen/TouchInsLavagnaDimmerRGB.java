/*
 * TouchInsLavagnaDimmer behaviour unchanged; only a no-argument constructor is added.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaDimmerRGB extends TouchInsLavagnaDimmer {

	public TouchInsLavagnaDimmerRGB() {
		super();
	}
}
