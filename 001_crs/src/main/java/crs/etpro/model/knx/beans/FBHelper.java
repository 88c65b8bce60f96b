package crs.etpro.model.knx.beans;

/**
 * Copies user descriptions between devices by matching functional blocks on fbid.
 */
public class FBHelper {

    /**
     * Method that copy the user description of each fb of {@code origDevice} to each fb of {@code updatedDevice}.
     * @param origDevice the source of the user description.
     * @param updatedDevice the destination of the user description.
     */
    public static void copyFBUserDescription(DeviceBean origDevice, DeviceBean updatedDevice) {
        for (FunctionalBlockBean fbGiven : origDevice.getFunctionalBlocks()) {
            for (FunctionalBlockBean fbUpdated : updatedDevice.getFunctionalBlocks()) {
                // Every updated block with a matching fbid is overwritten; when the source has
                // duplicate fbids, the last one wins.
                if (fbGiven.getFbid() == fbUpdated.getFbid()) {
                    fbUpdated.setUserDescription(fbGiven.getUserDescription());
                }
            }
        }
    }
}
