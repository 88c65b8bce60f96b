package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo rivelatore a doppia tecnologia
 */
public class CDEVSAISensoreDoppiaTecnologia extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAISensoreDoppiaTecnologia ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAISensoreDoppiaTecnologia() {
		// The fields below replace the CDEV constructor defaults.
		super();
		
		nome = "TSAIS2T";
		descrizione = "MC_DispositivoSAIRivelatoreDoppiaTecnologia";
		// A single article code, with no separator needed.
		item="01829";

		tipoDispositivo = DeviceTypes.DEV_Code_SAISensoreDoppiaTecnologia;
		// This device adds no functional blocks; the set is empty but non-null.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAISensoreDoppiaTecnologia getInstance() {
		// Lazily created once, then the same reference is returned.
		if (ref==null)
			ref = new CDEVSAISensoreDoppiaTecnologia();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copying always fails, so getInstance is the only source.
		throw new CloneNotSupportedException();
	}
}
