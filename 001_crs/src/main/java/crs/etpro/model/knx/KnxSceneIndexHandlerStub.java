/*
 * Simulates scene-listener operations for the plant library stub, using the observer, fake devices
 * and finished flag it inherits from KnxIndexHandlerStub. configureSceneListeners starts a worker
 * that reports one fake device per requested group index, two seconds apart, and then signals the
 * end. It registers both the worker and the observer with KnxPlantLibraryStub, so that library's
 * stop, pause, restart and finished checks act on this operation. removeSceneListener instead runs
 * its notifications on the caller's thread. activateScene only logs, and the remaining queries
 * throw UnsupportedOperationException.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

class KnxSceneIndexHandlerStub extends KnxIndexHandlerStub implements IKnxSceneIndexHandler {

    @Override
    public void configureSceneListeners(int configuratorKey, int sceneIndexPart, List<Integer> groupIndexesPart, IAsyncOpObserver<DeviceBean> observer)
            throws ModelException {
        // isOpFinished is set back to true as soon as the worker has been started, not when it
        // ends. The worker's progress shows through the thread registered with
        // KnxPlantLibraryStub.setThread.
        isOpFinished = false;
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);
        // The anonymous Runnable captures this local list, not the parameter.
        final List<Integer> f_groupIndexesPart = groupIndexesPart;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each index costs about two seconds, so three indexes give roughly six seconds,
                // three notifyNewResult calls and then notifyOpEnd. An interrupted sleep is
                // swallowed and the loop carries on with the next index.
                for (int i = 0; i < f_groupIndexesPart.size(); i++) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                    }
                    // The worker reads the m_observer field rather than the parameter, so a later
                    // call that replaces the field redirects the remaining notifications. The
                    // field must hold an IAsyncOpIncrementalObserver, or the cast throws
                    // ClassCastException inside the worker.
                    DeviceBean deviceBean = m_fakeDeviceBean.get(f_groupIndexesPart.get(i));
                    ((IAsyncOpIncrementalObserver<DeviceBean>) m_observer).notifyNewResult(deviceBean);
                }
                m_observer.notifyOpEnd();
            }
        });
        thread.start();

        // The thread is registered only after start, so a stop requested between the two calls
        // does not see this worker.
        KnxPlantLibraryStub.setThread(thread);

        isOpFinished = true;
    }

    @Override
    public void identifySceneListeners(int configuratorKey, int sceneIndexPart)
            throws ModelException {
    }

    @Override
    public void learnSceneListeners(int configuratorKey, int sceneIndexPart)
            throws ModelException {

    }

    @Override
    public void activateScene(int configuratorKey, int sceneIndexPart)
            throws ModelException {
        // Only logs the configurator key and scene index; nothing is sent anywhere.
        Logger.getLogger("KnxSceneIndexHandlerStub").info("activateScene central=" + configuratorKey + "   sceneIndex(parted)=" + sceneIndexPart);
    }

    @Override
    public void removeSceneListener(int configuratorKey, 
            int sceneIndexPart, int groupIndexPart, IAsyncOpObserver<DeviceBean> observer)
            throws ModelException {
        isOpFinished = false;
        m_observer = observer;
        KnxPlantLibraryStub.setObserver(observer);

        // Blocks the caller for about two seconds. An interrupt skips the remaining notifications,
        // including notifyOpEnd, but isOpFinished is still set to true afterwards.
        try {
            Thread.sleep(1000);
            ((IAsyncOpIncrementalObserver<DeviceBean>) observer).notifyNewResult(new DeviceBean());
            Thread.sleep(1000);
            observer.notifyOpEnd();
        } catch (InterruptedException ex) {
        }

        isOpFinished = true;
    }

    @Override
    public int getIndex(int configuratorKey, int groupAddress, String dptName) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IKnxIndexHandler.IndexesData addToExistingIndexes(List<InfoBean> infos, KnxPlantKey plantKey, Map<Pair<Integer, Integer>, Integer> relatedConfiguratorKeys, List<DeviceBean> devices) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<IndexBean> getDeviceBelongToIndexes(List<InfoBean> infos, DeviceBean device, int relatedConfiguratorKey) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeSceneListeners(int configuratorKey, int sceneIndexPart, List<Integer> groupIndexesPart, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isSceneDpt(DatapointTypeBean dpt) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getAddress(int configuratorKey, int indexPart, String dptName) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getIndexOffset(int configuratorKey, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean handleWrongFbChannel(List<InfoBean> infos, DeviceBean device, int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addListenerToScene(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addListenerToSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeListenerFromSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
