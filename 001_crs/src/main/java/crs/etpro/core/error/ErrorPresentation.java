/*
 * Holds an immutable error message with its numeric code, plus a shortened form of the message
 * made by MessageReducer.
 */
package crs.etpro.core.error;

import crs.etpro.core.util.string.MessageReducer;

public class ErrorPresentation {

    public final String message;
    public final String reducedMessage;
    public final int code;

    private ErrorPresentation(String shortMsg, String longMsg, int code) {
        this.message = longMsg;
        this.reducedMessage = shortMsg;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getReducedMessage() {
        return reducedMessage;
    }

    public ErrorPresentation(String msg, int code) {
        // The reduced form is computed once here. A null message gives a null reduced message
        // without calling MessageReducer.
        this(reduceDescription(msg), msg, code);
    }

    private static String reduceDescription(String message) {
        if (message == null) {
            return null;
        }
        return MessageReducer.reduceDescription(message);
    }
}
