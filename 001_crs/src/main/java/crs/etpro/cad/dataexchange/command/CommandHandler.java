package crs.etpro.cad.dataexchange.command;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

/**
 * for implementation related to single type of commands
 * 
 */
public interface CommandHandler {
    /**
     * Implementations handle one kind of command and report any failure as
     * CommandHandlingException.
     */
    void handle(BaseCommand command) throws CommandHandlingException;
}
