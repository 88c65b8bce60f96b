package crs.etpro.modules.db.index;

import crs.etpro.model.knx.beans.Address;

import java.util.List;

/**
 * Lookups keyed by a configurator (central) address and a scene or group index, giving the extra
 * data some application types need when their index is built.
 */
public interface IndexAdditionalInfo {

    /**
     * Check if is SceneApplication return SceneAdditionalInfo that it is needed to build
     * SceneApplications
     * @return SceneAdditionalInfo in SceneApplication case null otherwise
     * @throws IllegalArgumentException if application address it is not a centralAddress
     */
    SceneAdditionalInfo getSceneAdditionalInfo(Address centralAddress, int index) throws IllegalArgumentException;

    /**
     * Check if application is AlarmApplication, SimpleUrgencyApplication,
     *  return GroupAdditionalInfo that it is needed to build this applications
     * @return null if not customizable application otherwise GroupAdditionalInfo
     * @throws IllegalArgumentException if application address it is not a centralAddress
     */
    GroupAdditionalInfo getGroupAdditional(Address centralAddress, int index) throws IllegalArgumentException;

    /**
     * Check if it is an application with gsmFlags to set to gsm
     * @return flags [0-1] in case of gsmMessage, 0 otherwise
     */
    int getGsmFlags(Address centralAddress, int index);

    /**
     * Check if it is a centralKnxBidir application
     * @return id_rf devices [0-63] in case of centralKnxBidir, 0 otherwise
     */
    int getIdRfDevices(Address centralAddress, int index);

    /**
     * No contract is stated here for this method; callers should check the implementation for
     * behaviour on indexes with no scene groups.
     */
    List<Integer> getSceneGroupsData(Address centralAddress, int index);
}
