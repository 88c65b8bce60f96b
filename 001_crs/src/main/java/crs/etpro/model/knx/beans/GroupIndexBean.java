/*
 * Group-level index entry built on IndexBean. It only adds constructors that pass through to the
 * parent and a text form showing the index, controller address, application and functional-block
 * indexes.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class GroupIndexBean extends IndexBean implements Serializable {

    public GroupIndexBean() {
        super();
    }

    public GroupIndexBean(Address configuratorAddress, int groupIndexPart) {
        super(configuratorAddress, groupIndexPart);
    }

    @Override
    public String toString() {
        // Always prints the block count, as in " FBs [0]", and appends the list itself only when
        // it is non-empty.
        StringBuilder strBuf = new StringBuilder();
        strBuf.append(toSmartString());
        strBuf.append(" FBs [" + m_fbIndexes.size() + "]");
        if (m_fbIndexes.size() > 0) {
            strBuf.append(": " + m_fbIndexes);
        }
        return strBuf.toString();
    }

    @Override
    public String toSmartString() {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append("Group (index:[" + m_index + "]");
        strBuf.append(", controller:[" + configuratorAddress + "],");
        strBuf.append(" app: [" + m_application.toString() + "]);");
        return strBuf.toString();
    }
}
