package crs.etpro.model.knx.asynchop;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads of an ExecutorPool, named after the asynchronous operation they serve.
 */
class MyThreadFactory implements ThreadFactory {

    private final String m_operationName;

    MyThreadFactory(String operationName) {
        m_operationName = operationName;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Every thread of one factory gets the same name with no number; its daemon status is
        // inherited from the creating thread.
        return new Thread(r, "ExecutorPool-" + m_operationName);
    }
}
