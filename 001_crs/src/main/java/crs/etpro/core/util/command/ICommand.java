package crs.etpro.core.util.command;

/**
 * An undoable unit of work: execute does the change, restore undoes it and apply makes it
 * permanent once every command of a macro went well.
 */
public interface ICommand {

    /**
     * Every step reports failure as CommandException. WizardUtil.executeAll notifies the user of
     * its cause, when it has one.
     */
    void execute() throws CommandException;

    void restore() throws CommandException;

    void apply() throws CommandException;

    /**
     * Failure of a command step.
     */
    public static class CommandException extends Exception {

        public CommandException() {
            super();
        }

        public CommandException(String message) {
            super(message);
        }

        public CommandException(Throwable cause) {
            super(cause);
        }

        public CommandException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
