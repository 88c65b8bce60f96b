/*
 * Answers whether an operation name belongs to one of two fixed groups: operations that deliver
 * partial results and operations whose results must not be cached. Both sets are filled once in
 * the static initializer. Each lookup first reduces the name to its last dot-separated segment and
 * then tests membership in the matching set, so a qualified name and its bare form give the same
 * answer.
 */
package crs.etpro.model.knx.asynchop;

import java.util.HashSet;
import java.util.Set;

public class AsyncOpHelper {

    static Set<String> s_partialResultOps;
    static Set<String> s_notToCacheResultsOps;

    
    static {
    
        s_partialResultOps = new HashSet<>();
        s_partialResultOps.add("configureIndex");
        s_partialResultOps.add("removeIndex");
        s_partialResultOps.add("removeFb");
        s_partialResultOps.add("configureSceneListeners");
        s_partialResultOps.add("removeSceneListeners");
        s_partialResultOps.add("removeAudioChannelFromAllReceivers");
        s_partialResultOps.add("recalculateReceiversMaster");


        s_notToCacheResultsOps = new HashSet<>();
        s_notToCacheResultsOps.add("diagnoseDevices");
        s_notToCacheResultsOps.add("diagnoseDevicesManuallyMode");
        s_notToCacheResultsOps.add("localizeDevices");
        s_notToCacheResultsOps.add("localizeDevicesManuallyMode");
        
        
    }


    public static boolean isPartialResultOp(String opName) {
        String simpleOpName = splitOpName(opName);
        return s_partialResultOps.contains(simpleOpName);
    }

    public static boolean isNotToCacheResultOp(String opName) {
        String simpleOpName = splitOpName(opName);
        return s_notToCacheResultsOps.contains(simpleOpName);
    }


    /**
     * Example: "a.b.removeFb" splits into ["a", "b", "removeFb"] and yields "removeFb", while a
     * name without dots is returned whole. Matching is case-sensitive, and a null name throws
     * NullPointerException from split.
     */
    private static String splitOpName(String opName) {
        String[] splitted = opName.split("\\.");
        return splitted[splitted.length-1];
    }
    
}
