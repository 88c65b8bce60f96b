/*
 * Combines address and offset lookups with index management for a configurator: listing used and
 * free indexes, configuring and removing indexes or functional blocks, and merging or restoring
 * index data for devices. Calls that configure or remove take an observer, and two getters expose
 * the offset and address handlers as objects of their own type. IndexesData bundles the updated
 * devices with the indexes to add per configurator key. EnhancedSceneIndexBean keeps listener
 * blocks apart from activators and converts itself into a plain SceneIndexBean.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.util.List;
import java.util.Map;

public interface IKnxIndexHandler extends IKnxAddressHandler, ISupervisedResponder
{
    public IKnxIndexOffsetHandler getIndexOffsetHandler();
    public IKnxAddressHandler getAddressHandler();
    
    /**
     * Used and free index lists are both scoped to one configurator and one application.
     */
    public List<Integer> getUsedIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ModelException;
    public List<DeviceBean> getIndexDeviceFBs(int configuratorKey, int index)
            throws ModelException;
    public List<Integer> getFreeIndexes(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ModelException;
    public int getIndex(int configuratorKey, int address, String applicationString)
            throws ModelException;
    public ConfiguratorBean.ApplicationType getApplication(int configuratorKey, int index) throws ModelException;
    public ConfiguratorBean.ApplicationType getApplication(Address configuratorAddress, int index) throws ModelException;
    public boolean hasFunctionalBlock(int configuratorKey, int index, int fbIndex) throws ModelException;
    /**
     * Removal and configuration take an observer typed on DeviceBean, while removeFbFromIndex
     * takes a raw observer.
     */
    public void removeIndex(int configuratorKey, int index, IAsyncOpObserver<DeviceBean> opObserver)
            throws ModelException;
    public void configureIndex(int configuratorKey, int address, int indexTypeInt, int channel,
            IAsyncSupervisedOpObserver<DeviceBean> opObserver) throws ModelException;
    public void removeFbFromIndex(int configuratorKey, int index, int devAddress, int fbIndex,
            IAsyncOpObserver opObserver) throws ModelException;
    /**
     * The oas map is keyed by an (offset, address) pair and gives the index; the result pairs the
     * updated devices with the indexes to add per configurator key.
     */
    public IndexesData addToExistingIndexes(List<InfoBean> toLogList, KnxPlantKey plantKey,
            Map<Pair<Integer/*offset*/, Integer/*address*/>, Integer/*index*/> oas, List<DeviceBean> ccaDevices)
            throws ModelException;
    /**
     * This overload works on one configurator and takes the index, group, scene and device lists
     * directly, returning a list of integers.
     */
    public List<Integer> addToExistingIndexes(List<InfoBean> toLogList, int configuratorKey,
            List<IndexBean> insertedIndexes, List<GroupIndexBean> groupIndexMaps,
            List<SceneIndexBean> sceneIndexActivatorMaps,
            List<DeviceBean> toInsertDevices) throws ModelException;
    /**
     * Like restoreIndexes and handleWrongFbChannel, this takes a caller's InfoBean list as its
     * first argument.
     */
    public List<IndexBean> getDeviceBelongToIndexes(List<InfoBean> ignoredWarnToLogList, DeviceBean dev,
            int configuratorKey) throws ModelException;
    public void restoreIndexes(List<InfoBean> ignoredWarnToLogList, int configuratorKey,
            List<GroupIndexBean> groupIndexes, List<SceneIndexBean> sceneIndexes,
            List<DeviceBean> restoredDevices) throws ModelException;
    public void addEmptyIndex(int configuratorKey, int index) throws ModelException;
    public boolean handleWrongFbChannel(List<InfoBean> ignoredWarnToLogList, DeviceBean dev, int configuratorKey)
            throws ModelException;
    /**
     * Both lookups take Address values rather than keys for the configurator and the DPT item.
     */
    public List<Integer> getIndexesCanConfigureItemInApplication(ConfiguratorBean.ApplicationType application,
            Address brandNewConfiguratorAddress, Address dptAddress, int indexId) throws ModelException;
    public List<Integer> getFbidsCanBeConfiguredInIndex(Address configuratorAddress,
            int index, Address dptAddress) throws ModelException;
    /**
     * Adding and removing take the same four arguments: configurator address, index id,
     * destination DPT address and destination functional block.
     */
    public void addCcfbToCcindex(Address configuratorAddress, int indexId, Address dptDestinationAddress,
            int dptDestinationFB) throws ModelException;
    public void removeCcfbToCcindex(Address configuratorAddress, int indexId, Address dptDestinationAddress,
            int dptDestinationFB) throws ModelException;

    /**
     * As an interface member this class is implicitly public and static. It keeps both references
     * as given and its getters return them, so callers share the same list and map.
     */
    static class IndexesData
    {
        private List<DeviceBean> m_updatedDevices;
        private Map<Integer/*configuratorKey*/, List<IndexBean>> m_toAddIndexesData;

        public IndexesData(List<DeviceBean> updatedDevices,
                Map<Integer/*configuratorKey*/, List<IndexBean>> toAddIndexesData)
        {
            m_updatedDevices = updatedDevices;
            m_toAddIndexesData = toAddIndexesData;
        }

        public List<DeviceBean> getUpdatedDevices()
        {
            return m_updatedDevices;
        }

        public Map<Integer, List<IndexBean>> getToAddIndexes()
        {
            return m_toAddIndexesData;
        }
    }

    static public class EnhancedSceneIndexBean extends SceneIndexBean
    {
        public EnhancedSceneIndexBean(Address configuratorAddress, int index)
        {
            super(configuratorAddress, index);
        }
        
        /**
         * Listeners go through the two-argument addFbIndex, so no functional-block part is stored
         * for them.
         */
        public void addListenerFb(int deviceAddress, int fbIndex)
        {
            super.addFbIndex(deviceAddress, fbIndex);
        }

        public List<Pair<Integer, Integer>> getAllListenerFbs()
        {
            return super.getFbListeners();
        }

        /**
         * The base merge runs before the type check, so the exception is raised only after
         * super.merge has returned.
         */
        @Override
        public void merge(IndexBean otherIdx) throws ModelException
        {
            super.merge(otherIdx);
            if(!(otherIdx instanceof EnhancedSceneIndexBean))
            {
                throw new ModelException("Merging "+toSmartString()+", other index is a \""+otherIdx.getClass().getName()+"\", expected a \""
                        +this.getClass().getName()+"\"");
            }
        }

        /**
         * Rebuilds a plain SceneIndexBean with the same configurator address, index, application
         * and group index parts. Each activator triple is added with its part and marked as
         * activator, so (10, 2, 1) gives addFbIndex(10, 2, 1) then setAsActivator(10, 2, 1). Each
         * listener pair, say (12, 3), becomes only addFbIndex(12, 3).
         */
        public SceneIndexBean buildSceneIndex()
        {
            final SceneIndexBean sceneIndex = new SceneIndexBean(configuratorAddress, m_index);
            sceneIndex.setApplication(m_application);
            for(Triple<Integer/*devaddress*/, Integer/*fbid*/, Integer/*fb part*/> activators : getFbActivators())
            {
                // Triple elements are unboxed into int, so none of them may be null.
                final int deviceAddress = Triple.get1(activators);
                final int fbid = Triple.get2(activators);
                final int fbPart = Triple.get3(activators);
                sceneIndex.addFbIndex(deviceAddress, fbid, fbPart);
                sceneIndex.setAsActivator(deviceAddress, fbid, fbPart);
            }
            for(Pair<Integer/*devaddress*/, Integer/*fbid*/> listeners: getFbListeners())
            {
                //the functional-block-part is not considered when building scene indexes for listeners.
                sceneIndex.addFbIndex(Pair.get1(listeners), Pair.get2(listeners));
            }
            for(Integer groupIndex : m_groupIndexPartList)
            {
                sceneIndex.addGroupIndexPart(groupIndex);
            }
            return sceneIndex;
        }
    }
}
