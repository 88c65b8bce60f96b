/*
 * Creates switch and scene datapoints with instance codes 1 and 2, both with igon = index*4, and
 * sets controllore. The three-argument constructor reads three two-character fields of data and
 * appends one PropertyChannel to propertiesChannels.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropData;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataAttivazioneScenario;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoLedCompleto;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoPulsante;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

import java.util.zip.DataFormatException;

public class FBConvimarPulsante extends FB {

	public FBConvimarPulsante(byte index,String descrizione){
		super(index);
		nome="FBConvimarPulsante"+descrizione;
		byte tmpInstance = 0x01;
		addDataPoint(new DPTSwitch((byte) 0x01, (byte)(index*4), tmpInstance++));
		// The scene takes offset 4, so index 0 gives it group object number 4 + 0 = 4.
		addDataPoint(new DPTVimarScene((byte) 0x04, (byte)(index*4), tmpInstance++));
		
		controllore = true;
	} //end FBConvimarPulsante
	
	public FBConvimarPulsante(byte index,String descrizione,String data){
		this(index,descrizione);
		
		PropertyChannel ChannelOfProperties=null;
		try{
			// data needs at least 6 characters, or substring throws a
			// StringIndexOutOfBoundsException that is not caught here.
			PropData Prop1 = new PropDataFunzionamentoPulsante (data.substring (0,2));
			PropData Prop2 = new PropDataFunzionamentoLedCompleto	(data.substring (2,4));
			PropData Prop3 = new PropDataAttivazioneScenario		(data.substring (4,6));
			PropData Prop4 =null;
			ChannelOfProperties = new PropertyChannel("01", "C9", (byte)0x04, (byte)0x01);
		 }
        catch (DataFormatException dfe) {
        	// On DataFormatException only the message is printed, and the null channel is still
        	// added below.
        	System.err.println(dfe.getMessage());
        }		
		propertiesChannels.add(ChannelOfProperties);  		
	}//end Constructor with properties
	
} //end class FBConvimarPulsante
