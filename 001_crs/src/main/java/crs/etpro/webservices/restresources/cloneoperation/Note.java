package crs.etpro.webservices.restresources.cloneoperation;

/**
 * A remark shown next to a device to clone; the type tells the page how to present it.
 */
public class Note {

    public static final String WARNING = "warning";

    private String type;
    private String message;

    /**
     * Private, so notes come only from the factories and the type is always one of the constants.
     */
    private Note(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public static Note warning(String message) {
        return new Note(WARNING, message);
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
