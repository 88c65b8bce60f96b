/*
 * Checks that DisjunctAsyncOpPoll returns from a restart when the restarted operation finishes at
 * once. EndingOnRestartOp keeps two volatile flags: pause sets paused, stop sets finished, and
 * restart clears paused and sets finished in one step. The test starts observing with empty
 * invoker and observer callbacks and waits for the poll thread to report its polling state. It
 * then pauses and restarts through the poll and always stops the thread. The timeout turns a
 * restart that waits for ever into a failure.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import org.junit.Test;

public class DisjunctAsyncOpPollTest {

    /** An operation that pauses on request and ends as soon as it is restarted. */
    static class EndingOnRestartOp implements IAsyncOp<Object> {
        /**
         * Volatile so that a flag written on one thread is seen by the other thread that reads it.
         */
        volatile boolean m_bPaused;
        volatile boolean m_bFinished;

        /**
         * No progress or warning item ever exists, since each lookup throws ItemNotFoundException.
         * The fatal error and the supervised-info request are both the null objects.
         */
        public Object getProgress(int index) throws ApplicationLibrariesException { throw new ItemNotFoundException(); }
        public WarningBean getWarning(int index) throws ApplicationLibrariesException { throw new ItemNotFoundException(); }
        public ApplicationLibrariesException getFatalError() { return ApplicationLibrariesException.newNull(); }
        public SupervisedInfoBean needsSupervisedInfo() { return SupervisedInfoBean.newNull(); }
        public void setSupervisedInfo(String info) {}
        public boolean isProcessingNewResultStarted() { return false; }
        public boolean isProcessingNewResultFinished() { return false; }
        public void stop() { m_bFinished = true; }
        public void pause() { m_bPaused = true; }
        /**
         * Restart resumes and finishes at the same moment, so the poll sees the end during the
         * restart itself, which is the case under test.
         */
        public void restart() { m_bFinished = true; m_bPaused = false; }
        public boolean isStopped() { return false; }
        public boolean isFinished() { return m_bFinished; }
        public boolean isPaused() { return m_bPaused; }
    }

    /** Restarting a paused operation that ends at once returns instead of waiting for ever. */
    @Test(timeout = 10000)
    public void restartOfAPausedOpThatEndsAtOnceReturns() throws Exception {
        DisjunctAsyncOpPoll<Object> poll = new DisjunctAsyncOpPoll<Object>(new EndingOnRestartOp(), "test", () -> {}) {
            @Override
            protected int polling_time() {
                // A short polling time keeps the wait for each poll step small.
                return 10;
            }
        };
        try {
            poll.startObservingOp("op", new IAsyncOpInvoker() {
                public void invoke() {}
                public String getOpDescription() { return "op"; }
            }, new IAsyncOpObserver<Object>() {
                public void notifyOpEnd() {}
                public void notifyFatalError(FatalErrorBean e) {}
                public void notifyNewWarning(WarningBean warningBean) {}
            });
            // The test busy-waits until the poll thread reaches PollingState, because a pause
            // issued before that would exercise a different state.
            while (!"PollingState".equals(poll.getThreadInnerState())) {
                Thread.sleep(5);
            }
            poll.pauseOp();
            poll.restartOp();
        } finally {
            // The poll thread is stopped in finally, so it is ended even when pause or restart
            // throws.
            poll.stopThread();
        }
    }
}
