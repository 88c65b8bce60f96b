/*
 * Runs submitted Runnables one at a time, in submission order, on a single thread made by a
 * MyThreadFactory named after the operation. Tasks wait in an unbounded queue. clearCommandsQueue
 * drops queued tasks that have not started yet. stop calls shutdownNow, which interrupts running
 * work and discards the queue.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.model.knx.DeviceBeanPrinter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ExecutorPool {

    private final ExecutorService m_pool;
    private ThreadFactory m_threadFactory;

    final static int MAXIMUM_POOL_SIZE = 1;
    final static long KEEP_ALIVE_TIME = 600L;


    ExecutorPool(String operationName) {
        m_threadFactory = new MyThreadFactory(operationName);
        int corePoolSize  = MAXIMUM_POOL_SIZE;

        // Core and maximum size are both 1. With an unbounded LinkedBlockingQueue the pool never
        // grows past the core size anyway, so exactly one worker serializes all tasks.
        int fakeMaxPoolSize = MAXIMUM_POOL_SIZE;
        m_pool = new ThreadPoolExecutor(corePoolSize, fakeMaxPoolSize,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            m_threadFactory);  
    }
    
    void execute(Runnable command) {
              
        m_pool.execute(command);

        // The active count is approximate and is read after the submit, so the command just added
        // may already be counted. That means the warning can fire even when no other command was
        // running.
        int numOfAlreadyExecutingCommands = ((ThreadPoolExecutor)m_pool).getActiveCount();
        if (numOfAlreadyExecutingCommands > 0 )
            DeviceBeanPrinter.logWarning("(ExecutorPool: added something to execute, **BUT** ALREADY EXECUTING [" + numOfAlreadyExecutingCommands + "] commands; " +
                                         "check if client is (indirectly) executing an async operation from a notify*() observer method.)");
        
          
    }
    
    
    void clearCommandsQueue() {
        assert m_pool instanceof ThreadPoolExecutor: "While clearing ExecutorPool queue, expected \"m_pool\" to be a \"ThreadPoolExecutor\", found a \"" + m_pool.getClass().getName() + "\".";
        ((ThreadPoolExecutor)m_pool).getQueue().clear();
    }
    
    void  stop() {
       m_pool.shutdownNow();
    }

}
