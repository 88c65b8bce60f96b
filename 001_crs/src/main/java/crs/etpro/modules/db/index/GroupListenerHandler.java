/*
 * Encodes group listener membership as a string of two-character codes: "01" marks a present group
 * index, "00" an absent one. The pair at 0-based position k stands for group index k+1. Parsing
 * always yields a 512-slot array padded with "00", and the builders concatenate slots back into a
 * string.
 */
package crs.etpro.modules.db.index;

import java.util.ArrayList;
import java.util.List;

public class GroupListenerHandler {

    private final static int MAX_GROUPS_INDEX = 256;
    private static final String NOT_PRESENT = "00";
    private static final String PRESENT = "01";

    /**
     * Only pairs exactly equal to "01" count. For example "000100" gives [2].
     */
    public List<Integer> extractGroupListenersFrom(String data) {
        List<Integer> result = new ArrayList<>();
        String[] groupIndex = extractGroupIndexFrom(data);
        for (int j = 0; j < groupIndex.length; j++) {
            String string = groupIndex[j];
            if (PRESENT.equals(string)) {
                result.add(j + 1);
            }
        }
        return result;
    }

    public String buildNewData() {
        // Parsing "" yields 512 "00" slots, so new data is 1024 characters long.
        String[] listListeners = extractGroupIndexFrom("");
        return buildDataFrom(listListeners);
    }

    public String buildDataFrom(String[] groupIndex) {
        String result;
        result = "";

        for (int i = 0; i < (groupIndex.length); i++) {
            // Null slots are written as "00"; other values are copied verbatim, with no check that
            // they are two characters long.
            if (groupIndex[i] == null) {
                result = result + NOT_PRESENT;
            } else {
                result = result + groupIndex[i];
            }
        }
        return result;
    }

    public String buildDataFrom(List<Integer> groupIndexes) {
        StringBuilder data = new StringBuilder(512);
        // Always writes 256 pairs (512 characters); indexes outside 1..256 in the list are
        // silently dropped.
        for (int index = 1; index <= MAX_GROUPS_INDEX; index++) {
            data.append(indexStringState(groupIndexes, index));
        }
        return data.toString();
    }

    private String indexStringState(List<Integer> groupIndexes, int index) {
        return groupIndexes.contains(index) ? PRESENT : NOT_PRESENT;
    }

    public String updateGroupIndexState(String data, int groupIndex, String newValue) {
        String[] listListeners = extractGroupIndexFrom(data);
        // groupIndex is 1-based, from 1 to 512; 0 or larger values throw
        // ArrayIndexOutOfBoundsException.
        listListeners[groupIndex - 1] = newValue;
        return buildDataFrom(listListeners);
    }

    private String[] extractGroupIndexFrom(String data) {
        String[] result = new String[512];
        for (int i = 0; i < 512; i++) {
            int offset = i * 2;
            String hex = NOT_PRESENT;
            // Missing or incomplete trailing pairs become "00", and a null string gives all "00".
            if (data != null && data.length() >= offset + 2) {
                hex = data.substring(offset, offset + 2);
            }
            result[i] = hex;
        }
        return result;
    }
}
