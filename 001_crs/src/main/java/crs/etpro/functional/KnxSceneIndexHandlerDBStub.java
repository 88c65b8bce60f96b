/*
 * Implements the scene index handler contract, but only the used-index query does real work.
 * getUsedIndexes gets the scene description DAO from a fresh DatabaseFactory, maps the application
 * type to a global flag and returns the DAO's index list. Every other method, whether keyed by an
 * int configurator key or by an Address, throws UnsupportedOperationException as soon as it is
 * called. The class has no fields, so calls share no state and need no order, and each
 * getUsedIndexes call reaches the database on its own.
 */
package crs.etpro.functional;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxAddressHandler;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxIndexOffsetHandler;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.KnxPlantKey;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class KnxSceneIndexHandlerDBStub implements IKnxSceneIndexHandler
{

    /**
     * Methods that take an observer throw before touching it, so the observer never gets a
     * callback; a caller waiting on the observer has to catch the exception instead.
     */
    public void configureSceneListeners(int sceneFbKey, int sceneIndexPart, List<Integer> groupIndexesPart, IAsyncOpObserver<DeviceBean> obs) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void identifySceneListeners(int sceneFbKey, int devicePart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void learnSceneListeners(int sceneFbKey, int devicePart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void activateScene(int sceneFbKey, int devicePart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeSceneListener(int sceneFbKey, int sceneIndexPart, int deviceIndexPart, IAsyncOpObserver observer) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Declares ApplicationLibrariesException rather than ModelException, as its Address overload
     * does. The call still ends in UnsupportedOperationException, which is unchecked, so neither
     * throws clause covers it.
     */
    public int getIndexOffset(int sceneFbKey, ApplicationType app) throws ApplicationLibrariesException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the scene indexes already used under the functional block selectedFBKey, read
     * through the scene description DAO; sceneType only chooses between the global and non-global
     * index sets.
     */
    public List<Integer> getUsedIndexes(int selectedFBKey, ApplicationType sceneType) throws ModelException
    {
        // A new DatabaseFactory is built on every call and the DAO it returns is cast. A DAO of
        // another type would raise ClassCastException here, outside the try, so that error is not
        // wrapped in ModelException.
        ISceneDescriptionDao sdd = (ISceneDescriptionDao) (new DatabaseFactory()).getDao(SceneDescription.class);
        List<Integer> result;
        try {
            // 1 for global scenes, 0 otherwise
            int global = 1;

            // Any value other than GLOBAL_SCENE gives 0, and null does too, since null !=
            // GLOBAL_SCENE. For example, GLOBAL_SCENE queries with global = 1, while any other
            // scene type queries with global = 0.
            if (sceneType != ApplicationType.GLOBAL_SCENE) {
                global = 0;
            }

            // The DAO's list is returned as it stands; no empty or null check is made here.
            result = sdd.getUsedIndexes(selectedFBKey, global);
        } catch (SQLException ex) {
            // Only SQLException is converted to ModelException, keeping it as the cause; runtime
            // exceptions from the DAO pass through unchanged.
            throw new ModelException(ex);
        }

        return result;
    }

    public List<DeviceBean> getIndexDeviceFBs(int sceneFbKey, int sceneIndexPart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Throws even though the used indexes can be read through getUsedIndexes, so a caller that
     * needs free indexes gets no result from this class.
     */
    public List<Integer> getFreeIndexes(int sceneFbKey, ApplicationType sceneType) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int getAddress(int sceneFbKey, int sceneIndexPart, String dptIdStr) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeFbFromIndex(int sceneFbKey, int sceneIndexPart, int deviceIndexPart, int channel, IAsyncOpObserver obs) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void configureIndex(int sceneFbKey, int sceneIndexPart, int devicePart, int channel, IAsyncSupervisedOpObserver obs) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeIndex(int sceneFbKey, int sceneIndexPart, IAsyncOpObserver<DeviceBean> obs) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Throws before doing anything with spvInfo, so nothing from it is kept for later calls.
     */
    public void setSupervisedInfo(SupervisedInfoBean spvInfo) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int getIndex(int sceneFbKey, int address, String dptIdStr) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public ApplicationType getApplication(int sceneFbKey, int sceneIndexPart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Both addToExistingIndexes overloads throw at once, so neither the collector or infos list
     * nor the devices list is filled or changed.
     */
    public List<Integer> addToExistingIndexes(List<InfoBean> collector, int sceneFbKey, List<IndexBean> indexesDataToAdd, List<GroupIndexBean> persistentGroupIndexes, List<SceneIndexBean> persistentSceneIndexes, List<DeviceBean> devices) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public IKnxIndexHandler.IndexesData addToExistingIndexes(List<InfoBean> infos, KnxPlantKey key, Map<Pair<Integer, Integer>, Integer> relatedConfiguratorKeys, List<DeviceBean> devices) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeSceneListeners(int configuratorKey, int sceneIndexPart, List<Integer> groupIndexesPart, IAsyncOpObserver<DeviceBean> observer) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Declares no checked exception, so a caller sees the UnsupportedOperationException with no
     * throws clause to warn of it; handleWrongFbChannel below behaves the same way.
     */
    public boolean isSceneDpt(DatapointTypeBean dpt)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void restoreIndexes(List<InfoBean> collector, int sceneFbKey, List<GroupIndexBean> indexesData, List<SceneIndexBean> sceneIndexesData, List<DeviceBean> devices) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean hasFunctionalBlock(int configuratorKey, int individualAddress, int fbIndex) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Neither this accessor nor getAddressHandler returns a handler, so the offset and address
     * collaborators cannot be reached through this class.
     */
    public IKnxIndexOffsetHandler getIndexOffsetHandler()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<IndexBean> getDeviceBelongToIndexes(List<InfoBean> collector, DeviceBean device, int relatedConfiguratorKey) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public IKnxAddressHandler getAddressHandler()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<Integer> getFbIndexes(int configuratorKey, int address, int fbid, ApplicationType application) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public FunctionalBlockBean.AvailableChannels getIndexChannel(int configuratorKey, int index) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addEmptyIndex(int configuratorKey, int indexPart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean handleWrongFbChannel(List<InfoBean> infos, DeviceBean device, int configuratorKey)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * From here to the end, the methods take configurator and device Address values instead of int
     * configurator keys. Like the rest, each one throws UnsupportedOperationException at once.
     */
    public ApplicationType getApplication(Address configuratorAddress, int indexPart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int getIndexOffset(Address configuratorAddress, ApplicationType application) throws ApplicationLibrariesException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int getAddress(Address configuratorAddress, int indexPart, String dptName) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addListenerToScene(Address configuratorAddress, Address address, int fbid, int index) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addListenerToSceneOnLine(Address configuratorAddress, Address address, int fbid, int index) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeListenerFromSceneOnLine(Address configuratorAddress, Address deviceAddress, int fbid, int sceneIndexPart) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<Integer> getIndexesCanConfigureItemInApplication(ApplicationType application, Address configAddress, Address deviceAddress, int fbid) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<Integer> getFbidsCanBeConfiguredInIndex(Address configAddress, int index, Address deviceAddress) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method and removeCcfbToCcindex both throw, so nothing is added or removed and no
     * pairing between the two calls has to be kept.
     */
    public void addCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws ModelException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
