/*
 * Builds a contact-interface function block with system-status, device-status and switch
 * datapoints at address index*4, with instance codes 1 to 3.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarDeviceStatus;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSystemStatus;

public class FBSAIInterfacciaContatti extends FB {
    public FBSAIInterfacciaContatti (byte index, String descrizione) {
        super(index);
        nome = "FBSAIInterfacciaContatti" + descrizione;
        byte instanceCode = 1;
        addDataPoint(new DPTVimarSystemStatus((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarDeviceStatus((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTSwitch((byte) 3, (byte) (index * 4), instanceCode++));
        // This assigns the field again after super(index) has already set it from the same
        // argument.
        this.index = index;
        controllore = true;
    }

}
