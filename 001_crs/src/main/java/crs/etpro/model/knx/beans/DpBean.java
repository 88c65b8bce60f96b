/*
 * Base datapoint bean holding an instance id, a datapoint id and a display name. Two beans are
 * equal when their classes, ids and dpids match; the name is ignored for both equality and
 * hashing.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;
import java.math.BigInteger;

public class DpBean implements Serializable {

    protected BigInteger m_id = Constants.UNDEFINED_INSTANCE_ID;
    protected String m_dpid = "Undefined DP id";
    protected String m_name = "Default Dp Name";

    public BigInteger getId() {
        return m_id;
    }

    public void setId(BigInteger id) {
        this.m_id = id;
    }

    public String getDpid() {
        return m_dpid;
    }

    public void setDpid(String dpid) {
        this.m_dpid = dpid;
    }

    /**
     * Requires exactly the same class, so a GroupDatapointBean is never equal to a plain DpBean
     * with the same ids. The id is dereferenced without a null check, so it must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DpBean other = (DpBean) obj;
        if (!this.m_id.equals(other.m_id)) {
            return false;
        }
        if ((this.m_dpid == null) ? (other.m_dpid != null) : !this.m_dpid.equals(other.m_dpid)) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same two fields that equals compares, so equal beans always share a hash
     * code.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 59 * hash + this.m_id.hashCode();
        hash = 59 * hash + (this.m_dpid != null ? this.m_dpid.hashCode() : 0);
        return hash;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

}
