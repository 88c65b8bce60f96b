package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo rivelatore a infrarossi
 */
public class CDEVSAISensorePIR extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAISensorePIR ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAISensorePIR() {
		// The assignments below override the superclass values.
		super();
		
		nome = "TSAIPR";
		descrizione = "MC_DispositivoSAIRivelatoreIR";
		// A comma-separated list of article codes in a single string.
		item="16935, 16935.B, 14484, 14485, 20485, 20485.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAISensorePIR;
		// Empty, non-null set of functional blocks.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAISensorePIR getInstance() {
		// The instance is built on first call and reused later.
		if (ref==null)
			ref = new CDEVSAISensorePIR();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Always throws so the instance cannot be duplicated.
		throw new CloneNotSupportedException();
	}
}
