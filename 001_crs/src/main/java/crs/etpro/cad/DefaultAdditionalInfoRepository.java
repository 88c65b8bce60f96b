/*
 * Wraps another repository so that every lookup returns an object. The wrapped repository is asked
 * first, and when it answers null, a new, empty info of the requested type is returned instead. In
 * AllHandlers it wraps StorageAdditionalDataRepository, which returns null when the key is missing
 * from storage.
 */
package crs.etpro.cad;

import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.PlanimetryAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo;

public class DefaultAdditionalInfoRepository implements AdditionalDataRepository {
    /**
     * Must be non-null, since every lookup calls it first.
     */
    AdditionalDataRepository wrappedRepository;

    public DefaultAdditionalInfoRepository(AdditionalDataRepository wrappedRepository) {
        this.wrappedRepository = wrappedRepository;
    }

    @Override
    public GroupAdditionalInfo getGroupInfo(int addressCentraleByMe, int idGroupIndex) {
        // Arguments pass through unchanged. A blank result is built fresh on each miss, so a
        // caller can modify it without affecting later lookups.
        GroupAdditionalInfo groupAdditionalInfo = wrappedRepository.getGroupInfo(addressCentraleByMe, idGroupIndex);
        if (groupAdditionalInfo != null) {
            return groupAdditionalInfo;
        }
        return defaultGroupAdditionalInfo();
    }

    @Override
    public SceneAdditionalInfo getSceneInfo(int addressCentraleByMe, int idSceneIndex) {
        SceneAdditionalInfo sceneAdditionalInfo = wrappedRepository.getSceneInfo(addressCentraleByMe, idSceneIndex);
        if (sceneAdditionalInfo != null) {
            return sceneAdditionalInfo;
        }
        return defaultSceneAdditionalInfo();
    }

    @Override
    public PlanimetryAdditionalInfo getPlanimetryInfo(String uuid) {
        PlanimetryAdditionalInfo planimetryAdditionalInfo = wrappedRepository.getPlanimetryInfo(uuid);
        if (planimetryAdditionalInfo != null) {
            return planimetryAdditionalInfo;
        }
        return defaultPlanimetryAdditionalInfo();
    }

    @Override
    public DeviceAdditionalInfo getDeviceInfo(int phAddress) {
        // A physical address that the wrapped repository does not know yields a new
        // DeviceAdditionalInfo made with its no-argument constructor.
        DeviceAdditionalInfo defaultAdditionalInfo = wrappedRepository.getDeviceInfo(phAddress);
        if (defaultAdditionalInfo != null) {
            return defaultAdditionalInfo;
        }
        return defaultDeviceAdditionalInfo();
    }

    /**
     * Each default maker returns a new instance with whatever the no-argument constructor sets;
     * nothing is cached.
     */
    private GroupAdditionalInfo defaultGroupAdditionalInfo() {
        return new GroupAdditionalInfo();
    }

    private SceneAdditionalInfo defaultSceneAdditionalInfo() {
        return new SceneAdditionalInfo();
    }

    private PlanimetryAdditionalInfo defaultPlanimetryAdditionalInfo() {
        return new PlanimetryAdditionalInfo();
    }

    private DeviceAdditionalInfo defaultDeviceAdditionalInfo() {
        return new DeviceAdditionalInfo();
    }
}
