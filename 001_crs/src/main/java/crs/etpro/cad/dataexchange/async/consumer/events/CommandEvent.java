/*
 * Event that wraps one BaseCommand, given to the constructor and read back through getCommand.
 */
package crs.etpro.cad.dataexchange.async.consumer.events;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

public class CommandEvent extends Event{

    /**
     * Set once in the constructor; there is no setter.
     */
    private BaseCommand command;

    public CommandEvent(BaseCommand command) {
        this.command = command;
    }

    public BaseCommand getCommand() {
        return command;
    }
    
    
    

}
