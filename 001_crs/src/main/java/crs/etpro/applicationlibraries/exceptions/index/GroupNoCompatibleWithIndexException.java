package crs.etpro.applicationlibraries.exceptions.index;

import crs.etpro.applicationlibraries.exceptions.index.dataextractor.GroupNoCompatibleWithIndexExceptionDataExtractor;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This exception signals that a group is not compatible with an index. When it is generated from the exception
 * properties, the index, the channel and the compatible channel list are extracted from the detailed message.
 */
public class GroupNoCompatibleWithIndexException extends IndexException{
    /**
     * Parse failures in the extract methods are logged here at INFO and never thrown, so building
     * this exception can never fail on a badly formed message.
     */
    private static final Logger LOG = Logger.getLogger(GroupNoCompatibleWithIndexException.class.getName());

    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     * <p/>
     * <p> Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param msg   the detail message (which is saved for later retrieval
     *              by the {@link #getMessage()} method).
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public GroupNoCompatibleWithIndexException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructs a new exception with the specified cause and a detail
     * message of (cause==null ? null : cause.toString()) (which
     * typically contains the class and detail message of cause).
     * This constructor is useful for exceptions that are little more
     * than wrappers for other throwables.
     *
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public GroupNoCompatibleWithIndexException(Throwable cause) {
        super(cause);
    }

    /**
     * Needs for generate the detailed exception by using the exception properties.
     *
     * @param exceptionType    the type of the exception that must be generated.
     * @param detailedMessage  the detailed message to set to the generating exception.
     * @param causedByMessage  the caused by exception message to set to the generating exception.
     * @param wrappedException the wrapped exception to set to the generating exception.
     */
    public GroupNoCompatibleWithIndexException(String exceptionType, String detailedMessage, String causedByMessage, String wrappedException) {
        // The superclass must store the properties first; only after that does this constructor
        // parse the detailed message.
        super(exceptionType, detailedMessage, causedByMessage, wrappedException);
        // With a null message nothing is memorized, and the index, channel and list keep whatever
        // values the superclass gives them.
        if (detailedMessage != null) {
            // If parsing fails the index is memorized as -1, so -1 here means the index could not
            // be extracted.
            memorizePartedIndex(extractIndexFrom(detailedMessage));
            // A missing channel tag leaves this as null, either from the extractor or from a
            // failed parse.
            memorizeChannel(extractChannelFrom(detailedMessage));
            // The list is empty when its tags are missing, and null only when the extractor
            // throws.
            memorizeCompatibleChannelList(extractCompatibleChannelListFrom(detailedMessage));
        }
    }

    /**
     * Constructs this exception with the
     * specified detail message.
     *
     * @param s the detail message.
     */
    public GroupNoCompatibleWithIndexException(String s) {
        super(s);
    }

    /**
     * Constructs a new exception with {@code null} as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public GroupNoCompatibleWithIndexException() {
    }


    //extracts the required data from the detailed message (stored inside the wrapped error message of the
    // ApplicationLibrariesException).

    /**
     * Extract the channel name from the detailed message
     *
     * @param detailedMessage the detailed message
     * @return channel name.
     */
    private String extractChannelFrom(String detailedMessage) {
        try {
            // A new extractor is created on every call; it keeps no state between calls.
            return new GroupNoCompatibleWithIndexExceptionDataExtractor().extractChannelFrom(detailedMessage);
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception during extract channel from: "+ detailedMessage, e);
            return null;
        }
    }

    /**
     * Extracts the list of the channel name from the detail message list.
     *
     * @param detailedMessage the detail message.
     * @return the list of the channel name to the detail message.
     */
    private List<String> extractCompatibleChannelListFrom(String detailedMessage) {
        try {
            // If the tags are missing this returns an empty list, not null.
            return new GroupNoCompatibleWithIndexExceptionDataExtractor().extractCompatibleChannelListFrom(detailedMessage);
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception during extract compatible channel list from: "+ detailedMessage, e);
            return null;
        }
    }

    /**
     * Extracts the index value from the detail message.
     *
     * @param detailedMessage the detail message.
     * @return the index from detail message, -1 if it cannot be extracted.
     */
    private int extractIndexFrom(String detailedMessage) {
        try {
            // The index text is the part between "and the index is (" and the next comma. It is
            // null when either tag is missing.
            String index = new GroupNoCompatibleWithIndexExceptionDataExtractor().extractIndexFrom(detailedMessage);
            // decode reads hex and octal prefixes, so "0x1A" gives 26 and "010" gives 8. A null or
            // non-numeric value throws, which falls through to -1.
            return Integer.decode(index);
        } catch (Exception e) {
            // The log text refers to the channel list although this method parses the index; keep
            // that in mind when searching the logs.
            LOG.log(Level.INFO, "Exception during extract compatible channel list from: "+ detailedMessage, e);
            return -1;
        }
    }
}
