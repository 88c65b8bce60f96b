/*
 * Declares plant export as a String built from nested maps, plant set, get and delete by int id,
 * and CAD import and export as byte arrays.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;

import java.util.List;
import java.util.Map;

public interface IPlantSerialization {
    /**
     * The map nests Integer keys to Integer keys to String-to-String maps; the result comes back
     * as one String.
     */
    String exportPlant(Map<Integer, Map<Integer, Map<String, String>>> devices)
            throws ApplicationLibrariesException;

    void setPlant(int plantId) throws ApplicationLibrariesException;

    DeviceBean[] getPlant(int lastPlantId) throws ApplicationLibrariesException;

    void deletePlant(int lastPlantId) throws ApplicationLibrariesException;

    void importFromCad(byte[] cadModel64) throws ApplicationLibrariesException;

    /**
     * Returns bytes built with a list of AdditionalInfoKeyVal entries, the counterpart of
     * importFromCad's byte input.
     */
    byte[] exportToCad(List<AdditionalInfoKeyVal> addInfo) throws ApplicationLibrariesException;
}
