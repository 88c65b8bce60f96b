package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.PersistenceException;

import java.util.Map;

/**
 * Saves and restores the internal plant.
 */
public interface IPlantSerializationHandler {

    /**
     * Serializes the given plant and returns its file name.
     */
    String serializePlantForWebServer(Map<Integer, Map<Integer, Map<String, String>>> groupAddressToTypedValue)
            throws ApplicationLibrariesException;

    /**
     * Serializes the current internal plant.
     * The internal plant is not removed.
     */
    void serializePlantAndClearAppLibs(KnxPlantKey plantKey)
            throws ApplicationLibrariesException;

    /**
     * Restores the current internal plant.
     */
    void restoreAppLibsAndDeleteSerialization(KnxPlantKey plantKey)
            throws ApplicationLibrariesException, PersistenceException;

    /**
     * Deletes the plant saved on the specified device.
     *
     * Its key is the same of the device.
     *
     * If anything goes wrong during the live operations on the plant
     * serialization on the device, some delete remains on the device are
     * left, this method can be used to manually try to delete all this
     * 'junk'.
     *
     * It is up to the user devise the opportunity to call this method.
     */
    void deletePlant(KnxPlantKey plantKey)
            throws ApplicationLibrariesException;

}
