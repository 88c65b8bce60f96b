package crs.etpro.core;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.utils.tuple.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, for each plant, a map of related configurators.
 */
public class ReletedConfigurator {

    /**
     * Created on first call to getInstance.
     */
    private static ReletedConfigurator m_reletedConfigurator;
    /**
     * Maps plant id to that plant's map from a pair of ints to an int.
     */
    private static Map<Integer, Map<Pair<Integer, Integer>, Integer>> m_reletedConfiguratorMap = null;

    private ReletedConfigurator() {
        m_reletedConfiguratorMap = new HashMap<Integer, Map<Pair<Integer, Integer>, Integer>>();//keyed by plant id
    }

    public static ReletedConfigurator getInstance() {
        if (m_reletedConfigurator == null) {
            m_reletedConfigurator = new ReletedConfigurator();
        }
        return m_reletedConfigurator;
    }

    /**
     * Get current plant's map
     *
     * @return current plant's reletedConfiguratorMap or null
     */
    public Map<Pair<Integer, Integer>, Integer> getCurrentPlantMap() {
        // A current plant is required; the result is null when no map was set for it.
        Impianto plant = CoreUtils.getCurrentPlant();
        return m_reletedConfiguratorMap.get(plant.getId());
    }

    /**
     * Associate to current plant the passed map
     *
     * @param map to associate
     */
    public void setCurrentPlantMap(Map<Pair<Integer, Integer>, Integer> map) {
        Impianto plant = CoreUtils.getCurrentPlant();
        m_reletedConfiguratorMap.remove(plant.getId());
        // The map is copied, so later changes to the caller's map do not affect the stored one.
        Map<Pair<Integer, Integer>, Integer> mapCopy = new HashMap<Pair<Integer, Integer>, Integer>(map);
        m_reletedConfiguratorMap.put(plant.getId(), mapCopy);
    }
}
