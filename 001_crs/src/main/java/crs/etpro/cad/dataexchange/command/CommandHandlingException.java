/*
 * Checked exception for failures while handling a command; the constructors take a message, a
 * message with a cause, or a cause alone.
 */
package crs.etpro.cad.dataexchange.command;

public class CommandHandlingException extends java.lang.Exception {

    public CommandHandlingException(String message) {
        super(message);
    }
    
    public CommandHandlingException(String message, Exception ex) {
        super(message, ex);
    }

    public CommandHandlingException(Exception ex) {
        super(ex);
    }
    
}
