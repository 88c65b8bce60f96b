package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;

import java.util.HashSet;

/**
 * Lab Dispositivo lettore di token card di prossimita
 */
public class CDEVSAILettoreBadge extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSAILettoreBadge ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSAILettoreBadge() {
		// Fields assigned below replace the superclass values.
		super();
		
		nome = "TSAILB";
		descrizione = "MC_DispositivoLettoreBadge";
		// No article codes are listed for this device.
		item="";

		tipoDispositivo = DeviceTypes.DEV_Code_SAILettoreBadge;
		// No functional blocks; the set is empty but not null.
		functionalBlocks = new HashSet<>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSAILettoreBadge getInstance() {
		// The instance is made on first use, then reused.
		if (ref==null)
			ref = new CDEVSAILettoreBadge();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Always throws; no copies of the instance.
		throw new CloneNotSupportedException();
	}
}
