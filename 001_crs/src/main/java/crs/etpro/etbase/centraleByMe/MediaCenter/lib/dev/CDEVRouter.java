package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRouter;

import java.util.HashSet;

/**
 * Singleton for the router device, with one router block at index 0.
 */
public class CDEVRouter extends CDEV {
	
	//Singleton Pattern
	private static CDEVRouter ref = null;
	
	private CDEVRouter() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TROUTER";
		descrizione = "LabAccoppiatore70";
		// The item string is empty, so no article code is listed for this device.
		item = "";
		tipoDispositivo = DeviceTypes.DEV_Code_Router;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB rele1 = new FBConvimarRouter((byte) 0, "");
		functionalBlocks.add(rele1);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEVRouter getInstance() {
		// Lazy creation with no synchronization; concurrent first calls may build more than one
		// instance.
		if (ref==null) ref = new CDEVRouter();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
