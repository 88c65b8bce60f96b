/*
 * Vimar functional block bean that adds three things to the KNX base bean: a channel name, a
 * classification and a table of named group object numbers. Each value starts from a default and
 * changes only through its setter, or through addFbGroupObject for the table.
 */
package crs.etpro.model.vimar.beans;

import java.util.HashMap;
import java.util.Map;

public class FunctionalBlockBean extends crs.etpro.model.knx.beans.FunctionalBlockBean {
    

	/**
	 * Value kept in m_classification; every new bean starts as UNDEFINED.
	 */
	public static enum TypeClassification {
		UNDEFINED,
		SENSOR,
		ACTUATOR,
		BOTH 
	}
    

    /**
     * Fixed channel names; setChannel takes any string, so the stored channel is not checked
     * against these constants.
     */
    public static enum AvailableChannels {
		CH_Main_Automation,
	    CH_Dimmer_Automation,             
	    CH_Shutter_Automation,
	    CH_Scene,
	    CH_SAI,
	    CH_Fancoil,
	    CH_Clima,
	    CH_Carichi,
	    CH_LoadManger,
	    CH_SAI_31,
	    CH_Dimmer_White,
	    CH_Dimmer_Timed,
	    CH_Dimmer_Hue,
	    CH_Dimmer_Saturation,
	    CH_Dimmer_Fading,
	    CH_Dimmer_RGB,
	    CH_RCAInput,
	    CH_RCA_IR, 
	    CH_RadioFM, 
	    CH_RadioFMExtended,
	    CH_Audio, 
	    CH_AudioExtended,     
	    CH_Audio_OnOff_Volume, 
	    CH_Audio_ChPlus_TrackPlus,
	    CH_Audio_Sleep,  
	    CH_Chiamata,
	    CH_ChiamataExtended, 
	    CH_Ascolto_Ambientale,     
	    CH_DockingStation, 
	    CH_DockingStationExtended, 
	    CH_Gestore_CC,
	    CH_GestioneLinea, 
	    CH_Misuratore,
	    CH_Conta_Impulsi,     
	    CH_Contatore_Volume_Gas,  
	    CH_Contatore_Volume_Acqua_Fredda_Litri,       
	    CH_Contatore_Volume_Acqua_Fredda_m3,          
	    CH_Contatore_Volume_Acqua_Calda_Litri,        
	    CH_Contatore_Volume_Acqua_Calda_m3,           
	    CH_Contatore_Volume_Acqua_Calda_kj,           
	    CH_Contatore_Volume_Acqua_Calda_calorie,      
	    CH_Contatore_Volume_Acqua_Calda_kWh,          
	    CH_Contatore_Energia_Elettrica,
	    CH_Contatore_Velocita, 
	    none,
	    None
    }
    
    /**
     * Returned by getChannel until setChannel is called; setChannel stores whatever it is given,
     * null included.
     */
    private String m_channel = "Undefined Channel Name";
    /**
     * Maps a group object name to its number; being a HashMap, it does not keep insertion order.
     */
    private Map<String, Integer> m_fbGroupObjects = new HashMap<String,Integer>();
    private TypeClassification m_classification = TypeClassification.UNDEFINED;
	
	public String getChannel() {
		return m_channel;
	}
	
	public void setChannel(String channel) {
		this.m_channel = channel;
	}
	
	/**
	 * Returns the field itself, so changes made through the returned map alter this bean.
	 */
	public Map<String, Integer> getFbGroupObjects() {
		return m_fbGroupObjects;
	}
	
	/**
	 * A name already present gets its number replaced, so the map holds at most one number per
	 * name.
	 */
	public void addFbGroupObject(String name, int goNumber) {
		this.m_fbGroupObjects.put(name, goNumber);
	}

	public TypeClassification getClassification() {
		return m_classification;
	}

	public void setClassification(TypeClassification classification) {
		this.m_classification = classification;
	}
	

	/**
	 * The group object table appears only as its entry count (fbGoSize), not its contents.
	 */
	@Override
	public String toString() {
		return "VimarFbBean{ id="+this.getId()+
				" fbid="+this.getFbid()+
				" name="+this.getName()+
				" Userdescription="+this.getUserDescription()+
			    " channel="+m_channel+
			    " fbGoSize="+this.m_fbGroupObjects.size() + 
			    " class="+this.m_classification +
			    '}';
	}
}
