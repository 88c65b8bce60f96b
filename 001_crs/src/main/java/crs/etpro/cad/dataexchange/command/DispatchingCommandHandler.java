/*
 * Routes each command to the handler registered for its exact runtime class in the HandlerMap
 * given to the constructor. It logs the dispatch, and any exception from the chosen handler passes
 * straight to the caller.
 */
package crs.etpro.cad.dataexchange.command;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.logging.Logger;

/**
 * Dispatches commands to proper handler found on the map with commands and
 * handlers
 * 
 */
public class DispatchingCommandHandler implements CommandHandler {

    private Logger log = Logger.getLogger(DispatchingCommandHandler.class
            .getName());

    private final HandlerMap map;

    public DispatchingCommandHandler(HandlerMap map) {
        this.map = map;
    }

    @Override
    public void handle(BaseCommand command) throws CommandHandlingException {
        CommandHandler handler = getRegisteredHandlerFor(command);

        // The lookup uses the exact class as a map key, so a subclass of a registered command type
        // finds no handler unless it is registered itself.
        if (handler == null) {
            throw new UnsupportedCommandException(command.getClass());
        }

        log.info("Dispatching command of type \"" + command.getName()
                + "\" to handler of type " + handler.getClass().getName() + "\"");
        
        handler.handle(command);
    }

    private CommandHandler getRegisteredHandlerFor(BaseCommand command) {
        return this.map.get(command.getClass());
    }
}
