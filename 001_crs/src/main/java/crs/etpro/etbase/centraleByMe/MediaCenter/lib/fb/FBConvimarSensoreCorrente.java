/*
 * Builds a current-sensor function block with two load-manager datapoints at address index*2,
 * unlike the index*4 used by its sibling blocks.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarLoadManagerForced;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarLoadManagerOnOff;

public class FBConvimarSensoreCorrente extends FB {
    public FBConvimarSensoreCorrente (byte index, String descrizione) {
       super(index);
       nome = "FBConvimarSensoreCorrente" + descrizione;
       byte instanceCode = 1;
       // With index 5, both datapoints get address 10, with instance codes 1 and 2.
       addDataPoint(new DPTVimarLoadManagerForced((byte) 1, (byte) (index * 2), instanceCode++));
       addDataPoint(new DPTVimarLoadManagerOnOff((byte) 2, (byte) (index * 2), instanceCode++));
       // This assigns the field again after super(index) has already received the same value.
       this.index = index;
       controllore = true;
   }

}
