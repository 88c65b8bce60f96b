package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

/**
 * Singleton for the single-relay device, with one relay block at index 0 and an empty label.
 */
public class CDEVRele extends CDEV {
	
	//Singleton Pattern
	private static CDEVRele ref = null;
	
	private CDEVRele() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TR";
		descrizione = "LabRele6B";
		// Four article codes live in this one comma-separated string, including a .B variant.
		item = "16975, 16975.B, 14535, 20535";
		tipoDispositivo = DeviceTypes.DEV_Code_Rele;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB rele = new FBConvimarRele((byte) 0, "");
		functionalBlocks.add(rele);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEVRele getInstance() {
		// Lazy creation with no synchronization; concurrent first calls may create two instances.
		if (ref==null) ref = new CDEVRele();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
