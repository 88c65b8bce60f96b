/*
 * Handler that accepts any command and only logs its class, for command types that must be
 * registered but need no work.
 */
package crs.etpro.cad.dataexchange.command;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.logging.Logger;

/**
 * Does nothing with any command
 * 
 */

public class IgnoreCommandHandler implements CommandHandler {

    Logger log = Logger.getLogger(IgnoreCommandHandler.class.getName());
    
    @Override
    public void handle(BaseCommand command) throws CommandHandlingException {
        log.info("command of type " + command.getClass() + " has been ignored");
    }

}
