/*
 * Wraps a device description row with tests on device type and version that classify the module:
 * EG or GE load control, slatted shutters, contact interfaces and RGB/white dimmers. Static
 * variants take a raw device type, so callers can classify a device without a record.
 * isProduzioneEnergia reads a property bean for each line function block on its first call and
 * caches the answer in flagProduzione. getReferenceFields and toString expose the physical address
 * as the record's identifying data.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.etbase.sistemi.Utility;

public class DeviceDescriptionRecord extends DeviceDescription 
									implements IRecordReference, IRecordCentrale {

	public static final int NULL_DEVICE_TYPE = 0;
	
		
	private static final int DEVICE_TYPE_CARICHI = 110;
	private static final int DEVICE_TYPE_CARICHI_GE = 176;
	private static final int DEVICE_TYPE_TAPPARELLE_LAMELLE1 = 98;
	private static final int DEVICE_TYPE_TAPPARELLE_LAMELLE2 = 117;
	
	private static final int DEVICE_TYPE_DIMMER_RGB_WHITE  = 168;
	private static final int DEVICE_TYPE_DIMMER_RGB  = 169;
	private static final int DEVICE_TYPE_DIMMER_WHITE_DIN = 170;
	private static final int DEVICE_TYPE_DIMMER_WHITE = 171;
	
	// tipi delle interfacce contatti, in ordine crescente
	private static final int[] DEVICE_TYPES_IC = {105, 145, 173};
	
	private static final int VERSION_TAPPARELLE_LAMELLE1 = 0x80;
	private static final int VERSION_TAPPARELLE_LAMELLE2 = 0x81;
	private static final int VERSION_ENERGY_CONTROL_NEW_CC = 0x10;
	
	/**
	 * Tri-state cache: -1 means not computed yet, 0 means no production or resulting line was
	 * found, and 1 means one was found. It is never reset, so changing the device type or address
	 * after the first call leaves the old answer.
	 */
	private int flagProduzione = -1;
	
	
	@Override
	public String[] getReferenceFields()
		{
	    return new String[]{"physicalAddress"};
		}

	public boolean isCarico()
		{
		return isCaricoEG() || isCaricoGE(); // modulo EG o GE
		}
	
	public boolean isCaricoEG()
		{
		return getDeviceType() == DEVICE_TYPE_CARICHI; // modulo EG
		}
	
	public boolean isCaricoGE()
		{
		return isCaricoGE(getDeviceType()); // modulo GE
		}

	public static boolean isCaricoGE(int deviceType)
		{
		return (deviceType == DEVICE_TYPE_CARICHI_GE); // modulo GE
		}
	
	// verifica se il modulo GE gestisce linee di produzione o risultanti
	public boolean isProduzioneEnergia()
		{
		// Only the first call scans. A module that is not GE stores 0 without any lookup.
		if(flagProduzione < 0)
			{
			flagProduzione = 0;

			if(isCaricoGE())
				for(GEFb.FbGestioneLinea linea : GEFb.FbGestioneLinea.values())
					{
					// Stores each line's measure type, read at this physical address and function
					// block, on the GEFb.FbGestioneLinea constants. Enum constants are shared, so
					// every user sees these values. The loop stops at the first production or
					// resulting line, so later constants keep their earlier values.
					linea.setValue(Utility.getPropertyBean(
										getPhysicalAddress(),
										linea.getFb(),
										"MisuraTipo",
										"misura_interna_tipo",
										"misura_tipo"));
					
					if(linea.isProduzione() || linea.isRisultante())
						{ flagProduzione = 1; break; }
					}
			} 

		return (flagProduzione == 1);
		}
	
	public boolean isTapparellaLamelle()
		{
		// Each shutter type needs a minimum version. For example, type 98 with version 0x7F fails
		// and with 0x80 passes, while type 117 needs at least 0x81.
		return (getDeviceType() == DEVICE_TYPE_TAPPARELLE_LAMELLE1 && getVersion() >= VERSION_TAPPARELLE_LAMELLE1)
				||
			   (getDeviceType() == DEVICE_TYPE_TAPPARELLE_LAMELLE2 && getVersion() >= VERSION_TAPPARELLE_LAMELLE2);
		}

	public boolean isInterfacciaContatti()
		{
		boolean isIC = false;
		
		// Relies on DEVICE_TYPES_IC being ascending: once the type is below an entry, no later
		// entry can match. For example, type 120 misses 105 and the loop stops at 145.
		for(int i=0; i < DEVICE_TYPES_IC.length && !isIC; i++)
			if (getDeviceType() == DEVICE_TYPES_IC[i] )
				{ isIC = true; }
			else
				if (getDeviceType() < DEVICE_TYPES_IC[i] )
					break;
				
        
		return isIC;
		}
	
	public static boolean isDimmerRGBWhite(int deviceType)
		{
		return (deviceType == DEVICE_TYPE_DIMMER_RGB_WHITE ||
				deviceType == DEVICE_TYPE_DIMMER_RGB ||
				deviceType == DEVICE_TYPE_DIMMER_WHITE_DIN ||
				deviceType == DEVICE_TYPE_DIMMER_WHITE);
		}

	public boolean isDimmerRGBWhite()
		{
		return isDimmerRGBWhite(getDeviceType());
		}
	
	public static boolean isVersionNewCC(int deviceType, int version)
		{
		// True only when the version equals VERSION_ENERGY_CONTROL_NEW_CC exactly, so later
		// versions give false.
		return isCaricoGE(deviceType) && version == VERSION_ENERGY_CONTROL_NEW_CC;
		}
	
	public boolean isEnergyControlPrototype() {
		// Reads the inherited deviceType and version fields directly rather than through the
		// getters used elsewhere.
		return (deviceType == DEVICE_TYPE_CARICHI_GE && version == 0);
	}

	@Override
	public String toString()
		{
		return
				"idDeviceDescription = " + getIdDeviceDescription() +
		  "  idCentraleByMe = " + getIdCentraleByMe() +
	      "  physicalAddress = " + getPhysicalAddress();
		}
	
	}
