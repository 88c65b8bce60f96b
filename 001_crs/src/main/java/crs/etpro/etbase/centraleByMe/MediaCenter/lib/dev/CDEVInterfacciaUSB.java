package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Singleton for the bus-to-PC interface. It has no functional blocks at all.
 */
public class CDEVInterfacciaUSB extends CDEV {
	
	//Singleton Pattern
	private static CDEVInterfacciaUSB ref = null;
	
	private CDEVInterfacciaUSB() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TIUSB";
		descrizione = "MC_DispositivoInterfacciaCollegamentoBUS_PC";
		item = "01847";
		tipoDispositivo = DeviceTypes.DEV_Code_InterfacciaUSB;
		// The set is created empty rather than left null, so callers can iterate it without a null
		// check.
		functionalBlocks = new HashSet<>();
		//Non inizializza la lista dei codici articolo
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEVInterfacciaUSB getInstance() {
		// Lazy creation with no synchronization.
		if (ref==null) ref = new CDEVInterfacciaUSB();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
