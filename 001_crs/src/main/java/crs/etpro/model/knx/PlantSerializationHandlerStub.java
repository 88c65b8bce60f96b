/*
 * Stands in for plant serialization. Serializing and deleting a plant do nothing, and restoring
 * always fails with a not-found exception that names a fixed dump file. The web-server export
 * returns a fixed one-device catalog string.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.PlantSerializationFileNotFoundException;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.PersistenceException;

import java.util.Map;

/**
 * Stub implementation of the plant serialization handler
 */
class PlantSerializationHandlerStub implements IPlantSerializationHandler
{
	final static String STUB_PLANT_DERIALIZATION_FILENAME = "stub_plant_1.dump";
	
	@Override
	public void serializePlantAndClearAppLibs(KnxPlantKey plantKey) throws ApplicationLibrariesException
	{
		//do nothing
	}

	@Override
	public void restoreAppLibsAndDeleteSerialization(KnxPlantKey plantKey) throws ApplicationLibrariesException, PersistenceException
	{
		// Fails on every call whatever the plant key, so callers always take their
		// missing-serialization path.
		throw new PlantSerializationFileNotFoundException("Plant Serialization file \""+STUB_PLANT_DERIALIZATION_FILENAME+"\"not found");
	}

	@Override
	public void deletePlant(KnxPlantKey plantKey) throws ApplicationLibrariesException
	{
		//do nothing
	}

	@Override
	public String serializePlantForWebServer(Map<Integer, Map<Integer, Map<String, String>>> catalog)
			throws ApplicationLibrariesException
	{
		// The catalog argument is ignored, and the same string comes back on every call.
		return "{1: {81: {\'type\': \'DIMMER\', \'zone\': \'FIRST FLOOR\', \'room\': \'HALL\', \'number\': 1, \'name\': \'DIMMER FIRST FLOOR HALL 1\'}}}";
	}
}
