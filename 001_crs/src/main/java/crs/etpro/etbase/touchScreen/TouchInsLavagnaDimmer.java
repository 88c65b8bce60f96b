/*
 * TouchInsLavagnaLuciTapp behaviour unchanged; only a no-argument constructor is added.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaDimmer extends TouchInsLavagnaLuciTapp {

	public TouchInsLavagnaDimmer() {
		super();
	}
}
