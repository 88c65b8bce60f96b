/*
 * Sets nome to a fixed prefix plus descrizione, adds one charge controller event datapoint at
 * offset 1 with instance code 1 and igon index*4, and sets controllore.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarChargeControllerEvent;

public class FBChargeControllerEvent extends FB {
	public FBChargeControllerEvent(byte index,String descrizione) {
		super(index);
		nome="FBChargeControllerEvent"+descrizione;
		byte tmpInstance = 0x01;
		addDataPoint(new DPTVimarChargeControllerEvent((byte) 0x01, (byte)(index*4), tmpInstance++));
		controllore = true;
	} 


} // end class FBChargeControllerEvent
