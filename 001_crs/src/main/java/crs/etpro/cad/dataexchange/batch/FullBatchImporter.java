/*
 * Runs an import as one batch. importData asks the resolver to generate commands from the file
 * bytes, passing itself as the callback. When the resolver reports the whole set, all commands are
 * applied inside one transaction and the outcome goes to the ImportListener. Success calls
 * completed or completedWithWarnings. A failure, whether in starting the request or in applying
 * commands, reaches the listener as abortedWithErrors with a single FatalErrorBean.
 */
package crs.etpro.cad.dataexchange.batch;

import crs.etpro.cad.ImportListener;
import crs.etpro.cad.Importer;
import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.command.CommandHandler;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class FullBatchImporter implements Importer, ResolverCallBack {

    private final ImportListener importListener;
    private final CommandResolver commandResolver;
    private final CommandHandler commandHandler;
    private final TransactionManager transactionManager;

    FullBatchImporter(
            ImportListener importListener,
            CommandResolver commandResolver,
            CommandHandler commandHandler,
            TransactionManager transactionManager) {
        this.importListener = importListener;
        this.commandResolver = commandResolver;
        this.commandHandler = commandHandler;
        this.transactionManager = transactionManager;
    }

    public void importData(byte[] fileData) {
        try {
            // An exception thrown by the resolver is not propagated; it is wrapped in a
            // ModelException inside one FatalErrorBean.
            startCommandRequest(fileData);
        } catch (Exception ex) {
            List<FatalErrorBean> errors = new LinkedList<FatalErrorBean>();
            errors.add(new FatalErrorBean(new ModelException("Errore avviando la procedura di import", ex)));
            importListener.abortedWithErrors(errors);
        }
    }

    private void notifyTerminatedWithError(Exception ex) {
        importListener.abortedWithErrors(asList(new FatalErrorBean(new ModelException(ex))));
    }

    private void startCommandRequest(byte[] fileData) {
        commandResolver.generateCommandsFor(fileData, this);
    }

    public void newCommandTransaction(Iterable<BaseCommand> c) {
        try {
            applyAllCommandsToDB(c);
            // Reached only after commit succeeded; on a failure, one error is reported instead.
            importListener.completed();
        } catch (Exception ex) {
            notifyTerminatedWithError(ex);
        }
    }

    /**
     * Commit happens only after every command was handled. The first failing command ends the
     * loop, rolls back the transaction and is rethrown as CommandHandlingException.
     */
    private void applyAllCommandsToDB(Iterable<BaseCommand> c) throws CommandHandlingException {
        transactionManager.startTransaction();
        try {
            processCommandsInOrder(c);
            transactionManager.commit();
        } catch (Exception ex) {
            transactionManager.rollback();
            throw new CommandHandlingException(ex.getMessage(), ex);
        }
    }

    private void processCommandsInOrder(Iterable<BaseCommand> commands) throws CommandHandlingException {
        for (BaseCommand baseCommand : commands) {
            commandHandler.handle(baseCommand);
        }
    }

    public void abortedWithErrors(Iterable<FatalErrorBean> c) {
        importListener.abortedWithErrors(c);
    }

    /**
     * Uses the same transaction as a clean run; the warnings only change which listener method
     * reports success.
     */
    public void terminatedWithWarnings(Iterable<BaseCommand> c, List<WarningBean> warnings) {
        try {
            applyAllCommandsToDB(c);
            importListener.completedWithWarnings(warnings);
        } catch (Exception ex) {
            notifyTerminatedWithError(ex);
        }
    }

    private <T> List<T> asList(T... objs) {
        return Arrays.asList(objs);
    }
}
