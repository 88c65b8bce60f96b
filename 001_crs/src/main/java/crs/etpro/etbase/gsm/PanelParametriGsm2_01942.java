/*
 * Variant of PanelParametriGsm2 that switches off tamper and mode handling, switches on address
 * and language handling, and takes Unicode support from isGsm01942Unicode.
 */
package crs.etpro.etbase.gsm;

public class PanelParametriGsm2_01942 extends PanelParametriGsm2 {
	
	protected boolean isGestTamper() {
		return false;
	}
	
	protected boolean isGestModalita() {
		return false;
	}
	
	protected boolean isGestIndirizzo() {
		return true;
	}
	
	protected boolean isGestLingua() {
		return true;
	}

	protected boolean isGestUnicode() throws Exception {
		
		return FrmParametriComunicatore.isGsm01942Unicode();
	}
}
