package crs.etpro.cad.dataexchange.additionaldata;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.importcommands.infos.DeviceAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.PlanimetryAdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.SceneAdditionalInfo;

/**
 * Additional info factory.
 */
public interface AdditionalInfoFactory {



    /**
     * Make an additional info using information about the device.
     * @param device the device to get infos from.
     * @return the additional info for the device.
     */
    DeviceAdditionalInfo makeDeviceAdditionalInfo(DeviceDescription device);



    /**
     * Calculates the key used to store additional data about a
     * <code>DeviceDescription</code>.
     * @param deviceDescription the object to store as additional data.
     * @return the calculated key.
     */
    String makeDeviceAdditionalInfoKey(DeviceDescription deviceDescription);

    /**
     * Calculates the key used to store additional data about a
     * <code>DeviceDescription</code>.
     * @param address the device address to use to generate the key.
     * @return the calculated key.
     */
    String makeDeviceAdditionalInfoKey(int address);






    /**
     * Make an additional info using information about the device.
     * @param device the device to get infos from.
     * @return the additional info for the device.
     */
    DeviceAdditionalInfo makeDeviceAdditionalInfo(Orphan device);

    /**
     * Calculates the key used to store additional data about a
     * <code>Orphan</code>.
     * @param orphan the object to store as additional data.
     * @return the calculated key.
     */
    String makeDeviceAdditionalInfoKey(Orphan orphan);







    /**
     * Make an additional info using information about the device.
     * @param device the device to get infos from.
     * @return the additional info for the device.
     */
    DeviceAdditionalInfo makeDeviceAdditionalInfo(Setup device);

    /**
     * Calculates the key used to store additional data about a
     * <code>Setup</code>.
     * @param setup the object to store as additional data.
     * @return the calculated key.
     */
    String makeDeviceAdditionalInfoKey(Setup setup);









    /**
     * Make an additional info using a <code>GroupDescription</code>.
     * @param groupDescription the group to use to create the additional data.
     * @return the additional data object.
     */
    GroupAdditionalInfo makeGroupAdditionalInfo(GroupDescription groupDescription);

    /**
     * Calculates the key used to store additional data about a
     * <code>GroupDescription</code>.
     * @param groupDescription the group description to use to calculate the key.
     * @return the calculated key.
     */
    String makeGroupAdditionalInfoKey(GroupDescription groupDescription);

    /**
     * Calculates the key used to store additional data about a
     * <code>GroupDescription</code>.
     * @param addressCentrale the centrale address.
     * @param index the group index.
     * @return the calculated key.
     */
    String makeGroupAdditionalInfoKey(int addressCentrale, int index);





    /**
     * Make an additional info using a <code>Topologic</code>.
     * @param topologic the topologic position to create the additional data.
     * @return the additional data object.
     */
    PlanimetryAdditionalInfo makePlanimetryAdditionalInfo(Topologic topologic);

    /**
     * Calculates the key used to store additional data about a
     * <code>Topologic</code>.
     * @param topologic the topologic to use to calculate the key.
     * @return the calculated key.
     */
    String makePlanimetryAdditionalInfoKey(Topologic topologic);

    /**
     * Calculates the key used to store additional data about a
     * <code>Topologic</code>.
     * @param uuid the uuid of the topologic to use to calculate the key.
     * @return the calculated key.
     */
    String makePlanimetryAdditionalInfoKey(String uuid);






    /**
     * Make an additional info using a <code>SceneDescription</code>.
     * @param sceneDescription the <code>SceneDescription</code> to use
     * to create the additional data.
     * @return the additional data object.
     */
    SceneAdditionalInfo makeSceneAdditionalInfo(SceneDescription sceneDescription);

    /**
     * Calculates the key used to store additional data about a
     * <code>SceneDescription</code>.
     * @param sceneDescription the sceneDescription to use to calculate the key.
     * @return the calculated key.
     */
    String makeSceneAdditionalInfoKey(SceneDescription sceneDescription);

    /**
     * Calculates the key used to store additional data about a
     * <code>SceneDescription</code>.
     * @param addressCentrale the centrale address.
     * @param index the scene index.
     * @return the calculated key.
     */
    String makeSceneAdditionalInfoKey(int addressCentrale, int index);



}
