/*
 * Builds an alarm function block marked as a controller, filling it with nine data points in a
 * fixed order that the block's set keeps for iteration.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVImarSAIStateRequest;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVImarSAIStateResponse;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAIActivation;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAIEvent_Activation;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAIEvent_Failure;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAIEvent_Intrusion;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAIEvent_Tamper;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSAIEvent_TechAlarm;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarSystemStatus;

/**
 * Version-1 alarm block (control unit profile 1.12), the older form of FBSAI_Parzializzazioni,
 * with nine points whose first argument and instance code both run from 1 to 9.
 */
public class FBSAI extends FB {
    public FBSAI(byte index, String descrizione) {
        super(index);
        nome = "FBSAI" + descrizione;
        // Post-increment hands 1 to the first point and 9 to the last; the counter ends at 10,
        // unused.
        byte instanceCode = 1;
        // All nine points get the same second argument, index * 4, cast to a byte: index 3 gives
        // 12 for each, while index 32 gives 128, which wraps to -128.
        addDataPoint(new DPTVimarSAIActivation((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVImarSAIStateResponse((byte) 2, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSystemStatus((byte) 3, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVImarSAIStateRequest((byte) 4, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAIEvent_Activation((byte) 5, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAIEvent_Intrusion((byte) 6, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAIEvent_TechAlarm((byte) 7, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAIEvent_Failure((byte) 8, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarSAIEvent_Tamper((byte) 9, (byte) (index * 4), instanceCode++));
        controllore = true;
    }

}
