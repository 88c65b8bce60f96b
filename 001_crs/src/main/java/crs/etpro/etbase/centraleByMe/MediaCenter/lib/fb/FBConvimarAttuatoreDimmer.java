/*
 * Builds the datapoints for a dimmer actuator and, optionally, reads a properties string into a
 * property channel. The two-argument constructor adds switch, dimming control, 0-100 value, 0-255
 * value and scene, with instance codes 1, 2, 3, 3 and 4. The three-argument constructor runs it
 * first and then appends one PropertyChannel to propertiesChannels.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTControlDimming;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTDimmingValue0100;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTDimmingValue0255;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropData;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataRampaDimmer;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

import java.util.zip.DataFormatException;

public class FBConvimarAttuatoreDimmer extends FB {

	
	public FBConvimarAttuatoreDimmer(byte index,String descrizione) {
		super(index);
		nome="FBConvimarAttuatoreDimmer"+descrizione;
		byte tmpInstance = 0x01;
		addDataPoint(new DPTSwitch((byte) 0x01, (byte)(index*4), tmpInstance++));
		addDataPoint(new DPTControlDimming((byte) 0x02, (byte)(index*4), tmpInstance++));
		
		// the 0-100 and 0-255 values share the same instance code
		addDataPoint(new DPTDimmingValue0100((byte) 0x01, (byte)(index*4), tmpInstance));
		addDataPoint(new DPTDimmingValue0255((byte) 0x01, (byte)(index*4), tmpInstance++));
		addDataPoint(new DPTVimarScene((byte) 0x04, (byte)(index*4), tmpInstance++));
		
		attuatore = true;
		
	} //end FBConvimarAttuatoreDimmer
	
	public FBConvimarAttuatoreDimmer(byte index,String descrizione,String data) {
		// The basic constructor must run first, so that all datapoints and flags are set before
		// the property channel is added.
		this(index,descrizione);
		
		PropertyChannel ChannelOfProperties=null;
		try{
			// data must be non-null and at least 2 characters long, or substring throws; only its
			// first two characters are read.
			PropData Prop1 = new PropDataRampaDimmer(data.substring (0,2));
			PropData Prop2 =null;
			PropData Prop3 =null;
			PropData Prop4 =null;
			ChannelOfProperties = new PropertyChannel("01", "C9", (byte)0x04, (byte)0x01);
		 }
        catch (DataFormatException dfe) {
        	// On DataFormatException only the message is printed to standard error, and
        	// ChannelOfProperties is still null when it is added below.
        	System.err.println(dfe.getMessage());
        }		
		
		propertiesChannels.add(ChannelOfProperties);  		
	}//end Constructor with properties
	

} //end class FBConvimarAttuatoreDimmer
