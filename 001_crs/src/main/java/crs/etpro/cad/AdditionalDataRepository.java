/*
 * Looks up extra import data for groups and scenes of a centrale, for planimetries by UUID and for
 * devices by physical address; implementations decide what a lookup miss returns.
 */
package crs.etpro.cad;

import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.PlanimetryAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo;

public interface AdditionalDataRepository {
    GroupAdditionalInfo getGroupInfo(int idCentraleByMe, int idGroupIndex);

    SceneAdditionalInfo getSceneInfo(int addressCentraleByMe, int idSceneIndex);

    PlanimetryAdditionalInfo getPlanimetryInfo(String uuid);

    DeviceAdditionalInfo getDeviceInfo(int phAddress);
}
