/*
 * Adapts the command generator's callbacks to a processing chain that holds commands until each
 * ApplyCommands and then runs them in one transaction on a separate thread, started as soon as
 * this object is constructed. Completion callbacks record warnings or fatal errors in fields
 * before requesting end or abort. notifyEnd runs on the processing thread after the commit or
 * rollback and reads those fields to choose which ImportListener outcome to report. Failures
 * inside processing bypass that choice and go straight to ImportListener.abortedWithErrors.
 */
package crs.etpro.cad.dataexchange.async;

import crs.etpro.cad.ImportListener;
import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.async.consumer.InTransactionCommandProcessorFactory;
import crs.etpro.cad.dataexchange.command.CommandHandler;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

class InTransactionAsyncListener implements AsyncCommandSourceListener {

    private static final Logger log = Logger.getLogger(InTransactionAsyncListener.class.getName());
    private final ImportListener importListener;
    private final CommandProcessor commandProcessor;
    private Iterable<WarningBean> completedWithWarnings = null;
    private Iterable<FatalErrorBean> abortedWithErrors = null;

    public InTransactionAsyncListener(final ImportListener importListener, final AsyncCommandSource asyncCommandSource, CommandHandler commandHandler, TransactionManager transactionManager) {
        this.importListener = importListener;
        commandProcessor = new AccumulatingCommandProcessor(new InTransactionCommandProcessorFactory(commandHandler, transactionManager).newProcessor(
                new ProcessingListener() {

                    // Runs on the processing thread after a handler, sync or transaction manager
                    // failure; a failure to stop the generator is added as a second error rather
                    // than replacing the first.
                    public void notifyError(Exception ex) {
                        // stop generating commands
                        List<FatalErrorBean> errors = new LinkedList<FatalErrorBean>();
                        errors.add(new FatalErrorBean(new ModelException(ex)));
                        try {
                            asyncCommandSource.stopCommandGeneration();
                        } catch (Exception stoppingException) {
                            log.warning(stoppingException.getMessage() + " while stopping asyncOp");
                            errors.add(new FatalErrorBean(new ModelException(stoppingException)));
                        }
                        importListener.abortedWithErrors(errors);
                    }

                    public void notifyEnd() {
                        // Recorded errors win over recorded warnings, and either wins over plain
                        // completion.
                        if (abortedWithErrors != null) {
                            importListener.abortedWithErrors(abortedWithErrors);
                        } else if (completedWithWarnings != null) {
                            importListener.completedWithWarnings(completedWithWarnings);
                        } else {
                            importListener.completed();
                        }
                    }

                    public void notifyStart() {
                        importListener.started();
                    }                }));
    }

    public void newCommand(BaseCommand command) {
        commandProcessor.processCommand(command);
    }

    public void syncRequest(SyncronizationListener sincListener) {
        commandProcessor.sync(sincListener);
    }

    public void completed() {
        commandProcessor.endProcessing();
    }

    public void completedWithWarnings(Iterable<WarningBean> warnings) {
        completedWithWarnings = warnings;
        commandProcessor.endProcessing();
    }

    public void abortedWithErrors(Iterable<FatalErrorBean> fatalErrors) {
        // Commands still held are flushed into the processor queue ahead of the abort, so they are
        // handled and then rolled back.
        abortedWithErrors = fatalErrors;
        commandProcessor.abortProcessing();
    }
}
