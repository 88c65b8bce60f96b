/*
 * Describes the 12V contact-interface device type as a single shared object. The constructor sets
 * the inherited CDEV fields and registers one FBSAIInterfacciaContatti block with index 0 and an
 * empty label. getInstance builds the object on the first call and hands back the same reference
 * afterwards.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSAIInterfacciaContatti;

import java.util.HashSet;

/**
 * Lab Dispositivo con una interfaccia contatti 12V
 */
public class CDEVSAIInterfacciaContatti12V extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIInterfacciaContatti12V ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIInterfacciaContatti12V() {
		super();
		
		nome = "TSAIIC12V";
		descrizione = "MC_DispositivoSAIInterfacciaContatti12V";
		item="16941, 16941.B, 14491, 20491, 20491.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAIInterfacciaContatti12V;
		functionalBlocks = new HashSet<FB>();
		
		FB interfacciaContatti;
		interfacciaContatti = new FBSAIInterfacciaContatti((byte) 0, "");
		functionalBlocks.add(interfacciaContatti);
		
		codiciArticolo = new HashSet<String>();
		// Set to 2 here, while the two-block CDEVSAIInterfacciaContatti uses 1.
		versioneMC = 2;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIInterfacciaContatti12V getInstance() {
		if (ref==null)
			ref = new CDEVSAIInterfacciaContatti12V();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Refusing clone keeps the object from getInstance the only one.
		throw new CloneNotSupportedException();
	}
}
