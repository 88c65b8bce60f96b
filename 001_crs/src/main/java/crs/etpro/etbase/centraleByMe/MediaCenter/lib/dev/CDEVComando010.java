package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarAttuatore0_10V;

import java.util.HashSet;

/**
 * Singleton for the single-channel 0-10V actuator; its one block sits at index 0 with an empty
 * label.
 */
public class CDEVComando010 extends CDEV {
	
	private static CDEVComando010 ref = null;
	
	private CDEVComando010() {
		//Inizializza le caratteristiche del dispositivo
		nome = "T010";
		descrizione = "LabAttuatore6F";
		item = "01856";
		tipoDispositivo = DeviceTypes.DEV_Code_Comando010;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB rele = new FBConvimarAttuatore0_10V((byte) 0, "");
		functionalBlocks.add(rele);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEVComando010 getInstance() {
		// Lazy creation with no synchronization; concurrent first calls may create two instances.
		if (ref==null) ref = new CDEVComando010();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
