/*
 * Applies import commands inside a single transaction on a dedicated thread. Callers on any thread
 * only add events to a shared blocking queue. Once start is called, the thread opens the
 * transaction, reports start, and takes events in arrival order: it handles commands, answers sync
 * requests, commits on end or rolls back on abort. A failure in a handler or sync callback rolls
 * back and reports the error, ending the thread. While the thread runs, a JVM shutdown hook is
 * registered that replaces the pending events with an abort.
 */
package crs.etpro.cad.dataexchange.async.consumer;

import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.async.CommandProcessor;
import crs.etpro.cad.dataexchange.async.ProcessingListener;
import crs.etpro.cad.dataexchange.async.SyncronizationListener;
import crs.etpro.cad.dataexchange.async.consumer.events.AbortEvent;
import crs.etpro.cad.dataexchange.async.consumer.events.CommandEvent;
import crs.etpro.cad.dataexchange.async.consumer.events.EndEvent;
import crs.etpro.cad.dataexchange.async.consumer.events.Event;
import crs.etpro.cad.dataexchange.async.consumer.events.SyncEvent;
import crs.etpro.cad.dataexchange.command.CommandHandler;
import crs.etpro.cad.dataexchange.transaction.TransactionException;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.knx.beans.importcommands.PostProcessCommand;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class InTransactionCommandProcessor implements CommandProcessor {

    private transient Runtime runtime = Runtime.getRuntime();
    /**
     * Unbounded, so adding never blocks a producer; events are taken strictly in the order added.
     */
    private final BlockingQueue<Event> events = new LinkedBlockingQueue<Event>();
    private final ProcessingListener listener;
    private final TransactionManager transactionManager;
    private final CommandHandler commandHandler;

    protected InTransactionCommandProcessor(ProcessingListener listener, CommandHandler commandHandler, TransactionManager transactionManager) {
        this.listener = listener;
        this.transactionManager = transactionManager;
        this.commandHandler = commandHandler;
    }

    /**
     * Must be called before start, because the processing thread reads this runtime when it
     * registers and removes its shutdown hook.
     */
    protected void setRuntime(Runtime runtime) {
        this.runtime = runtime;
    }

    public void processCommand(BaseCommand command) {
        events.add(new CommandEvent(command));
    }

    public void endProcessing() {
        // queue a post-processing command before ending
        events.add(new CommandEvent(new PostProcessCommand()));
        // The post-processing command is queued ahead of the EndEvent so it runs inside the
        // transaction before the commit; if it fails, everything is rolled back instead.
        events.add(new EndEvent());
    }

    public void abortProcessing() {
        // Events already queued ahead of the abort are still processed before the rollback.
        events.add(new AbortEvent());
    }

    protected void start() {
        // Nothing queued is consumed until this starts the processing thread.
        new ProcessingThread(this).start();
    }

    public void sync(SyncronizationListener syncListener) {
        events.add(new SyncEvent(syncListener));
    }

    private class ProcessingThread extends Thread {

        private Logger log = Logger.getLogger(ProcessingThread.class.getName());
        private InTransactionCommandProcessor processorInstance;

        public ProcessingThread(InTransactionCommandProcessor processorInstance) {
            this.processorInstance = processorInstance;
        }

        @Override
        public void run() {
            log.info("processing thread started");
            final ProcessorShutDownHook shutdownHook = addShutdownHook();
            try {
                transactionManager.startTransaction();
                listener.notifyStart();

                while (true) {
                    try {
                        // Long.MAX_VALUE days effectively means waiting without limit; an event of
                        // any other type falls through every branch and the loop continues.
                        Event event = events.poll(Long.MAX_VALUE, TimeUnit.DAYS);
                        if (event instanceof EndEvent) {
                            log.info("processing EndEvent");
                            transactionManager.commit();
                            listener.notifyEnd();
                            break;
                        } else if (event instanceof AbortEvent) {
                            log.info("processing AbortEvent");
                            transactionManager.rollback();
                            listener.notifyEnd();
                            break;
                        } else if (event instanceof SyncEvent) {
                            // on sync, notify the sync listener
                            log.info("processing SyncEvent");
                            SyncEvent syncEvent = (SyncEvent) event;
                            try {
                                syncEvent.getSyncListener().syncDone();
                            } catch (Exception ex) {
                                // A sync listener failure is treated like a command failure: the
                                // whole transaction is undone and the thread stops.
                                transactionManager.rollback();
                                listener.notifyError(ex);
                                break;
                            }
                        } else if (event instanceof CommandEvent) {
                            log.info("processing CommandEvent");
                            CommandEvent commandEvent = (CommandEvent) event;
                            try {
                                log.info("processing command: " + commandEvent.getCommand());
                                commandHandler.handle(commandEvent.getCommand());
                            } catch (Exception ex) {
                                transactionManager.rollback();
                                listener.notifyError(ex);
                                break;
                            }
                        }
                    } catch (InterruptedException ex) {
                        transactionManager.rollback();
                        // poll clears the interrupt status when it throws, so it is set again here
                        // after the rollback.
                        interrupt();
                    }
                }
            } catch (TransactionException ex) {
                // A TransactionException from starting, committing or rolling back lands here,
                // since handler and sync failures are caught inside the loop; a failing commit is
                // therefore reported through notifyError rather than notifyEnd.
                listener.notifyError(ex);
            } finally {
                // The hook is removed on every exit path, so it no longer targets a finished
                // processor.
                removeShutdownHook(shutdownHook);
            }
        }

        private void removeShutdownHook(final ProcessorShutDownHook shutdownHook) {
            try {
                runtime.removeShutdownHook(shutdownHook);
            } catch (Exception ex) {
                // the JVM may already be shutting down
                log.warning("error removing shutdown hook, may be JVM is shutting down?");
            }
        }

        private ProcessorShutDownHook addShutdownHook() {
            final ProcessorShutDownHook shutdownHook = new ProcessorShutDownHook(processorInstance);
            runtime.addShutdownHook(shutdownHook);
            return shutdownHook;
        }

        private class ProcessorShutDownHook extends Thread {

            private InTransactionCommandProcessor processorToShutdown;

            public ProcessorShutDownHook(InTransactionCommandProcessor processorToShutdown) {
                this.processorToShutdown = processorToShutdown;
            }

            @Override
            public void run() {
                log.warning("Excecuting Shutdownhook");
                // Clearing first makes the abort the next event taken, so queued commands are
                // dropped and the processing thread rolls back; a command already being handled
                // still finishes first.
                processorToShutdown.events.clear();
                processorToShutdown.events.add(new AbortEvent());
            }
        }
    }
}
