/*
 * Joins the supervised and incremental observer contracts, redeclaring notifyNewResult with the
 * same signature.
 */
package crs.etpro.model.knx.asynchop;

public interface IAsyncSupervisedOpIncrementalObserver<T> extends IAsyncSupervisedOpObserver<T>,
        IAsyncOpIncrementalObserver<T> {

    @Override
    public void notifyNewResult(T result);
}
