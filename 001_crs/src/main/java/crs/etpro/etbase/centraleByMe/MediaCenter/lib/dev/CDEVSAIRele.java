package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo attuatore relè
 */
public class CDEVSAIRele extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIRele ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIRele() {
		// Fields below overwrite what super() set.
		super();
		
		nome = "TSAIR";
		descrizione = "MC_DispositivoSAIAttuatoreRele";
		// Article codes are held in one comma-separated string.
		item="16939, 16939.B, 14489, 20489, 20489.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAIRele;
		// Empty set, never null, with no functional blocks.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIRele getInstance() {
		// Created on first request and reused afterwards.
		if (ref==null)
			ref = new CDEVSAIRele();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Always throws to keep a single instance.
		throw new CloneNotSupportedException();
	}
}
