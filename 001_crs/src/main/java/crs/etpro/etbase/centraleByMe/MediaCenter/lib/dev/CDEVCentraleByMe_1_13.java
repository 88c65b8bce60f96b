/*
 * Describes the central unit as one shared device object. The private constructor fills the
 * inherited fields and adds four blocks at indices 0 to 3: FBSAI_Parzializzazioni,
 * FBVideoInterphone_2_0, the charge-controller events block and the two-wire system block.
 * getInstance builds the object on its first call and reuses it after that. A static helper turns
 * a firmware version string and a database version string into a device version string.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.VersionManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBChargeControllerEvent;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSAI_Parzializzazioni;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSystem2Fili;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBVideoInterphone_2_0;

import java.util.HashSet;

public class CDEVCentraleByMe_1_13 extends CDEV {
	
	private static CDEVCentraleByMe_1_13 ref = null;
	
	private CDEVCentraleByMe_1_13() {
		//Inizializza le caratteristiche del dispositivo
		nome = "TCBYME";
		descrizione = "LabCentrale59";
		item = "01960";
		tipoDispositivo = DeviceTypes.DEV_Code_CentraleByMe;
		functionalBlocks = new HashSet<FB>();
		//Crea i functional block
		FB sai = new FBSAI_Parzializzazioni((byte) 0, "");
		functionalBlocks.add(sai);
		FB videoInterphone = new FBVideoInterphone_2_0((byte) 1, "");
		functionalBlocks.add(videoInterphone);
		FB chargeControllerEvent = new FBChargeControllerEvent((byte) 2, "");
		functionalBlocks.add(chargeControllerEvent);
		FB videoInterphone2Fili = new FBSystem2Fili((byte) 3, "");
		functionalBlocks.add(videoInterphone2Fili);
		//Inizializza la versione della centrale
		versioneMC=1;
		//Non inizializza la lista dei codici articolo
	}
	
	public static CDEVCentraleByMe_1_13 getInstance() {
		if (ref==null) ref = new CDEVCentraleByMe_1_13();
		return ref;
	}
	
	//Evita la cloneazione (Singleton Pattern)
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	
	/**
	 * Returns "2.0.0" when either VersionManager constructor throws NumberFormatException, and
	 * "1.0.0" when both strings parse or when SystemManagerException is thrown.
	 */
	public static String getSysDeviceVersion(String firmwareVersion, String databaseVersion){
		String version = "1.0.0";
		VersionManager versioneFirmware = null;
		VersionManager versioneDatabase = null;
		try {
			// The database string is parsed only after the firmware string succeeds. For example,
			// if the firmware string throws SystemManagerException, the result is "1.0.0" without
			// the database string being read.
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
