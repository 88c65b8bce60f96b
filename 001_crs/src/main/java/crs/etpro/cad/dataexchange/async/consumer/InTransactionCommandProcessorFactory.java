/*
 * Creates an InTransactionCommandProcessor that shares this factory's handler and transaction
 * manager, and starts its processing thread before returning it, so every processor handed out is
 * already running.
 */
package crs.etpro.cad.dataexchange.async.consumer;

import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.async.CommandProcessor;
import crs.etpro.cad.dataexchange.async.CommandProcessorFactory;
import crs.etpro.cad.dataexchange.async.ProcessingListener;
import crs.etpro.cad.dataexchange.command.CommandHandler;

public class InTransactionCommandProcessorFactory implements CommandProcessorFactory {

    private final CommandHandler commandHandler;
    private final TransactionManager transactionManager;

    public InTransactionCommandProcessorFactory(CommandHandler commandHandler, TransactionManager transactionManager) {
        this.commandHandler = commandHandler;
        this.transactionManager = transactionManager;
    }

    public CommandProcessor newProcessor(ProcessingListener listener) {
        final InTransactionCommandProcessor processor = new InTransactionCommandProcessor(listener, commandHandler,  transactionManager);
        // Started here because the processor's constructor does not start its thread.
        processor.start();
        return processor;
    }
}
