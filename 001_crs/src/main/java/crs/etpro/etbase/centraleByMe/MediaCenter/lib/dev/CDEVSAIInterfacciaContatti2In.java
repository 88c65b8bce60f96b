/*
 * Describes the two-input contact-interface device type as a single shared object, built on the
 * first getInstance call. The constructor fills the inherited CDEV fields, then adds two
 * FBSAIInterfacciaContatti blocks to a fresh functionalBlocks set: index 0 labelled SX and index 1
 * labelled DX. codiciArticolo starts empty.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSAIInterfacciaContatti;

import java.util.HashSet;

/**
 * Lab Dispositivo con due interfaccie contatti
 */
public class CDEVSAIInterfacciaContatti2In extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIInterfacciaContatti2In ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIInterfacciaContatti2In() {
		super();
		
		nome = "TSAIIC2IN";
		descrizione = "MC_DispositivoSAIInterfacciaContatti2In";
		item="16940, 16940.B, 14490, 20490, 20490.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAIInterfacciaContatti2In;
		functionalBlocks = new HashSet<FB>();
		
		FB interfacciaContattiSx;
		// The byte index and label differ between the two blocks: 0 with SX here, 1 with DX below.
		interfacciaContattiSx = new FBSAIInterfacciaContatti((byte) 0, "SX");
		functionalBlocks.add(interfacciaContattiSx);

		FB interfacciaContattiDx;
		interfacciaContattiDx = new FBSAIInterfacciaContatti((byte) 1, "DX");
		functionalBlocks.add(interfacciaContattiDx);
		
		codiciArticolo = new HashSet<String>();
		// Same block layout as CDEVSAIInterfacciaContatti, but with versioneMC 2 instead of 1.
		versioneMC = 2;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIInterfacciaContatti2In getInstance() {
		if (ref==null)
			ref = new CDEVSAIInterfacciaContatti2In();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
