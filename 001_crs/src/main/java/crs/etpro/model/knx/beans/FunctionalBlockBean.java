/*
 * Functional-block bean with an instance id, a numeric fbid, a name and a free-text user
 * description. It sorts by fbid and offers a nullable placeholder through newNull.
 */
package crs.etpro.model.knx.beans;

import crs.utils.INullable;

import java.io.Serializable;
import java.math.BigInteger;

public class FunctionalBlockBean implements Comparable<FunctionalBlockBean>, INullable, Serializable {

    private BigInteger m_id = Constants.UNDEFINED_INSTANCE_ID;
    /**
     * Stays -1 until a real block id is set.
     */
    private int m_fbid = -1;
    private String m_name = "Default Functional Block Name";
    private String m_userDescription = "";

    public BigInteger getId() {
        return m_id;
    }

    public void setId(BigInteger id) {
        this.m_id = id;
    }

    public int getFbid() {
        return m_fbid;
    }

    public void setFbid(int fbid) {
        this.m_fbid = fbid;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getUserDescription() {
        return m_userDescription;
    }

    public void setUserDescription(String description) {
        this.m_userDescription = description;
    }

    /**
     * Sign of the fbid difference only: fbid 5 against 2 gives signum(3) = 1. Two blocks with the
     * same fbid compare as 0 even when their names differ.
     */
    public int compareTo(FunctionalBlockBean otherFb) {
        return Integer.signum(m_fbid - otherFb.m_fbid);
    }

    public boolean isNull() {
        return false;
    }

    /**
     * Supplies the placeholder instance that callers can check with isNull in place of a null
     * reference.
     */
    public static FunctionalBlockBean newNull() {
        return new NullableFunctionalBlockBean();
    }

    @Override
    public String toString() {
        return "FbBean{" + " id=" + m_id + " fbid=" + m_fbid + "name=" + m_name
                + "userDescription=" + m_userDescription + '}';
    }
}
