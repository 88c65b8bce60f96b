/*
 * Holds an interface object's identifier, object index and display name as a mutable serializable
 * bean; each field starts at a placeholder (an undefined-instance constant, -1, a default name)
 * until its setter replaces it, and toString prints all three.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;
import java.math.BigInteger;

public class InterfaceObjectBean implements Serializable {

    private BigInteger m_id = Constants.UNDEFINED_INSTANCE_ID;
    private int m_oi = -1;
    private String m_name = "Default Interface Object Name";

    public BigInteger getId() {
        return m_id;
    }

    public void setId(BigInteger id) {
        this.m_id = id;
    }

    public int getOi() {
        return m_oi;
    }

    public void setOi(int oi) {
        this.m_oi = oi;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    @Override
    public String toString() {
        return "IOBean{" + " id=" + m_id + " oi=" + m_oi + " name=" + m_name + '}';
    }
}
