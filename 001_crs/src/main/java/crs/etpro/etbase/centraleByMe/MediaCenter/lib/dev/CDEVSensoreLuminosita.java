/*
 * Describes the brightness-sensor device type as a single shared object. The private constructor
 * fills the inherited CDEV fields, leaves item empty and registers one FBConvimarSensoreLux block
 * with index 0. getInstance creates the object on the first call and returns that reference on
 * every later one.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarSensoreLux;

import java.util.HashSet;

/**
 * Lab Dispositivo sensore di luminosita
 */
public class CDEVSensoreLuminosita extends CDEV {
	/**
	 * Reference all'unica istanza della classe
	 */
	private static CDEVSensoreLuminosita ref;
	
	/**
     * Costruttore privato
     */
	private CDEVSensoreLuminosita() {
		super();
		
		nome = "TSL";
		descrizione = "LabSensore6D";
		item="";

		tipoDispositivo = DeviceTypes.DEV_Code_SensoreLuminosita;
		functionalBlocks = new HashSet<FB>();
		
		FB rele1;
		rele1 = new FBConvimarSensoreLux((byte) 0, "");
		functionalBlocks.add(rele1);
		
		codiciArticolo= new HashSet<String>();
		versioneMC = 1;
	}
	
	/**
     * Restituisce l'istanza della classe
     * @return reference all'istanza della classe
     */
	public static CDEVSensoreLuminosita getInstance() {
		if (ref==null)
			ref = new CDEVSensoreLuminosita();
        return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// clone always throws, so the instance from getInstance can't be copied.
		throw new CloneNotSupportedException();
	}
}
