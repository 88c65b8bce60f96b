package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

/**
 * Singleton for the four-relay DIN device: four relay blocks with indexes 0 to 3 and labels "1" to
 * "4".
 */
public class CDEV4ReleDIN extends CDEV {
	
	private static CDEV4ReleDIN ref = null;
	
	private CDEV4ReleDIN() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TDIN4R";
		descrizione = "LabRele68";
		item = "1851";
		tipoDispositivo = DeviceTypes.DEV_Code_Rele4DIN;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB rele1 = new FBConvimarRele((byte) 0, "1");
		functionalBlocks.add(rele1);
		FB rele2 = new FBConvimarRele((byte) 1, "2");
		functionalBlocks.add(rele2);
		FB rele3 = new FBConvimarRele((byte) 2, "3");
		functionalBlocks.add(rele3);
		FB rele4 = new FBConvimarRele((byte) 3, "4");
		functionalBlocks.add(rele4);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEV4ReleDIN getInstance() {
		// Lazy creation with no synchronization; concurrent first calls can build more than one
		// instance.
		if (ref==null) ref = new CDEV4ReleDIN();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
