/*
 * Sets nome to a fixed prefix plus descrizione, adds one charge controller datapoint at offset 1
 * with igon index*4, and sets controllore.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarChargeController;

public class FBChargeController extends FB {
	public FBChargeController(byte index,String descrizione) {
		super(index);
		nome="FBChargeController"+descrizione;
		// Instance numbering starts at 2 here, so the single datapoint gets instance code 2.
		byte tmpInstance = 0x02;
		addDataPoint(new DPTVimarChargeController((byte) 0x01, (byte)(index*4), tmpInstance++));
		controllore = true;
	}  
} // end class FBChargeController
