/*
 * Observer contract adding delivery of each new result, typed by T.
 */
package crs.etpro.model.knx.asynchop;

public interface IAsyncOpIncrementalObserver<T> extends IAsyncOpObserver<T> {
    
    public void notifyNewResult(T result);
}
