package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo Sirena
 */
public class CDEVSAISirena extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAISirena ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAISirena() {
		// Fields below overwrite those set by super().
		super();
		
		nome = "TSAIS";
		descrizione = "MC_DispositivoSAISirena";
		// Article codes as one comma-separated string.
		item="01780, 01781, 01805";

		tipoDispositivo = DeviceTypes.DEV_Code_SAISirena;
		// No functional blocks; the set stays empty but non-null.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAISirena getInstance() {
		// Created on first use, then always the same object.
		if (ref==null)
			ref = new CDEVSAISirena();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Refuses cloning to keep one instance.
		throw new CloneNotSupportedException();
	}
}
