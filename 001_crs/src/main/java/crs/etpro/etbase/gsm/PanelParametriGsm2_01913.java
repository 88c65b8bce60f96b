/*
 * Communicator variant that enables the AR alarm, supplies its own byte codes for the AR alarm
 * messages, and reads Unicode support from isGsm01913Unicode. After an update, it refreshes the
 * SMS panel when one exists.
 */
package crs.etpro.etbase.gsm;

public class PanelParametriGsm2_01913 extends PanelParametriGsm2_01942 {
	
	protected boolean isGestAllarmeAR() {
		return true;
	}

	/**
	 * Any message kind not listed here returns 0.
	 */
	protected byte getValue(Costanti.Msg msg) {
		
		byte value = 0;

		switch (msg) {

		case WRITE_ENABLE_AR_ALARM:
			value = 69;
			break;
		case READ_ENABLE_AR_ALARM:
			value = 70;
			break;
		case READ_ENABLE_AR_ALARM_RESPONSE:
			value = 71;
			break;
		case READ_TOFF_AR_ALARM:
			value = 65;
			break;
		case READ_TOFF_AR_ALARM_RESPONSE:
			value = 66;
			break;
		case READ_TON_AR_ALARM:
			value = 67;
			break;
		case READ_TON_AR_ALARM_RESPONSE:
			value = 68;
			break;
		default:
			break;
		}
		
		return value;
	}
	
	protected boolean isGestUnicode() throws Exception {
		
		return FrmParametriComunicatore.isGsm01913Unicode();
	}
	
	public void afterUpdate() throws Exception {
		
		// The refresh is skipped when no SMS panel was set up.
		if (panelGsm.panelSms != null) {
			panelGsm.panelSms.refreshPanel();
		}
	}
}
