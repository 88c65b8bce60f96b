/*
 * Variant of PanelParametriGsm2_01942 that enables both the AR alarm and its timing, with its own
 * byte codes for the AR alarm messages.
 */
package crs.etpro.etbase.gsm;

public class PanelParametriGsm2_019422 extends PanelParametriGsm2_01942 {
	
	protected boolean isGestAllarmeAR() {
		return true;
	}

	protected boolean isGestTempoAllarmeAR() {
		return true;
	}
	
	/**
	 * These codes differ from PanelParametriGsm2_01913's codes for the same message kinds, and
	 * unlisted kinds return 0.
	 */
	protected byte getValue(Costanti.Msg msg) {
		
		byte value = 0;

		switch (msg) {

		case WRITE_ENABLE_AR_ALARM:
			value = 65;
			break;
		case READ_ENABLE_AR_ALARM:
			value = 66;
			break;
		case READ_ENABLE_AR_ALARM_RESPONSE:
			value = 67;
			break;
		case READ_TOFF_AR_ALARM:
			value = 72;
			break;
		case READ_TOFF_AR_ALARM_RESPONSE:
			value = 73;
			break;
		case READ_TON_AR_ALARM:
			value = 74;
			break;
		case READ_TON_AR_ALARM_RESPONSE:
			value = 75;
			break;
		default:
			break;
		}
		
		return value;
	}
}
