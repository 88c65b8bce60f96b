package crs.etpro.core.util.command;

/**
 * Adapted version of ICommand class with not override.
 *
 *
 */
public abstract class CommandAdapter implements ICommand {

    /**
     * Both restore and apply do nothing here, so a subclass only overrides the steps it actually
     * needs.
     */
    @Override
    public void restore() throws CommandException {
    }

    @Override
    public void apply() throws CommandException {
    }
}
