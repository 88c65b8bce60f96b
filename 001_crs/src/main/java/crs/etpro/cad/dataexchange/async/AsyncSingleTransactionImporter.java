/*
 * Runs one import by handing the CAD bytes to the command source together with a fresh
 * InTransactionAsyncListener, which receives the generated commands and reports the outcome to the
 * ImportListener. Each importData call builds its own listener, so its processing thread belongs
 * to that one import.
 */
package crs.etpro.cad.dataexchange.async;

import crs.etpro.cad.ImportListener;
import crs.etpro.cad.Importer;
import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.command.CommandHandler;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;

import java.util.LinkedList;
import java.util.List;

public class AsyncSingleTransactionImporter implements Importer {

    private final CommandHandler commandHandler;
    private final TransactionManager transactionManager;
    private final ImportListener importListener;
    private final AsyncCommandSource commandSource;

    AsyncSingleTransactionImporter(
            ImportListener importListener,
            AsyncCommandSource commandSource,
            CommandHandler commandHandler,
            TransactionManager transactionManager) {
        this.importListener = importListener;
        this.commandSource = commandSource;
        this.commandHandler = commandHandler;
        this.transactionManager = transactionManager;
    }

    @Override
    public void importData(byte[] cadData) {
        InTransactionAsyncListener inTransactionAsyncListener =
                new InTransactionAsyncListener(importListener, commandSource, commandHandler, transactionManager);
        try {
            commandSource.generateCommandsFor(cadData, inTransactionAsyncListener);
        } catch (Exception ex) {
            // A failure while starting generation becomes a single fatal error routed through the
            // listener, whose processor was already started on construction, so the open
            // transaction is rolled back before ImportListener.abortedWithErrors is called.
            List<FatalErrorBean> errors = new LinkedList<FatalErrorBean>();
            errors.add(new FatalErrorBean(new ModelException("Errore avviando la procedura di import", ex)));
            inTransactionAsyncListener.abortedWithErrors(errors);
        }
    }
}
