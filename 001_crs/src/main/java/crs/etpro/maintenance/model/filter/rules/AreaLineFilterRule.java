package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.utils.tuple.Pair;

import java.util.Collection;

/**
 * Accept when the {@link IMaintenanceDevice#getAddress() maintenanceDevice Area
 * line number} is contained in the {@link #zones area/line list}.
 */
class AreaLineFilterRule implements IFilterRule {

    /**
     * Holds the collection that was passed in, not a copy, so later changes to that collection
     * change what is accepted.
     */
    protected Collection<Pair<Integer, Integer>> zones;

    protected AreaLineFilterRule(Collection<Pair<Integer, Integer>> zones) {
        this.zones = zones;
    }

    /**
     * Accept when the {@link #zones} contains
     * the {@link IMaintenanceDevice#getAddress() maintenanceDevice area line}.
     */
    @Override
    public boolean accept(IMaintenanceDevice maintenanceDevice) {
        Pair<Integer, Integer> devAreaLine = CoreUtils.getAreaLine(maintenanceDevice.getAddress());
        // Matching relies on the equals of Pair, so both area and line must be equal.
        return zones.contains(devAreaLine);
    }

}
