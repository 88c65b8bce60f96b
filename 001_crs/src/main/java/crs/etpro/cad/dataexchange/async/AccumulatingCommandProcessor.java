/*
 * Buffers incoming commands and forwards them to a delegate CommandProcessor in batches, each
 * batch closed by an ApplyCommands command, which is itself forwarded last. Ending or aborting
 * first flushes whatever is still held and only then forwards the end or abort, so the delegate
 * sees every command in arrival order.
 */
package crs.etpro.cad.dataexchange.async;

import crs.etpro.model.knx.beans.importcommands.ApplyCommands;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.LinkedList;
import java.util.Queue;

public class AccumulatingCommandProcessor implements CommandProcessor {

    private CommandProcessor delegateCommandProcessor;
    private Queue<BaseCommand> commands = new LinkedList<BaseCommand>();

    public AccumulatingCommandProcessor(CommandProcessor delegateCommandProcessor) {
        this.delegateCommandProcessor = delegateCommandProcessor;
    }

    public synchronized void processCommand(BaseCommand command) {
        holdCommand(command);
        if (command instanceof ApplyCommands) {
            delegateAllHoldCommands();
        }
    }

    private void holdCommand(BaseCommand command) {
        commands.add(command);
    }

    private void delegateAllHoldCommands() {
        while (!commands.isEmpty()) {
            delegateCommandProcessor.processCommand(commands.poll());
        }
    }

    public synchronized void endProcessing() {
        delegateAllHoldCommands();
        delegateCommandProcessor.endProcessing();
    }

    public synchronized void abortProcessing() {
        delegateAllHoldCommands();
        delegateCommandProcessor.abortProcessing();
    }

    /**
     * Sync goes straight to the delegate without flushing, so it can overtake commands still held
     * here.
     */
    public synchronized void sync(SyncronizationListener syncListener) {
        delegateCommandProcessor.sync(syncListener);
    }
}
