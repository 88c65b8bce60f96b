/*
 * Builds a video-interphone function block with a single switch at address index*4 and instance
 * code 1.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;

public class FBVideoInterphone_2_0 extends FB {
    public FBVideoInterphone_2_0(byte index, String descrizione) {
        super(index);
        nome = getClass().getName() + descrizione;
        byte instanceCode = 1;
        addDataPoint(new DPTSwitch((byte) 1, (byte) (index * 4), instanceCode++));
        controllore = true;
    }

}
