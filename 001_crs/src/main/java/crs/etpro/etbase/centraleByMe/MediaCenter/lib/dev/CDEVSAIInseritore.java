package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo inseritore
 */
public class CDEVSAIInseritore extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIInseritore ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIInseritore() {
		// Every field below overrides what super() leaves in place.
		super();
		
		nome = "TSAII";
		descrizione = "MC_DispositivoSAIInseritore";
		// Comma-separated article codes held as one string.
		item="16932, 16932.B, 14482, 20482, 20482.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAIInseritore;
		// Empty set of functional blocks, never null.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIInseritore getInstance() {
		// Built lazily on first request; every later call returns this same reference.
		if (ref==null)
			ref = new CDEVSAIInseritore();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copies are refused so the single instance cannot be duplicated.
		throw new CloneNotSupportedException();
	}
}
