/*
 * Describes a device type with three push-button blocks and one relay block as one shared object.
 * The private constructor fills the inherited fields (name, description, item codes, type code,
 * functional blocks, central version). getInstance builds that object on its first call and
 * returns the same object to every caller after that.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarPulsante;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

public class CDEV3Pulsanti1Rele extends CDEV {
	
	/**
	 * Stays null until the first getInstance call, which then stores the only instance.
	 */
	private static CDEV3Pulsanti1Rele ref = null;
	
	private CDEV3Pulsanti1Rele() {
		//Inizializza le caratteristiche del dispositivo
		nome = "T3PR";
		descrizione = "MC_Dispositivo3PulsantiSemplici1Rele";
		item = "16985, 14545, 20545";
		tipoDispositivo = DeviceTypes.DEV_Code_Pulsanti3Rele1;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB tastoSx = new FBConvimarPulsante((byte) 0, "SX");
		functionalBlocks.add(tastoSx);
		FB tastoCx = new FBConvimarPulsante((byte) 1, "CX");
		functionalBlocks.add(tastoCx);
		FB tastoDx = new FBConvimarPulsante((byte) 2, "DX");
		functionalBlocks.add(tastoDx);
		FB attuatoreRele = new FBConvimarRele((byte) 3, "");
		functionalBlocks.add(attuatoreRele);
		//Inizializza la lista dei codici articolo
		codiciArticolo = new HashSet<String>();
		//Inizializza la versione della centrale
		versioneMC=1;
	}
	
	public static CDEV3Pulsanti1Rele getInstance() {
		if (ref==null) ref = new CDEV3Pulsanti1Rele();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
}
