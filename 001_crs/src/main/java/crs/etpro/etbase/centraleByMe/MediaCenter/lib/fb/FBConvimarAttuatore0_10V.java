/*
 * Adds the switch, dimming control, two dimming value forms and scene datapoints, all with igon =
 * index*4, and sets attuatore. A post-incremented counter hands out the instance codes in order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTControlDimming;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTDimmingValue0100;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTDimmingValue0255;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;

public class FBConvimarAttuatore0_10V extends FB {

	
	public FBConvimarAttuatore0_10V(byte index,String descrizione) {
		super(index);
		nome="FBConvimarAttuatore0_10V"+descrizione;
		// Each tmpInstance++ passes the current value and then increments it, so the switch gets 1
		// and dimming control gets 2.
		byte tmpInstance = 0x01;
		addDataPoint (new DPTSwitch((byte) 0x01, (byte)(index*4), tmpInstance++));
		addDataPoint (new DPTControlDimming((byte) 0x02, (byte)(index*4), tmpInstance++));
		
		// the 0-100 and 0-255 values share the same instance code
		addDataPoint (new DPTDimmingValue0100((byte) 0x01, (byte)(index*4), tmpInstance));
		addDataPoint (new DPTDimmingValue0255((byte) 0x01, (byte)(index*4), tmpInstance++));
		// The scene gets instance code 4, because 3 is taken by both value datapoints; with index
		// 2 its group object number is 4 + 8 = 12.
		addDataPoint (new DPTVimarScene((byte) 0x04, (byte)(index*4), tmpInstance++));
		
		attuatore = true;		
	} //end FBConvimarAttuatore0_10V
} //end class FBConvimarAttuatore0_10V
