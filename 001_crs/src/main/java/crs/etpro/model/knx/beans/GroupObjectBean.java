/*
 * Group-object bean with an id, a group-object number (default -1), a name and a list of integer
 * group ids. Its toString prints the groups inline, separated by commas.
 */
package crs.etpro.model.knx.beans;

import crs.utils.INullable;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class GroupObjectBean implements INullable, Serializable {

    private BigInteger m_id = Constants.UNDEFINED_INSTANCE_ID;
    private int m_goNumber = -1;
    private String m_name = "Default Group Object Name";
    /**
     * Duplicates are kept, because addGroup appends without checking.
     */
    private List<Integer> m_groups = new ArrayList<Integer>();

    public BigInteger getId() {
        return m_id;
    }

    public void setId(BigInteger id) {
        this.m_id = id;
    }

    public int getGoNumber() {
        return m_goNumber;
    }

    public void setGoNumber(int goNumber) {
        this.m_goNumber = goNumber;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    /**
     * Returns the live list, so changes through it alter this object.
     */
    public List<Integer> getGroups() {
        return m_groups;
    }

    public void addGroup(int group) {
        m_groups.add(group);
    }

    public boolean isNull() {
        return false;
    }

    public static GroupObjectBean newNull() {
        return new NullableGroupObjectBean();
    }

    @Override
    public String toString() {
        return "GoBean{" + " id=" + m_id + " goNumber=" + m_goNumber + " name=" + m_name
                + " groups=" + printGroupsInLine(m_groups) + '}';
    }

    /**
     * Appends ", " after every id and then removes the trailing two characters. For example,
     * groups 1 and 4 first give "1, 4, " and then "1, 4".
     */
    private String printGroupsInLine(List<Integer> groups) {
        StringBuilder builder = new StringBuilder();
        for (Integer groupsId : groups) {
            builder.append(groupsId);
            builder.append(", ");
        }
        // Skipped for an empty list, which returns "", since deleting two characters from an empty
        // builder would throw.
        if (builder.length() != 0) {
            // remove last ", ";
            int length = builder.length();
            builder.delete(length - 2, length);
        }
        return builder.toString();
    }
}
