package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

/**
 * Single-relay profile like CDEVRele, but with its own name, device type and versioneMC 2.
 */
public class CDEVRele1M extends CDEV {
	
	//Singleton Pattern
	private static CDEVRele1M ref = null;
	
	private CDEVRele1M() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TR1M";
		descrizione = "LabRele73";
		item = "16974, 14534, 20534";
		tipoDispositivo = DeviceTypes.DEV_Code_Rele1M;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB rele = new FBConvimarRele((byte) 0, "");
		functionalBlocks.add(rele);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=2;
	}
	
	public static CDEVRele1M getInstance() {
		// Lazy creation with no synchronization; concurrent first calls may create two instances.
		if (ref==null) ref = new CDEVRele1M();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
