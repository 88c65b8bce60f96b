/*
 * Sets up switch, dimming control and scene datapoints with instance codes 1, 2 and 3, all with
 * igon = index*4, and sets controllore. The three-argument constructor also reads three
 * two-character fields from data into property objects and appends one PropertyChannel to
 * propertiesChannels.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTControlDimming;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropData;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataAttivazioneScenario;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoBasculante;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoLedCompleto;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

import java.util.zip.DataFormatException;

public class FBConvimarBasculante extends FB {

	public FBConvimarBasculante(byte index,String descrizione) {
		super(index);
		nome="FBConvimarBasculante"+descrizione;
		byte tmpInstance = 0x01;
		addDataPoint(new DPTSwitch((byte) 0x01, (byte)(index*4), tmpInstance++));
		addDataPoint(new DPTControlDimming((byte) 0x02, (byte)(index*4), tmpInstance++));
		// The scene sits at offset 4, so its group object number is 4 + igon; index 1 gives 8.
		addDataPoint(new DPTVimarScene((byte) 0x04, (byte)(index*4), tmpInstance++));
		
		controllore = true;
		
	} //End FBConvimarBasculante
	
	public FBConvimarBasculante(byte index,String descrizione,String data) {
		this(index,descrizione);

		
		PropertyChannel ChannelOfProperties=null;
		try{
			// data needs at least 6 characters, or substring throws
			// StringIndexOutOfBoundsException; that exception is not caught here.
			PropData Prop1 = new PropDataFunzionamentoBasculante (data.substring (0,2));
			PropData Prop2 = new PropDataFunzionamentoLedCompleto(data.substring (2,4));
			PropData Prop3 = new PropDataAttivazioneScenario	 (data.substring (4,6));
			PropData Prop4 =null;
			ChannelOfProperties = new PropertyChannel("01", "C9", (byte)0x04, (byte)0x01);
		 }
        catch (DataFormatException dfe) {
        	// On DataFormatException only the message is printed to standard error, so the null
        	// ChannelOfProperties is still added below.
        	System.err.println(dfe.getMessage());
        }		
		propertiesChannels.add(ChannelOfProperties);  		
	}//end Constructor with properties


} //End class FBConvimarBasculante
