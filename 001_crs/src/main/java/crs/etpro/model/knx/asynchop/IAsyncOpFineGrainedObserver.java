/*
 * Incremental observer contract plus a callback marking the start of result processing.
 */
package crs.etpro.model.knx.asynchop;

public interface IAsyncOpFineGrainedObserver<T> extends IAsyncOpIncrementalObserver<T> {
    public void notifyNewResultProcessingStarted();
}
