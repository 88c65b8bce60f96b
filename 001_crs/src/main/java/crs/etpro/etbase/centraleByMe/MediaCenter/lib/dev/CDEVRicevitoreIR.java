/*
 * Describes an infrared-receiver device as one shared object holding four receiver blocks. The
 * private constructor builds it once, on the first getInstance call, and every later call returns
 * the same object.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRicevitoreIR;

import java.util.HashSet;

public class CDEVRicevitoreIR extends CDEV {
	
	//Singleton Pattern
	private static CDEVRicevitoreIR ref = null;
	
	private CDEVRicevitoreIR() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TRIR";
		descrizione = "LabIR6A";
		// No item code is set for this device, so the field holds an empty string rather than a
		// list of codes.
		item = "";
		tipoDispositivo = DeviceTypes.DEV_Code_RicevitoreIR;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB ricevitoreIR1 = new FBConvimarRicevitoreIR((byte) 0, "1");
		functionalBlocks.add(ricevitoreIR1);
		FB ricevitoreIR2 = new FBConvimarRicevitoreIR((byte) 1, "2");
		functionalBlocks.add(ricevitoreIR2);
		FB ricevitoreIR3 = new FBConvimarRicevitoreIR((byte) 2, "3");
		functionalBlocks.add(ricevitoreIR3);
		FB ricevitoreIR4 = new FBConvimarRicevitoreIR((byte) 3, "4");
		functionalBlocks.add(ricevitoreIR4);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	/**
	 * Returns the cached instance, and only the first call runs the constructor.
	 */
	public static CDEVRicevitoreIR getInstance() {
		if (ref==null) ref = new CDEVRicevitoreIR();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
