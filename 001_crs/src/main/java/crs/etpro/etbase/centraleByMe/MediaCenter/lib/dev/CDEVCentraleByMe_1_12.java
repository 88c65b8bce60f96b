/*
 * Describes the central unit as one shared device object. The private constructor fills the
 * inherited fields and adds four functional blocks at indices 0 to 3: FBSAI, the video interphone,
 * the charge-controller events block and the two-wire system block. getInstance builds the object
 * on its first call and returns it every time after that. A static helper maps a firmware version
 * string and a database version string to a device version string.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.VersionManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBChargeControllerEvent;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSAI;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSystem2Fili;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBVideoInterphone_1_0;

import java.util.HashSet;

public class CDEVCentraleByMe_1_12 extends CDEV {
	
	private static CDEVCentraleByMe_1_12 ref = null;
	
	private CDEVCentraleByMe_1_12() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TCBYME";
		descrizione = "LabCentrale59";
		item = "01960";
		tipoDispositivo = DeviceTypes.DEV_Code_CentraleByMe;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB sai = new FBSAI((byte) 0, "");
		functionalBlocks.add(sai);
		FB videoInterphone = new FBVideoInterphone_1_0((byte) 1, "");
		functionalBlocks.add(videoInterphone);
		FB chargeControllerEvent = new FBChargeControllerEvent((byte) 2, "");
		functionalBlocks.add(chargeControllerEvent);
		FB videoInterphone2Fili = new FBSystem2Fili((byte) 3, "");
		functionalBlocks.add(videoInterphone2Fili);
		//Inizializza la versione della centrale
		versioneMC=1;
		//Non inizializza la lista dei codici articolo
	}
	
	public static CDEVCentraleByMe_1_12 getInstance() {
		if (ref==null) ref = new CDEVCentraleByMe_1_12();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
	/**
	 * Starts from "1.0.0" and switches to "2.0.0" only when a VersionManager constructor throws
	 * NumberFormatException. If SystemManagerException is thrown, the method returns "1.0.0".
	 */
	public static String getSysDeviceVersion(String firmwareVersion, String databaseVersion){
		String version = "1.0.0";
		VersionManager versioneFirmware = null;
		VersionManager versioneDatabase = null;
		try {
			// Firmware is parsed first, so an exception here means the database string is never
			// parsed. For example, a firmware string that parses and a database string that throws
			// NumberFormatException still give "2.0.0".
			versioneFirmware = new VersionManager(firmwareVersion);
			versioneDatabase = new VersionManager(databaseVersion);
		} catch (NumberFormatException nfe) {
			version = "2.0.0";
			return version;
		}  catch (SystemManagerException sme) {
			/*Errore nel recupero del campo versione del dispositivo*/
		}
		return version;
	}
	
}
