/*
 * Builds a video-interphone function block with a switch and a door-opening datapoint at address
 * index*4, with instance codes 1 and 2.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarVideoInterphone_OpenDoor;

public class FBVideoInterphone_1_0 extends FB {
    public FBVideoInterphone_1_0(byte index, String descrizione) {
        super(index);
        // The name comes from the fully qualified class name plus descrizione, not from a short
        // literal.
        nome = getClass().getName() + descrizione;
        byte instanceCode = 1;
        addDataPoint(new DPTSwitch((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarVideoInterphone_OpenDoor((byte) 2, (byte) (index * 4), instanceCode++));
        controllore = true;
    }
}
