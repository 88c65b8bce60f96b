/*
 * Blocks the calling thread until a callback-based command finishes, acting as that command's
 * callback. A one-shot latch is released by completion or error, and a recorded error is rethrown
 * wrapped in a RuntimeException.
 */
package crs.etpro.executor.sync;

import crs.etpro.executor.Command;
import crs.etpro.executor.CommandCallBack;

import java.util.concurrent.CountDownLatch;

public class SyncCommandWrapper implements CommandCallBack
{
    private Command command;
    private CountDownLatch latch;
    private Throwable exceptionResult=null;

    public SyncCommandWrapper(Command command) {
        this.command=command;
    }
    
    @Override
    public void onCompleted()
    {
        latch.countDown();
    }

    @Override
    public void onError(Throwable error)
    {
        exceptionResult=error;
        latch.countDown();
    }
    
    // Blocks until the command reports completion or an error.
    public void execute(){
        // A fresh latch and a cleared error on each call let one wrapper run its command
        // repeatedly.
        latch= new CountDownLatch(1);
        exceptionResult=null;
        command.execute(this);
        try
        {
            // The first onCompleted or onError releases this wait, and returns at once if the
            // command already finished synchronously.
            latch.await();
            if(exceptionResult!=null)
                throw new RuntimeException(exceptionResult.getMessage(), exceptionResult );
        }
        catch (InterruptedException ex)
        {
            throw new RuntimeException("operation didn't complete", ex);
        }
    }

    @Override
    public void onCompletedAllExecutions()
    {
    }
}
