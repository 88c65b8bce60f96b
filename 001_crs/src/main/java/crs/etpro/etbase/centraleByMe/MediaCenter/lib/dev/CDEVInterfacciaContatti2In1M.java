package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarInterfacciaContatti;

import java.util.HashSet;

/**
 * Same two-input layout and name "TIC" as CDEVInterfacciaContatti, but with its own device type
 * and versioneMC 2.
 */
public class CDEVInterfacciaContatti2In1M extends CDEV {
	
	//Singleton Pattern
	private static CDEVInterfacciaContatti2In1M ref = null;
	
	private CDEVInterfacciaContatti2In1M() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TIC";
		descrizione = "MC_DispositivoInterfacciaContattiTradizionali2In1M";
		item = "16958, 14518, 20518";
		tipoDispositivo = DeviceTypes.DEV_Code_InterfacciaContatti2In1M;
		// SX at index 0 and DX at index 1, matching CDEVInterfacciaContatti so the two profiles
		// map alike.
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB ICSx = new FBConvimarInterfacciaContatti((byte) 0,"SX");
		functionalBlocks.add(ICSx);
		FB ICDx = new FBConvimarInterfacciaContatti((byte) 1,"DX");
		functionalBlocks.add(ICDx);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=2;
	}
	
	public static CDEVInterfacciaContatti2In1M getInstance() {
		// Lazy creation with no synchronization; not safe for concurrent first calls.
		if (ref==null) ref = new CDEVInterfacciaContatti2In1M();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
