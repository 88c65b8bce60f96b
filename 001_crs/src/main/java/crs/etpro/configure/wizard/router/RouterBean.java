/*
 * Mutable state of a router wizard, one instance per RouterWizard, shared by its pages through
 * getRouterBean. Pages fill it step by step. RemoveOperationPage reads the device bean here,
 * including from its background worker, and caches the functional-block map here. Setters store
 * the references they receive as they are, and clear returns every field to its constructed
 * default.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

class RouterBean {

    private Setup m_setup = null;
    private CatalogItem m_router = null;
    /**
     * A value of -1 in area and line means none was set; setAreaLine always sets both together,
     * and clear restores -1.
     */
    private int m_area = -1;
    private int m_line = -1;
    private DeviceBean m_deviceBean = null;
    private Topologic m_topologic = null;
    /**
     * The four group collections are set only together, by setOpenCloseGroups, and stay null until
     * then.
     */
    private Set<GroupDescription> m_openGroupIndexes = null;
    private SortedSet<Integer> m_openGroupAddresses = null;
    private Set<GroupDescription> m_closeGroupIndexes = null;
    private SortedSet<Integer> m_closeGroupAddresses = null;
    /**
     * Null until loaded. RemoveOperationPage fills it from DbUtils.getFunctionalBlock when it
     * finds it null, so clearing it forces a reload on the next removal.
     */
    private Map<Integer, List<Pair<Integer, Integer>>> m_fbMap = null;

    /**
     * Package-private, so only code in this package can create instances.
     */
    RouterBean() {
    }

    public Setup getCentral() {
        return m_setup;
    }

    public void setCentral(Setup setup) {
        this.m_setup = setup;
    }

    public CatalogItem getRouterType() {
        return m_router;
    }

    public void setRouterType(CatalogItem router) {
        this.m_router = router;
    }

    public int getArea() {
        return m_area;
    }

    public int getLine() {
        return m_line;
    }

    public void setAreaLine(int area, int line) {
        m_area = area;
        m_line = line;
    }

    public void setDeviceBean(DeviceBean db) {
        this.m_deviceBean = db;
    }

    public DeviceBean getDeviceBean() {
        return this.m_deviceBean;
    }

    public void setTopologic(Topologic topologic) {
        this.m_topologic = topologic;
    }

    public Topologic getTopologic() {
        return m_topologic;
    }

    public Set<GroupDescription> getOpenGroupIndexes() {
        return m_openGroupIndexes;
    }

    public SortedSet<Integer> getOpenGroupAddresses() {
        return m_openGroupAddresses;
    }

    public Set<GroupDescription> getCloseGroupIndexes() {
        return m_closeGroupIndexes;
    }

    public SortedSet<Integer> getCloseGroupAddresses() {
        return m_closeGroupAddresses;
    }

    /**
     * The parameters carry field-like names, but they are the new values assigned to the fields.
     */
    public void setOpenCloseGroups(Set<GroupDescription> m_openGroupIndexes,
            SortedSet<Integer> m_openGroupAddresses, Set<GroupDescription> m_closeGroupIndexes,
            SortedSet<Integer> m_closeGroupAddresses) {
        this.m_openGroupIndexes = m_openGroupIndexes;
        this.m_openGroupAddresses = m_openGroupAddresses;
        this.m_closeGroupIndexes = m_closeGroupIndexes;
        this.m_closeGroupAddresses = m_closeGroupAddresses;
    }

    public Map<Integer, List<Pair<Integer, Integer>>> getFunctionalBlockMap() {
        return m_fbMap;
    }

    public void setFunctionalBlockMap(Map<Integer, List<Pair<Integer, Integer>>> fbMap) {
        m_fbMap = fbMap;
    }

    /**
     * Resets to the same values the field initializers give, so a cleared bean matches a fresh
     * one.
     */
    public void clear() {
        this.m_setup = null;
        this.m_router = null;
        this.m_area = -1;
        this.m_line = -1;
        this.m_deviceBean = null;
        this.m_topologic = null;
        this.m_openGroupIndexes = null;
        this.m_openGroupAddresses = null;
        this.m_closeGroupIndexes = null;
        this.m_closeGroupAddresses = null;
        this.m_fbMap = null;
    }
    
}
