/*
 * Describes the thermostat device type as a single shared object. The private constructor fills
 * the inherited CDEV fields and registers one FBConvimarTermostato block with index 0 and an empty
 * label, while getInstance builds the object lazily on the first call.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarTermostato;

import java.util.HashSet;

/**
 * Lab Dispositivo termostato
 */
public class CDEVTermostato extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVTermostato ref;
	
	/**
     * Costruttore privato
     */
	private CDEVTermostato() {
		super();
		
		nome = "TT";
		descrizione = "LabTermostato6C";
		item="16954, 16954.B, 14514, 20514";

		tipoDispositivo = DeviceTypes.DEV_Code_Termostato;
		functionalBlocks = new HashSet<FB>();
		
		FB termostato;
		termostato = new FBConvimarTermostato((byte) 0, "");
		functionalBlocks.add(termostato);
		
		// codiciArticolo starts as an empty set, separate from the comma-separated item string set
		// above.
		codiciArticolo= new HashSet<String>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVTermostato getInstance() {
		if (ref==null)
			ref = new CDEVTermostato();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
