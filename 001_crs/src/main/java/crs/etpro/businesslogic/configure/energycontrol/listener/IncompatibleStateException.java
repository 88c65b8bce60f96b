package crs.etpro.businesslogic.configure.energycontrol.listener;

/**
 * An Exception for the {@link ListenerPiceOfRapport} during progress update.
 */
public class IncompatibleStateException extends Exception {

    /**
     * The simple Constructor for the Exception using the message.
     *
     * @param message The detail message.
     */
    public IncompatibleStateException(String message) {
        // Thrown when an ended piece is completed or cancelled again.
        super(message);
    }
}
