/*
 * Package-private extension of the fine-grained observer adding a matching finished callback.
 */
package crs.etpro.model.knx.asynchop;

interface New_IAsyncOpFineGrainedObserver<T> extends IAsyncOpFineGrainedObserver<T> {
    void notifyNewResultProcessingFinished();
}
