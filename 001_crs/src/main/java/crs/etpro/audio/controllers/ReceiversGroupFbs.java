package crs.etpro.audio.controllers;

import crs.etpro.model.knx.KnxDeviceKey;
import crs.utils.tuple.Pair;

import java.util.List;

/**
 * I dati di un gruppo di receiver FB; non è una "group address"
 */
class ReceiversGroupFbs{
    /**
     * Index and key identify the group; the list pairs each receiver device key with its FB index.
     */
    int m_groupIndex;
    int m_groupKey;
    List<Pair<KnxDeviceKey,Integer>> m_receiversFbs;

    ReceiversGroupFbs(int groupIndex, int groupKey,List<Pair<KnxDeviceKey,Integer>> receiversFbs) {
        super();
        m_groupIndex = groupIndex;
        m_groupKey = groupKey;
        m_receiversFbs = receiversFbs;
    }


}
