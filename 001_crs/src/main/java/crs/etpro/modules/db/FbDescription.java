/*
 * Holds one function block's name and persistent id plus two maps from persistent id to DPT
 * description name. One map is for DPTs the configurator knows for this block and the other is
 * general. Name lookups scan map values, and LinkedHashMap keeps insertion order, so reverse
 * lookup by name returns the last inserted id. The constants hold prefixes and sentinels: 0 marks
 * an undefined FB description and -1 an undefined DPT.
 */
package crs.etpro.modules.db;

import java.util.LinkedHashMap;
import java.util.Map;

class FbDescription {
    static final int UNDEFINED_FB_PERSISTENT_DESCRIPTION_ID = 0;
    static final String UNDEFINED_FB_PERSISTENT_DESCRIPTION = "LabNullChannel";
    static final String PERSISTENT_FB_PREFIX = "Lab";
    static final String BEAN_DPT_PREFIX = "DPT";
    static final String BEAN_VIMAR_DPT_PREFIX = "DPTVimar";
    static final String PERSISTENT_KNX_DPT_PREFIX = "DPT_";
    static final String DEFAULT_PERSISTENT_VIMAR_DPT_PREFIX = "VIMAR_DPT_";
    static final String ALTERNATIVE_PERSISTENT_VIMAR_DPT_PREFIX = "DPT_Vimar";
    static final String UNDEFINED_DPT_PERSISTENT_DESCRIPTION  = "HANDLE_ME!";
    static final int UNDEFINED_DPT_PERSISTENT_DESCRIPTION_ID  = -1;


    int m_persistentFbDescrId = 0;
    String m_fbDescription;
    /**
     * Keyed by id, so re-adding an id replaces its name, while one name added under two ids keeps
     * both entries.
     */
    Map<Integer, String> m_configuratorKnownFbDptsDescription = new LinkedHashMap<Integer, String>();
    Map<Integer, String> m_dptsDescription = new LinkedHashMap<Integer, String>();

    FbDescription(String fbName, int persistentFbDescrId) {
        m_fbDescription = fbName;
        this.m_persistentFbDescrId = persistentFbDescrId;
    }

    void addConfiguratorKnownFbDptDescr(String dptDescr, int persistentConfiguratorKnownFbDptDescrId) {
        this.m_configuratorKnownFbDptsDescription.put(persistentConfiguratorKnownFbDptDescrId, dptDescr);
    }

    boolean hasConfiguratorKnownFbDptDescr(String dptName) {
        // Linear scan over the values, as no name-to-id index exists.
        return this.m_configuratorKnownFbDptsDescription.values().contains(dptName);
    }

    void addDptDescr(String dptDescr, int persistentDptDescrId) {
        this.m_dptsDescription.put(persistentDptDescrId, dptDescr);
    }

    boolean hasDptDescr(String dptName) {
        return this.m_dptsDescription.values().contains(dptName);
    }

    /**
     * Return the id of the dpt description with the given name
     * (the last matching one).
     * @param dptName the dpt description to look up
     * @return the id if the dpt description is defined, -1 otherwise.
     */
    int getDptDescrId(String dptName) {
        int persistentDptDescrId = UNDEFINED_DPT_PERSISTENT_DESCRIPTION_ID;
        // Without a match the loop is skipped and -1 is returned.
        if(hasDptDescr(dptName)) {
            // Keeps scanning after a hit so a later match overwrites: with entries 3 to "X" then 7
            // to "X", the result for "X" is 7.
            for (Map.Entry<Integer, String> persistentDptDescr : this.m_dptsDescription.entrySet()) {
                if(persistentDptDescr.getValue().equals(dptName)) {
                    persistentDptDescrId = persistentDptDescr.getKey();
                }
            }
        }
        return persistentDptDescrId;
    }
}
