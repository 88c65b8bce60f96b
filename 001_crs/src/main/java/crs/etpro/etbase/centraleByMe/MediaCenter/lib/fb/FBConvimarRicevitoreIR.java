/*
 * Builds a receiver function block whose switch, dimming and scene datapoints share address
 * index*4, with instance codes 1 to 3 in that order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTControlDimming;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;

public class FBConvimarRicevitoreIR extends FB {
    public FBConvimarRicevitoreIR(byte index, String descrizione) {
        super(index);
        nome = "FBConvimarRicevitoreIR" + descrizione;
        byte instanceCode = 1;
        // The byte cast wraps once index*4 exceeds 127; for example, index 32 yields -128.
        addDataPoint(new DPTSwitch((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTControlDimming((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarScene((byte) 4, (byte) (index * 4), instanceCode++));
        controllore = true;
    }
}
