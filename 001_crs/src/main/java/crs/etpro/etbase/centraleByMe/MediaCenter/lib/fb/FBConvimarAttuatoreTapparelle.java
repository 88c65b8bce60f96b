/*
 * Adds switch, up/down and scene datapoints with instance codes 1 to 3 and igon = index*4, and
 * sets attuatore. The three-argument form also reads three two-character fields of data and
 * appends one PropertyChannel to propertiesChannels.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTUpDown;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropData;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataTimer;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

public class FBConvimarAttuatoreTapparelle extends FB {

	public FBConvimarAttuatoreTapparelle(byte index,String descrizione) {
		super(index);
		nome="FBConvimarAttuatoreTapparelle"+descrizione;
		byte tmpInstance = 0x01;
		addDataPoint(new DPTSwitch((byte) 0x01, (byte)(index*4), tmpInstance++));
		addDataPoint(new DPTUpDown((byte) 0x02, (byte)(index*4), tmpInstance++));
		addDataPoint(new DPTVimarScene((byte) 0x04, (byte)(index*4), tmpInstance++));
		
		attuatore = true;
		
	} //end FBConvimarAttuatoreTapparelle
	
	public FBConvimarAttuatoreTapparelle(byte index,String descrizione,String data) {
		this(index,descrizione);
				
		PropertyChannel ChannelOfProperties=null;
			// data needs at least 6 characters, read as [0,2), [2,4) and [4,6); a shorter or null
			// string throws before any channel is added. With no try block here, any exception
			// from parsing leaves the constructor.
			PropData Prop1 = new PropDataTimer(data.substring(0,2));
			PropData Prop2 = new PropDataTimer(data.substring(2,4));
			PropData Prop3 = new PropDataTimer(data.substring(4,6));
			PropData Prop4 =null;
			ChannelOfProperties = new PropertyChannel("01", "C9", (byte)0x04, (byte)0x01);
		propertiesChannels.add(ChannelOfProperties);  		
	}//end Constructor with properties
	
	
	
} //end class FBConvimarAttuatoreTapparelle
