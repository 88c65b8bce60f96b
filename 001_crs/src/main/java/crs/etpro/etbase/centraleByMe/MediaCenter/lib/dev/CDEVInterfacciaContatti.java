package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarInterfacciaContatti;

import java.util.HashSet;

/**
 * Singleton for the contacts interface: two contact-input blocks, SX at index 0 and DX at index 1.
 */
public class CDEVInterfacciaContatti extends CDEV {
	
	//Singleton Pattern
	private static CDEVInterfacciaContatti ref = null;
	
	private CDEVInterfacciaContatti() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TIC";
		descrizione = "LabContatti69";
		// Article codes are held as one comma-separated string; the same code appears once plain
		// and once with a .B suffix.
		item = "16955, 16955.B, 14515, 20515";
		tipoDispositivo = DeviceTypes.DEV_Code_InterfacciaContatti;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB ICSx = new FBConvimarInterfacciaContatti((byte) 0,"SX");
		functionalBlocks.add(ICSx);
		FB ICDx = new FBConvimarInterfacciaContatti((byte) 1,"DX");
		functionalBlocks.add(ICDx);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEVInterfacciaContatti getInstance() {
		// Lazy creation with no synchronization; concurrent first calls may produce more than one
		// instance.
		if (ref==null) ref = new CDEVInterfacciaContatti();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
