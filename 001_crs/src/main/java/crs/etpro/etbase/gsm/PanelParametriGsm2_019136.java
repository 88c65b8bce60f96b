/*
 * Adds AR alarm timing on top of PanelParametriGsm2_01913's settings.
 */
package crs.etpro.etbase.gsm;

public class PanelParametriGsm2_019136 extends PanelParametriGsm2_01913 {
	
	protected boolean isGestTempoAllarmeAR() {
		return true;
	}

}
