package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRouter;

import java.util.HashSet;

/**
 * Singleton for the communicator interface. It exposes one router block, the same block type used
 * by CDEVRouter.
 */
public class CDEVInterfacciaComunicatore extends CDEV {
	
	private static CDEVInterfacciaComunicatore ref = null;
	
	private CDEVInterfacciaComunicatore() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TICOM";
		descrizione = "LabInterfaccia74";
		item = "01848";
		tipoDispositivo = DeviceTypes.DEV_Code_InterfacciaComunicatore;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB rele1 = new FBConvimarRouter((byte) 0, "");
		functionalBlocks.add(rele1);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEVInterfacciaComunicatore getInstance() {
		// Lazy creation with no synchronization; concurrent first calls can create separate
		// instances.
		if (ref==null) ref = new CDEVInterfacciaComunicatore();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
