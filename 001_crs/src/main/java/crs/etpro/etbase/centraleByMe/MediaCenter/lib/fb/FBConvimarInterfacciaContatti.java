/*
 * Creates switch, forced-off and scene datapoints with instance codes 1 to 3 and igon = index*4,
 * and sets controllore. The three-argument constructor reads the first four characters of data as
 * two two-character fields, then appends one PropertyChannel to propertiesChannels.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaForcedOff;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropData;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoInterfacciaContatti;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoLedRidotta;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

import java.util.zip.DataFormatException;

public class FBConvimarInterfacciaContatti extends FB {

	
	public FBConvimarInterfacciaContatti(byte index,String descrizione) {
		super(index);
		nome="FBConvimarInterfacciaContatti"+descrizione;
		byte tmpInstance = 0x01;
		addDataPoint(new DPTSwitch((byte) 0x01, (byte)(index*4), tmpInstance++));
		addDataPoint(new DPTVimarClimaForcedOff((byte) 0x02, (byte)(index*4), tmpInstance++));
		// The scene offset is 4, so with index 3 igon is 12 and the group object number is 16.
		addDataPoint(new DPTVimarScene((byte) 0x04, (byte)(index*4), tmpInstance++));

		controllore = true;
	} //end FBConvimarInterfacciaContatti
	
	
	public FBConvimarInterfacciaContatti(byte index,String descrizione,String data) {
		this(index,descrizione);
		
		PropertyChannel ChannelOfProperties=null;
		try{
			// data must be non-null and at least 4 characters long; a shorter string throws
			// StringIndexOutOfBoundsException, which the catch below does not handle.
			PropData Prop1 = new PropDataFunzionamentoInterfacciaContatti	(data.substring (0,2));
			PropData Prop2 = new PropDataFunzionamentoLedRidotta			(data.substring (2,4));
			PropData Prop3 =null;
			PropData Prop4 =null;
			ChannelOfProperties = new PropertyChannel("01", "C9", (byte)0x04, (byte)0x01);
		 }
        catch (DataFormatException dfe) {
        	// When a field fails to parse, the message goes to standard error, and
        	// ChannelOfProperties is still null when it is added.
        	System.err.println(dfe.getMessage());
        }		
		
		propertiesChannels.add(ChannelOfProperties);  		
	}//end Constructor with properties

} //end class FBConvimarInterfacciaContatti
