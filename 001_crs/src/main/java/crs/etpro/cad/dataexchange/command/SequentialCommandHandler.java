/*
 * Runs several handlers on one command in the order given to the constructor; the first handler
 * that throws stops the rest.
 */
package crs.etpro.cad.dataexchange.command;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.Arrays;
import java.util.List;

/**
 * Calls all supplied handlers
 * 
 */
public class SequentialCommandHandler implements CommandHandler {

    private List<CommandHandler> handlers;

    public SequentialCommandHandler(CommandHandler ... handlers) {
        // The array is copied first, so later changes to the caller's array do not change this
        // list.
        this.handlers = Arrays.asList(Arrays.copyOf(handlers, handlers.length));
    }

    @Override
    public void handle(BaseCommand command) throws CommandHandlingException {
        for (CommandHandler commandHandler : handlers) {
            commandHandler.handle(command);
        }
    }
}
