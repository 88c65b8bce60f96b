/*
 * Adapts an asynchronous supervised operation to the Command interface. execute stores the
 * callback and lets the subclass start the operation with this object as its observer. Each result
 * goes to onNewResultReceived. The end of the operation becomes onCompleted, and a fatal error
 * becomes onError carrying the bean's exception. Requests for information and warnings throw
 * UnsupportedOperationException.
 */
package crs.etpro.executor.applicationlibraries;

import crs.etpro.executor.Command;
import crs.etpro.executor.CommandCallBack;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

public abstract class ApplicationLibrariesAbstractCommand<T> implements Command, IAsyncSupervisedOpIncrementalObserver<T>
{
    private CommandCallBack commandCallBack;

    @Override
    public void execute(CommandCallBack callBack) {
        // The callback is stored first because executeLogic may notify the observer before it
        // returns.
        commandCallBack = callBack;
        try
        {
            executeLogic(this);
        }
        catch (Exception e)
        {
            // Only exceptions thrown synchronously by executeLogic arrive here; asynchronous
            // failures come through notifyFatalError.
            callBack.onError(e);
        }
    }
    
    @Override
    public void notifyNewResult(T result)
    {
         System.out.println("new result: "+result);
        onNewResultReceived(result);
    }
    
    protected abstract void executeLogic(IAsyncSupervisedOpIncrementalObserver<T> observer);
    
    public abstract void onNewResultReceived(T result);

    @Override
    public void notifyInfoNeeded(SupervisedInfoBean availableChoices)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void notifyOpEnd()
    {
        commandCallBack.onCompleted();
    }

    @Override
    public void notifyFatalError(FatalErrorBean error)
    {
        commandCallBack.onError(error.getException());
    }

    @Override
    public void notifyNewWarning(WarningBean warning)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
