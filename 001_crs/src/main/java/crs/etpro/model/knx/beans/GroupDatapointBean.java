/*
 * A datapoint bound to a group object through its group-object number, which defaults to -1.
 * Equality and hashing extend DpBean's id and dpid with that number.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class GroupDatapointBean extends DpBean implements Serializable {

    private int m_goNumber = -1;

    public GroupDatapointBean() {
        // Replaces DpBean's default name with a group-specific default.
        this.m_name = "Default GroupDp Name";
    }

    public int getGoNumber() {
        return m_goNumber;
    }

    public void setGoNumber(int goNumber) {
        this.m_goNumber = goNumber;
    }

    @Override
    public String toString() {
        return "group \"" + m_name + "\"(goNumber:" + getGoNumber() + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GroupDatapointBean other = (GroupDatapointBean) obj;
        // The cheap int check runs first; the id and dpid comparison is then delegated to DpBean.
        if (this.m_goNumber != other.m_goNumber) {
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the parent hash together with goNumber, so beans that differ only in goNumber
        // usually hash differently.
        int hash = 7 + 19 * super.hashCode();
        hash = 19 * hash + this.m_goNumber;
        return hash;
    }

}
