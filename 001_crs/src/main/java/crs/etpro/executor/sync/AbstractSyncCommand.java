/*
 * Wraps a blocking operation as a Command: it runs syncOperation on the caller's thread, then
 * reports completion or, if anything is thrown, an error.
 */
package crs.etpro.executor.sync;

import crs.etpro.executor.Command;
import crs.etpro.executor.CommandCallBack;

public abstract class AbstractSyncCommand implements Command
{
    @Override
    public void execute(CommandCallBack caller)
    {
        try
        {
            syncOperation();
            caller.onCompleted();
        }
        catch (Exception e)
        {
            caller.onError(e);
        }
    }
    
    protected abstract void syncOperation();
}
