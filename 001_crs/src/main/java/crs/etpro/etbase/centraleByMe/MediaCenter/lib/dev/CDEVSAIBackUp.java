package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo alimentatore UPS supervisionato
 */
public class CDEVSAIBackUp extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIBackUp ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIBackUp() {
		// The fields below are assigned after super(), so these values replace whatever the CDEV
		// constructor sets.
		super();
		
		nome = "TSAIBU";
		descrizione = "MC_DispositivoSAIUnitaBackUp";
		// Article codes are kept in one comma-separated string, not in a collection.
		item="01802.01, 01802.04, 01802.14, 01804.01, 01804.04, 01804.14, 01804.N";
		
		tipoDispositivo = DeviceTypes.DEV_Code_SAIBackUp;
		// No functional blocks: the set is empty but never null.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIBackUp getInstance() {
		// Created on first call; later calls return the same object.
		if (ref==null)
			ref = new CDEVSAIBackUp();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Always throws, so getInstance stays the only way to obtain an instance.
		throw new CloneNotSupportedException();
	}
}
