package crs.etpro.cad.dataexchange.command;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

/**
 * Class that checks in handle() method if received generic object representing
 * type of the handler. Object is than forwarded to generic methods overridden
 * from this class.
 * 
 */
public abstract class TypeSafeHandler<T extends BaseCommand> implements CommandHandler {

    /**
     * Generics are erased, so the cast to T checks nothing at run time. The real type check
     * happens when the subclass's handleSafe(T) is entered, which is why it sits inside the try.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void handle(BaseCommand command) throws CommandHandlingException {
        try {
            // this is generic cast to determined generic object
            T typedCmd = (T) command; // NOSONAR - there should not be CCE, cast is parameterized with proper generic class
            this.handleSafe(typedCmd);
        } catch (ClassCastException ex) {
            throw new UnsupportedCommandException(command.getClass(), ex);
        }
    }

    /**
     * Typed implementation of the handle method.
     * 
     * @param command
     * @throws CommandHandlingException
     */
    public abstract void handleSafe(T command) throws CommandHandlingException;
}
