/*
 * Removes a functional block from a scene index through the plant library's scene index handler
 * and keeps the calling thread waiting until that asynchronous removal ends. A wrapping observer
 * passes every callback on to the caller's observer. On notifyOpEnd it first releases a one-shot
 * latch, which the calling thread awaits after starting the removal.
 */
package crs.etpro.businesslogic.configure.functionalblock;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.util.concurrent.CountDownLatch;

public class SincronizeFbRemoveOperation implements IFbConfiguration {

    @Override
    public void removeFbFromIndexAndWait(final int idCentrale, final int index, final int individualAddress, final int fbIndex, final IAsyncOpIncrementalObserver<DeviceBean> observer) throws ModelException {
        IKnxSceneIndexHandler sceneIndexHandler = getPlantLibrary().getSceneIndexHandler();
        final CountDownLatch doneSignal = new CountDownLatch(1);

        // Wraps the caller's observer only to learn when the operation ends; all four callbacks
        // are forwarded unchanged.
        IAsyncOpIncrementalObserver<DeviceBean> observerWrapper = new IAsyncOpIncrementalObserver<DeviceBean>() {

            @Override
            public void notifyOpEnd() {
                // The latch is released before forwarding, so the waiting thread may resume while
                // the caller's observer is still handling the end notification.
                doneSignal.countDown();
                observer.notifyOpEnd();
            }

            @Override
            public void notifyFatalError(FatalErrorBean error) {
                observer.notifyFatalError(error);
            }

            @Override
            public void notifyNewWarning(WarningBean warning) {
                observer.notifyNewWarning(warning);
            }

            @Override
            public void notifyNewResult(DeviceBean result) {
                observer.notifyNewResult(result);
            }
        };
        sceneIndexHandler.removeFbFromIndex(idCentrale, index, individualAddress, fbIndex, observerWrapper);
        try {
            // Returns only after notifyOpEnd has been called; fatal errors and warnings are
            // forwarded but do not release the latch.
            doneSignal.await();
        } catch (InterruptedException ex) {
        }
    }

    private IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }
}
