/*
 * Holds up to eight group indexes in priority order, slot 0 being priority 1, with a zero byte
 * marking an empty slot. It reads and writes a 32-character hex string in which each slot takes
 * four characters: two hex digits for the byte, then "00". Adding fills the first empty slot and
 * removing shifts later slots left, so filled slots stay packed at the front.
 */
package crs.etpro.modules.db;

import java.util.HashMap;
import java.util.Map;

class LoadManagerPriorityGrp {

    byte[] m_data = new byte[8];
    protected final int GRP_STRING_LENGTH = 32;

    public LoadManagerPriorityGrp() {
        for (byte b : m_data) {
            b = 0;
        }
    }

    public LoadManagerPriorityGrp(String grpString) {
        assert grpString.length() == GRP_STRING_LENGTH;

        for (int i = 0; i < m_data.length; i++) {
            // Only the first two characters of each four-character block are read; for
            // "0300050000..." slot 0 becomes 3 and slot 1 becomes 5.
            String s = grpString.substring(i * 4, i * 4 + 2);
            byte b = (byte) Integer.parseInt(s, 16);
            m_data[i] = b;
        }
    }

    public void addGroupIndex(int groupIndex) throws ArrayIndexOutOfBoundsException {
        int indexToModify = -1;
        for (int i = 0; i < m_data.length; i++) {
            byte b = m_data[i];
            if (b == 0) {
                indexToModify = i;
                break;
            }
        }
        if (indexToModify != -1) {
            m_data[indexToModify] = (byte) groupIndex;
        }
        else { // Priority grp field is full!
            // This exception is unchecked, so callers that catch only SQLException let it through.
            throw new ArrayIndexOutOfBoundsException("Load Manager grp field is full!");
        }    
    }

    public int getGroupIndexPosition(int groupIndex) {
        for (int i = 0; i < m_data.length; i++) {
            byte b = m_data[i];
            if (b == (byte) groupIndex) {
                return i;
            }
        }
        return -1;
    }
    
    public int getGroupIndexPriority(int groupIndex) {
        int pos = getGroupIndexPosition(groupIndex);
        // Turns the zero-based slot into a one-based priority and leaves -1 for not found.
        if ( pos != -1) pos++;
        return pos;
    }
    
    public boolean hasGroupIndex(int groupIndex) {
        return getGroupIndexPriority(groupIndex) != -1;
    }

    /**
     * Example: [3,5,7,0,...] with 5 removed becomes [3,7,0,...]; an index that is not present
     * leaves the data unchanged.
     */
    public void removeGroupIndex(int groupIndex) {
        if (hasGroupIndex(groupIndex)) {
            int pos = getGroupIndexPosition(groupIndex);
            byte[] temp = new byte[8];
            System.arraycopy(m_data, 0, temp, 0, 8);
            for (int i = pos; i < m_data.length - 1; i++) {
                m_data[i] = temp[i + 1];
            }
            m_data[m_data.length - 1] = 0;
        }
    }

    public String getGrpString() {
        String grpString = "";
        for (byte b : m_data) {
            grpString += String.format("%02X", b);
            grpString += "00";
        }
        return grpString;
    }
    
    /**
     * Keys are priorities 1 to 8, and every slot is included, so empty slots map to 0.
     */
    public Map<Integer, Integer> getGroupIndexPriorityMap() {
        Map<Integer, Integer> m = new HashMap<Integer, Integer>();
        for (int i=0; i<m_data.length;i++) {
            byte b = m_data[i];
            m.put(i+1, (int)b);
        }
        return m;
    }
}
