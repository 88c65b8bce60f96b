/*
 * Builds a fan-coil thermostat function block with five datapoints at address index*4, numbered
 * from instance code 2 onward.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaFanCoilWrap_Up;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaForcedOff;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaReportFanCoil;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaSetFanCoil;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaStateRequest;

public class FBConvimarTermostatoFanCoil extends FB {
    public FBConvimarTermostatoFanCoil(byte index, String descrizione) {
        super(index);
        nome = "FBConvimarTermostatoFanCoil" + descrizione;
        byte instanceCode = 1;
        // instance code 1 is left unused
        instanceCode++;
        // Because of the skip above, the report datapoint gets code 2, and the following
        // datapoints get codes 3 to 6, ending with the wrap-up datapoint.
        addDataPoint(new DPTVimarClimaReportFanCoil((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarClimaForcedOff((byte) 3, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarClimaStateRequest((byte) 4, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarClimaSetFanCoil((byte) 2, (byte) (index * 4), instanceCode++));
        // This passes 1 as its first argument even though it is created last; the first arguments,
        // in order, are 2, 3, 4, 2, 1.
        addDataPoint(new DPTVimarClimaFanCoilWrap_Up((byte) 1, (byte) (index * 4), instanceCode++));
        controllore = true;
    }
}
