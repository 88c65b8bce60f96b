/*
 * Signals that a command class has no handler; the message is the class name followed by "is not
 * handled".
 */
package crs.etpro.cad.dataexchange.command;

public class UnsupportedCommandException extends CommandHandlingException {

    public UnsupportedCommandException(Class clazz) {
        super(clazz.getName() + " is not handled");
    }

    public UnsupportedCommandException(Class clazz, Exception ex) {
        super(clazz.getName() + " is not handled", ex);
    }

}
