/*
 * Finds a device's functional block by fbid, returning the first match in iteration order.
 */
package crs.etpro.core.panels.field;

import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

public class FunctionalBlockUtils {

    /**
     * Restituisce l'fb bean con fbid indicato
     * @param device
     * @param fbid
     * @return
     */
    public static FunctionalBlockBean getFunctionalBlockBean(DeviceBean device,int fbid)
    {
        for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            if( fb.getFbid() == fbid )
            {
                return fb;
            }
        }
        // No match yields the object from newNull rather than a Java null.
        return FunctionalBlockBean.newNull();
    }

}
