/*
 * Describes a load-control device as one shared object. It has eight current-sensor blocks and one
 * charge-controller block, and the private constructor puts all of them into the inherited block
 * set. That constructor runs only once, when getInstance is first called. Afterwards every caller
 * gets the same object with the same blocks.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBChargeController;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarSensoreCorrente;

import java.util.HashSet;

public class CDEVControlloCarichi extends CDEV {
	
	private static CDEVControlloCarichi ref = null;
	
	private CDEVControlloCarichi() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TCC";
		descrizione = "LabSensore6E";
		item = "01855";
		tipoDispositivo = DeviceTypes.DEV_Code_ControlloCarichi;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB gruppo1 = new FBConvimarSensoreCorrente((byte) 0, "Gr1");
		functionalBlocks.add(gruppo1);
		FB gruppo2 = new FBConvimarSensoreCorrente((byte) 1, "Gr2");
		functionalBlocks.add(gruppo2);
		FB gruppo3 = new FBConvimarSensoreCorrente((byte) 2, "Gr3");
		functionalBlocks.add(gruppo3);
		FB gruppo4 = new FBConvimarSensoreCorrente((byte) 3, "Gr4");
		functionalBlocks.add(gruppo4);
		FB gruppo5 = new FBConvimarSensoreCorrente((byte) 4, "Gr5");
		functionalBlocks.add(gruppo5);
		FB gruppo6 = new FBConvimarSensoreCorrente((byte) 5, "Gr6");
		functionalBlocks.add(gruppo6);
		FB gruppo7 = new FBConvimarSensoreCorrente((byte) 6, "Gr7");
		functionalBlocks.add(gruppo7);
		FB gruppo8 = new FBConvimarSensoreCorrente((byte) 7, "Gr8");
		functionalBlocks.add(gruppo8);
		// The charge controller takes index 8, after the eight sensors, and has an empty label.
		FB chargeController = new FBChargeController((byte) 8, "");
		functionalBlocks.add(chargeController);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static CDEVControlloCarichi getInstance() {
		if (ref==null) ref = new CDEVControlloCarichi();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
