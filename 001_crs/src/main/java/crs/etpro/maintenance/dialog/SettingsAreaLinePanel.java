/*
 * Supplies filter settings for area/line filtering only: getFilterPanel builds a new
 * AreaLinePanel, getFilter reads its entries, the type is always AREA_LINE and no address filter
 * is given.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.maintenance.components.AreaLinePanel;
import crs.utils.tuple.Pair;

import java.util.Map;

import javax.swing.JPanel;

public class SettingsAreaLinePanel  extends AbstractSettingsPanel {

    private AreaLinePanel m_filter;

    public SettingsAreaLinePanel(AbstractResultModelPanel resultPanel) {
        super(resultPanel);
    }

    private void initComponents() {
    }

    @Override
    public Map<Pair<Integer, Integer>, Integer> getFilter() {
        // Needs getFilterPanel to have run first, because m_filter is only assigned there.
        return this.m_filter.getFilters();
    }

    @Override
    public MaintenanceGlobalUtils.FilterTypes getFilterType() {
        return MaintenanceGlobalUtils.FilterTypes.AREA_LINE;
    }

    @Override
    public JPanel getFilterPanel() {
        this.m_filter = new AreaLinePanel(false);
        return this.m_filter;
    }

    @Override
    public Integer getAddressFilter() {
        return null;
    }
}
