package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo lettore di token con chiave transponder
 */
public class CDEVSAILettoreTransponder extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAILettoreTransponder ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAILettoreTransponder() {
		// Every field below overrides the value left by super().
		super();
		
		nome = "TSAILT";
		descrizione = "MC_DispositivoLettoreChiaviTransponder";
		// Comma-separated article codes kept as one string.
		item="16470, 16470.B, 14470, 20470, 20470.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAILettoreTransponder;
		// Non-null and empty: this device adds no functional blocks.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAILettoreTransponder getInstance() {
		// Built lazily once; every later call returns the same object.
		if (ref==null)
			ref = new CDEVSAILettoreTransponder();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Clone is always refused so only getInstance supplies the instance.
		throw new CloneNotSupportedException();
	}
}
