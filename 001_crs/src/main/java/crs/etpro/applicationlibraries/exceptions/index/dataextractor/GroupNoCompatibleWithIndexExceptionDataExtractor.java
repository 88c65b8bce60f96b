package crs.etpro.applicationlibraries.exceptions.index.dataextractor;

import java.util.Arrays;
import java.util.List;

/**
 * This class is responsible to extract the data from the detailed message set to the exception called
 * {@link crs.etpro.applicationlibraries.exceptions.index.GroupNoCompatibleWithIndexException}.
 */
public class GroupNoCompatibleWithIndexExceptionDataExtractor {
    /**
     * Extract the channel name stored into the detailed message of the
     * {@link crs.etpro.applicationlibraries.exceptions.index.GroupNoCompatibleWithIndexException}.<br>
     *
     * @param detailedMessage the message of the exception.
     * @return the channel name extracted from detailed message, null if the channel is not found.
     */
    public String extractChannelFrom(String detailedMessage) {
        // The value runs from after this tag up to the next "']". For example, "The channels for
        // the group ['A'] ..." gives "A".
        final String START_TAG = "The channels for the group ['";
        final String STOP_TAG = "']";
        return extractData(detailedMessage, START_TAG, STOP_TAG);
    }


    /**
     * Extracts the compatible channel list that is stored inside the
     * {@link crs.etpro.applicationlibraries.exceptions.index.GroupNoCompatibleWithIndexException}.
     *
     * @param detailedMessage the detailed message from which the list must be extracted.
     * @return the compatible channel list or an empty list if the list is not found.
     */
    public List<String> extractCompatibleChannelListFrom(String detailedMessage) {
        // The list runs from after this tag up to the first "]". A channel name that contains "]"
        // would cut the list short.
        final String START_TAG = "are not compatible with the channels for the index [";
        final String STOP_TAG = "]";
        final String SEPARATOR_TAG = ",";
        // Quotes and spaces are removed before splitting, so "'A', 'B'" becomes ["A","B"]. This
        // also removes spaces inside channel names.
        final char[] UNUSED_CHARS = {'\'', ' '};
        String listAsString = extractData(detailedMessage, START_TAG, STOP_TAG);
        return splitList(listAsString, SEPARATOR_TAG, UNUSED_CHARS);
    }

    /**
     * Extract the index stored inside the detailed message.
     *
     * @param detailedMessage the message from which must be extracted the index id.
     * @return the index id or null if it is not found.
     */
    public String extractIndexFrom(String detailedMessage) {
        // The value stops at the first comma after "(", so "(5, x)" gives "5".
        final String START_TAG = "and the index is (";
        final String STOP_TAG = ",";
        return extractData(detailedMessage, START_TAG, STOP_TAG);
    }

    /**
     * This method split, by using the separator tag, the concatenated input list.
     *
     * @param concatenatedList   the list to split in string.
     * @param SEPARATOR_TAG      the separator tag.
     * @param unusedChar the unused chars.
     * @return the list of the strings contained to the input string.
     */
    private List<String> splitList(String concatenatedList, String SEPARATOR_TAG, char... unusedChar) {
        if (concatenatedList == null) {
            // The list returned here is fixed-size, so callers cannot add to it.
            return Arrays.asList();
        }
        String workList = replaceAllChars(concatenatedList, unusedChar);
        // If everything is stripped away, the result is an empty list rather than [""]. split
        // takes a regex, and "," has no special meaning there.
        return (!workList.isEmpty()) ? Arrays.asList(workList.split(SEPARATOR_TAG))
                : Arrays.<String>asList(); //NOSONAR isEmpty on string doesn't consider null like null pointer exception because first check
        // doesn't allow this situation.
    }

    /**
     * This method removes from the input list all the specified unused char.
     *
     * @param concatenatedList the list to clean up.
     * @param unusedChar       the char that must be removed.
     * @return the cleaned up list.
     */
    private String replaceAllChars(String concatenatedList, char[] unusedChar) {
        String workList = concatenatedList;
        for (char unused : unusedChar) {
            // replaceAll treats its first argument as a regex; the quote and the space are plain
            // characters there, but a regex metacharacter passed as an unused char would not be
            // matched literally.
            workList = workList.replaceAll("" + unused, "");
        }
        return workList;
    }

    /**
     * Extracts data from the detailed message.
     *
     * @param detailedMessage the message.
     * @param START_TAG       the start tag.
     * @param STOP_TAG        the stop tag.
     * @return the data or null if a tag is not found.
     */
    private String extractData(String detailedMessage, String START_TAG, String STOP_TAG) {
        // The search always starts at 0, so the first occurrence of the start tag wins.
        int startDataIndex = startDataIndex(detailedMessage, 0, START_TAG);
        if (startDataIndex < 0) {
            return null;
        }
        // The stop tag is searched for only after the start of the data, so a stop tag earlier in
        // the message is ignored.
        int endDataIndex = stopDataIndex(detailedMessage, startDataIndex, STOP_TAG);
        if (endDataIndex < 0) {
            return null;
        }

        // If the stop tag comes right after the start tag, this returns an empty string rather
        // than null.
        return detailedMessage.substring(startDataIndex, endDataIndex);
    }

    /**
     * Calculates the index in the detailed message which the data value stops.
     *
     * @param detailedMessage the detailed message.
     * @param fromIndex       the from index in detailed message.
     * @param STOP_TAG        the stop tag.
     * @return the index in detailed message which the data value stops or -1 if the tag is not found.
     */
    private int stopDataIndex(String detailedMessage, int fromIndex, String STOP_TAG) {
        // A null message throws a NullPointerException here; the callers in
        // GroupNoCompatibleWithIndexException catch it.
        int tagIndex = detailedMessage.indexOf(STOP_TAG, fromIndex);
        if (tagIndex >= 0) {
            return tagIndex;
        }
        return -1;
    }

    /**
     * Calculates the index in the detailed message which the data value starts.
     *
     * @param detailedMessage the detailed message.
     * @param fromIndex       the from index in detailed message.
     * @param START_TAG       the start tag.
     * @return the index in detailed message which the data value starts or -1 if the tag is not found.
     */
    private int startDataIndex(String detailedMessage, int fromIndex, String START_TAG) {
        int tagIndex = detailedMessage.indexOf(START_TAG, fromIndex);
        if (tagIndex >= 0) {
            // The position just past the tag is returned, so the tag text itself is left out of
            // the data.
            return tagIndex + START_TAG.length();
        }
        return -1;
    }
}
