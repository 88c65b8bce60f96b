/*
 * Describes the fan-coil thermostat device type as a single shared object. The private constructor
 * fills the inherited CDEV fields and adds one FBConvimarTermostatoFanCoil block with index 0 to
 * functionalBlocks. getInstance creates the object once and returns the same reference on later
 * calls.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarTermostatoFanCoil;

import java.util.HashSet;

/**
 * Lab Dispositivo termostato per i fan coil
 */
public class CDEVTermostatoFanCoil extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVTermostatoFanCoil ref;
	
	/**
     * Costruttore privato
     */
	private CDEVTermostatoFanCoil() {
		super();
		
		nome = "TTFC";
		descrizione = "MC_DispositivoTermostatoFanCoil";
		item="16953, 14513, 20513";

		tipoDispositivo = DeviceTypes.DEV_Code_TermostatoFanCoil;
		functionalBlocks = new HashSet<FB>();
		
		FB termostatoFanCoil;
		termostatoFanCoil = new FBConvimarTermostatoFanCoil((byte) 0, "");
		functionalBlocks.add(termostatoFanCoil);
		
		codiciArticolo= new HashSet<String>();
		// Set to 2, unlike CDEVTermostato, which uses 1.
		versioneMC = 2;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVTermostatoFanCoil getInstance() {
		if (ref==null)
			ref = new CDEVTermostatoFanCoil();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Throwing here stops clone from producing a second instance.
		throw new CloneNotSupportedException();
	}
}
