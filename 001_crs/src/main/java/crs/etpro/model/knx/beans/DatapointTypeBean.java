/*
 * Describes one datapoint type, at device level or inside a functional block, with an id,
 * identifiers, a role, a name, a priority and a string-keyed value map; every field starts from an
 * undefined constant. A copy constructor duplicates another bean, toString gives a sorted,
 * readable dump, and equals and hashCode treat beans as values. newNull supplies a
 * NullableDatapointTypeBean placeholder.
 */
package crs.etpro.model.knx.beans;

import crs.utils.INullable;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class DatapointTypeBean implements Serializable, INullable {
    
    public DatapointTypeBean() {
        // EMPTY
    }
    
    /**
     * Copies every field through the setters; the map goes into a new HashMap, so its entries can
     * change independently, though the value objects are shared. A null argument or a null map
     * throws NullPointerException.
     */
    public DatapointTypeBean(DatapointTypeBean dpt) {
        setId(dpt.getId());
        setDpid(dpt.getDpid());
        setDptid(dpt.getDptid());
        setFbid(dpt.getFbid());
        setName(dpt.getName());
        setRole(dpt.getRole());
        setPriority(dpt.getPriority());
        setValue(new HashMap<>(dpt.getValue()));
    }

    /**
     * New beans default to the PRIVATE role.
     */
    public enum DatapointRole {

        PRIVATE, COMMAND_INPUT, COMMAND_OUTPUT, PARAMETER
    };
    private BigInteger m_id = Constants.UNDEFINED_INSTANCE_ID;
    private String m_dpid = Constants.UNDEFINED_DP_ID;
    private DatapointRole m_role = DatapointRole.PRIVATE;
    private String m_dptid = Constants.UNDEFINED_DPT_ID;
    private String m_name = Constants.UNDEFINED_DPT_NAME;
    /**
     * Kept by reference: getValue hands out the live map and setValue stores the caller's map
     * without copying it.
     */
    private Map<String, Object> m_value = new HashMap<>();
    private int m_fbid = Constants.UNDEFINED_FB_ID;
    private int m_priority = Constants.UNDEFINED_PRIORITY;

    public int getPriority() {
        return m_priority;
    }

    public void setPriority(int priority) {
        this.m_priority = priority;
    }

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

    public DatapointRole getRole() {
        return m_role;
    }

    public void setRole(DatapointRole role) {
        this.m_role = role;
    }

    public String getDptid() {
        return m_dptid;
    }

    public void setDptid(String dptid) {
        this.m_dptid = dptid;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public Map<String, Object> getValue() {
        return m_value;
    }

    public void setValue(Map<String, Object> value) {
        this.m_value = value;
    }

    public int getFbid() {
        return m_fbid;
    }

    public void setFbid(int fbid) {
        this.m_fbid = fbid;
    }

    @Override
    public String toString() {
        StringBuilder strBuf = new StringBuilder();
        // An fbid of -1 marks a device-level datapoint type; any other id prints its block, e.g.
        // "FB [3] DPT: ".
        if (m_fbid == Constants.UNDEFINED_FB_ID) {
            strBuf.append("Device DPT: ");
        } else {
            strBuf.append("FB [" + m_fbid + "] DPT: ");
        }
        // Copying into a TreeMap sorts the values by key, so two beans with the same entries print
        // identically whatever the HashMap order.
        SortedMap<String, Object> sortedValueMap = new TreeMap<>(m_value);
        strBuf.append("name \"" + m_name + "\"; dpid \"" + m_dpid + "\"; values: " + sortedValueMap.toString());
        strBuf.append("priority: \"" + m_priority + "\"");
        
        return strBuf.toString();
    }

    /**
     * Any argument that is not a DatapointTypeBean, null included, returns false.
     */
    @Override
    public boolean equals(Object obj) {
        // Priority is not compared, so beans that differ only in priority are equal.
        boolean result = false;
        
        if (obj instanceof DatapointTypeBean) {
            final DatapointTypeBean otherDpt = (DatapointTypeBean) obj;
            result = m_id.equals(otherDpt.m_id)
                    && m_fbid == otherDpt.m_fbid
                    && m_dpid.equals(otherDpt.m_dpid)
                    && m_dptid.equals(otherDpt.m_dptid)
                    && m_name.equals(otherDpt.m_name)
                    && m_role.equals(otherDpt.m_role)
                    && m_value.equals(otherDpt.m_value);
        } else {
            result = false;
        }
        
        return result;
    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields that equals compares, leaving out the value map and
        // priority, so equal beans still hash alike.
        int hash = 7;
        hash = 61 * hash + this.m_id.hashCode();
        hash = 61 * hash + (this.m_dpid != null ? this.m_dpid.hashCode() : 0);
        hash = 61 * hash + (this.m_role != null ? this.m_role.hashCode() : 0);
        hash = 61 * hash + (this.m_dptid != null ? this.m_dptid.hashCode() : 0);
        hash = 61 * hash + (this.m_name != null ? this.m_name.hashCode() : 0);
        hash = 61 * hash + this.m_fbid;
        return hash;
    }

    // NULLABLE
    public static DatapointTypeBean newNull() {
        return new NullableDatapointTypeBean();
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
