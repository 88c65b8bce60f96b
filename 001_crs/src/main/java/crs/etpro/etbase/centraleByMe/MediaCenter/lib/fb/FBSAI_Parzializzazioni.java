/*
 * Builds a partition function block with nine datapoints, all at address index*4: activation,
 * state response, system status, state request, and then five event datapoints.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVImarSAI2StateRequest;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVImarSAI2StateResponse;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAI2Activation;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAI2Event_Activation;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAI2Event_Failure;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAI2Event_Intrusion;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAI2Event_Tamper;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAI2Event_TechAlarm;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSystemStatus;

public class FBSAI_Parzializzazioni extends FB {
    public FBSAI_Parzializzazioni(byte index, String descrizione) {
        super(index);
        nome = "FBSAI_Parzializzazioni" + descrizione;
        byte instanceCode = 1;
        // The first argument runs from 1 to 9 in step with the post-incremented instanceCode, so
        // each datapoint's two numbers match. Inserting one in the middle shifts the instance
        // codes of every datapoint after it.
        addDataPoint(new DPTVimarSAI2Activation((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVImarSAI2StateResponse((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSystemStatus((byte) 3, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVImarSAI2StateRequest((byte) 4, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAI2Event_Activation((byte) 5, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAI2Event_Intrusion((byte) 6, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAI2Event_TechAlarm((byte) 7, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAI2Event_Failure((byte) 8, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAI2Event_Tamper((byte) 9, (byte) (index * 4), instanceCode++));
        controllore = true;
    }

}
