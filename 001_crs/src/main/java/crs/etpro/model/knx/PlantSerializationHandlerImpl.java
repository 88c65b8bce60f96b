/*
 * Connects plant persistence, the application libraries' plant serialization and the device cache.
 * Export, set and delete calls go straight to the serialization service, keyed by the plant key
 * value. Restoring reads the serialized device list back and maps each device address to its
 * device keys through persistence. It then fills the cache with one entry per key.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.PlantSerializationFileNotFoundException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;

public class PlantSerializationHandlerImpl implements IPlantSerializationHandler {
  
  /**
   * When both substrings appear in an application-library error message, they mark it as a missing
   * serialization file.
   */
  public static final String PYTHON_FILE_NOT_FOUND_EXC = "IOError";
  public static final String PYTHON_FILE_NOT_FOUND_MSG = "No such file or directory:";
  
	protected IKnxPersistentPlants 	   	  m_persistentPlants;
	protected IKnxApplicationLibraries m_appLibs;
  protected DevicesCache             m_devicesCache;


	public PlantSerializationHandlerImpl (IKnxPersistentPlants persistence, IKnxApplicationLibraries applicationLibraries,
      DevicesCache devicesCache) {
		m_persistentPlants = persistence;
	    m_devicesCache = devicesCache;
		m_appLibs = applicationLibraries;
	}

	public String serializePlantForWebServer 
      (Map<Integer,Map<Integer,Map<String, String>>> catalog)
		throws ApplicationLibrariesException {
    
		return m_appLibs.getPlantSerialization().exportPlant(catalog);
	}

	public void serializePlantAndClearAppLibs(KnxPlantKey plantKey) throws ApplicationLibrariesException {
    
		m_appLibs.getPlantSerialization().setPlant(plantKey.get());
	}

	public void restoreAppLibsAndDeleteSerialization (KnxPlantKey plantKey)
		throws ApplicationLibrariesException, PersistenceException {
    
    DeviceBean[] devices;
    try
    {
      devices = m_appLibs.getPlantSerialization().getPlant(plantKey.get());
    }
    catch (ApplicationLibrariesException excAppLibs)
    {
      String excMsg = excAppLibs.getMessage();
      // Both markers must be present; otherwise the original exception is rethrown unchanged. The
      // file name is the rest of the message after the marker, so "...No such file or directory:
      // plant.bin" gives " plant.bin", leading space included.
      int noFileMsgPos = excMsg.indexOf(PYTHON_FILE_NOT_FOUND_MSG);
      if ((excMsg.indexOf (PYTHON_FILE_NOT_FOUND_EXC) >= 0) && (noFileMsgPos >= 0))
      {
        final int fileNamePos = noFileMsgPos + PYTHON_FILE_NOT_FOUND_MSG.length ();
        assert (fileNamePos < excMsg.length ()) 
          : "Searching for filename, calculated position [" + fileNamePos 
           + "]; expected less that [" + excMsg.length () + "].";
        final String serializationFileName = excMsg.substring (fileNamePos);
        throw new PlantSerializationFileNotFoundException (
          "Plant Serialization file \"" + serializationFileName + "\"not found");
      }
      throw excAppLibs;
    }
    DeviceBeanPrinter.logInfo (
      "Restored (from serialization) [" + devices.length + "] devices.");
    for (DeviceBean device: devices)
    {
      // One address can map to several keys, so the same device bean is cached once per key; an
      // address with an empty key list adds nothing.
      List<Pair<KnxDeviceKey,Integer>> keys = 
        m_persistentPlants.getDeviceKey(plantKey, device.getAddress());
      for (Pair<KnxDeviceKey,Integer> key : keys)
      {
        m_devicesCache.addDevice(Pair.get1(key), device);
        DeviceBeanPrinter.logInfoDevice ("Restored (from serialization) device with key [" + key + "]:", device);
      }
    }
	}
	
	@Override
	public void deletePlant (KnxPlantKey plantKey) throws ApplicationLibrariesException {
    
    m_appLibs.getPlantSerialization().deletePlant(plantKey.get());
	}
}
