/*
 * Holds a diagnosis map from Integer keys to two DeviceBeans and a DiagnosisType, and
 * BusinessLogicImpl publishes it in its lookup.
 */
package crs.etpro.core.model;

import crs.etpro.core.util.DiagnosisType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Triple;

import java.util.HashMap;
import java.util.Map;

public class DiagnosisResult {

    /**
     * Each instance holds its own map: setting a map changes only what that instance returns.
     */
    private Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> m_diagnosisResultMap = null;

    public DiagnosisResult() {
        m_diagnosisResultMap = new HashMap<>();
    }

    public Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> getCurrentPlantMap() {
        return m_diagnosisResultMap;
    }

    public void setCurrentPlantMap(Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> map) {
        // The setter copies the map, so later changes to the caller's map do not reach this
        // result; the getter, however, returns the stored map itself.
        Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> mapCopy = new HashMap<>(map);
        m_diagnosisResultMap = mapCopy;
    }
}
