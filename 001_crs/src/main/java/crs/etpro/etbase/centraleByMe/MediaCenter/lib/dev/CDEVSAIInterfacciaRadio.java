package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo interfaccia radio
 */
public class CDEVSAIInterfacciaRadio extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAIInterfacciaRadio ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAIInterfacciaRadio() {
		// Fields below override those initialised by super().
		super();
		
		nome = "TASIIR";
		descrizione = "MC_DispositivoSAIInterfacciaRadio";
		// Article codes are stored as a single comma-separated string.
		item="16471, 16471.B, 14471, 20471, 20471.N";

		tipoDispositivo = DeviceTypes.DEV_Code_SAIInterfacciaRadio;
		// Empty, non-null set: this device declares no functional blocks.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAIInterfacciaRadio getInstance() {
		// Created on first call and returned unchanged afterwards.
		if (ref==null)
			ref = new CDEVSAIInterfacciaRadio();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cloning is refused to keep the single instance.
		throw new CloneNotSupportedException();
	}
}
