/*
 * Describes one device type as a single shared object. The private constructor fills the inherited
 * CDEV fields with this type's name, description key, item list and type code, and registers two
 * FBSAIInterfacciaContatti blocks: index 0 labelled SX and index 1 labelled DX. getInstance
 * creates that object on the first call and returns the same one afterwards, and clone is refused
 * so no second copy can be made.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSAIInterfacciaContatti;

import java.util.HashSet;

/**
 * Lab Dispositivo con due interfaccie contatti
 */
public class CDEVSAIInterfacciaContatti extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIInterfacciaContatti ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIInterfacciaContatti() {
		super();
		
		nome = "TSAIIC";
		descrizione = "MC_DispositivoSAIInterfacciaContatti";
		item="16938, 16938.B, 14488, 20488, 20488.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAIInterfacciaContatti;
		// The set has to exist before the two blocks below are added to it.
		functionalBlocks = new HashSet<FB>();
		
		FB interfacciaContattiSx;
		interfacciaContattiSx = new FBSAIInterfacciaContatti((byte) 0, "SX");
		functionalBlocks.add(interfacciaContattiSx);

		FB interfacciaContattiDx;
		interfacciaContattiDx = new FBSAIInterfacciaContatti((byte) 1, "DX");
		functionalBlocks.add(interfacciaContattiDx);
		
		codiciArticolo = new HashSet<String>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIInterfacciaContatti getInstance() {
		if (ref==null)
			ref = new CDEVSAIInterfacciaContatti();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
