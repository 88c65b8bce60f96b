/*
 * Builds a thermostat function block with five datapoints at address index*4: a switch, then
 * report, forced-off, state-request and set datapoints, with instance codes 1 to 5.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaForcedOff;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaReport;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaSet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarClimaStateRequest;

public class FBConvimarTermostato extends FB {
    public FBConvimarTermostato (byte index, String descrizione) {
        super(index);
        nome = "FBConvimarTermostato" + descrizione;
        byte instanceCode = 1;
        addDataPoint(new DPTSwitch((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarClimaReport((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarClimaForcedOff((byte) 3, (byte) (index * 4), instanceCode++));
        // This passes 2 as its first argument, the same as the report and set datapoints, so only
        // instance codes 2, 4 and 5 tell those three apart.
        addDataPoint(new DPTVimarClimaStateRequest((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarClimaSet((byte) 2, (byte) (index * 4), instanceCode++));
        controllore = true;
    }
}
