/*
 * Extends the datapoint bean with an object index and a pid string, and bases equality on both
 * plus whatever the parent's equals checks.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class PropertyDatapointBean extends DpBean implements Serializable {
    private int m_oi = -1;
    private String m_pid = "-1";

    public PropertyDatapointBean() {
        m_name = "Default PropertyDp Name";
    }

    public int getOi() {
        return m_oi;
    }

    public void setOi(int oi) {
        this.m_oi = oi;
    }

    public String getPid() {
        return m_pid;
    }

    public void setPid(String pid) {
        this.m_pid = pid;
    }

    @Override
    public String toString() {
        return "property (oi:"+getOi()+", pid:"+getPid()+")";
    }

    /**
     * Requires the exact same runtime class, equal oi and equal pid (two null pids count as equal)
     * before deferring to the parent's equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PropertyDatapointBean other = (PropertyDatapointBean) obj;
        if (this.m_oi != other.m_oi) {
            return false;
        }
        if ((this.m_pid == null) ? (other.m_pid != null) : !this.m_pid.equals(other.m_pid)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * Mixes the parent hash with oi and pid using multiplier 29, so every field compared in equals
     * also feeds the hash.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = hash + 29 * super.hashCode();
        hash = 29 * hash + this.m_oi;
        hash = 29 * hash + (this.m_pid != null ? this.m_pid.hashCode() : 0);
        return hash;
    }



}
