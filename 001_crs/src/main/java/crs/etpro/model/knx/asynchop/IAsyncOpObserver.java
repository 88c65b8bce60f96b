/*
 * Base callback contract for an asynchronous operation: its end, a fatal error bean, and warning
 * beans.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.warning.WarningBean;

public interface IAsyncOpObserver<T> {

    public void notifyOpEnd();
    public void notifyFatalError(FatalErrorBean e);
    public void notifyNewWarning(WarningBean warningBean);
}
