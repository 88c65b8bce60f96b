/*
 * Answers additional-info lookups directly from an AdditionalDataStorage, using the info factory
 * to turn each request's identifiers into a storage key. A missing key is reported as null rather
 * than as an exception, and the stored value is cast to the requested info type.
 */
package crs.etpro.cad;

import crs.etpro.cad.dataexchange.additionaldata.AdditionalDataStorage;
import crs.etpro.cad.dataexchange.additionaldata.AdditionalInfoFactory;
import crs.etpro.cad.dataexchange.additionaldata.MissingKeyException;
import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.PlanimetryAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo;

public class StorageAdditionalDataRepository implements AdditionalDataRepository {
    /**
     * When built by AllHandlers, this is the same instance that StoringAdditionalInfoHandler
     * writes to, so reads reflect data stored earlier in the import.
     */
    AdditionalDataStorage storage;
    private final AdditionalInfoFactory infofactory;

    public StorageAdditionalDataRepository(AdditionalDataStorage additionalDataStorage,
                                           AdditionalInfoFactory infofactory) {
        storage = additionalDataStorage;
        this.infofactory = infofactory;
    }

    @Override
    public GroupAdditionalInfo getGroupInfo(int idCentraleByMe, int idGroupIndex) {
        try {
            // Only MissingKeyException is caught. If the stored value is not a
            // GroupAdditionalInfo, the cast throws ClassCastException to the caller.
            return (GroupAdditionalInfo) storage.get(infofactory.makeGroupAdditionalInfoKey(idCentraleByMe, idGroupIndex));
        } catch (MissingKeyException ex) {
            return null;
        }
    }

    @Override
    public SceneAdditionalInfo getSceneInfo(int addressCentraleByMe, int sceneIndex) {
        try {
            return (SceneAdditionalInfo) storage.get(infofactory.makeSceneAdditionalInfoKey(addressCentraleByMe, sceneIndex));
        } catch (MissingKeyException ex) {
            return null;
        }
    }

    @Override
    public PlanimetryAdditionalInfo getPlanimetryInfo(String uuid) {
        try {
            return (PlanimetryAdditionalInfo) storage.get(infofactory.makePlanimetryAdditionalInfoKey(uuid));
        } catch (MissingKeyException ex) {
            return null;
        }
    }

    @Override
    public DeviceAdditionalInfo getDeviceInfo(int phAddress) {
        try {
            // Same pattern for devices, with the key built from the physical address alone.
            return (DeviceAdditionalInfo) storage.get(infofactory.makeDeviceAdditionalInfoKey(phAddress));
        } catch (MissingKeyException ex) {
            return null;
        }
    }
}
