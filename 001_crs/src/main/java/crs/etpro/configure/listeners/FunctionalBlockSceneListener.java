/*
 * Keeps the plant's online scene listener lists in step with a functional block that joins or
 * leaves a group. For the block's group it reads, from the scene-group table, every scene index
 * that lists that group. For each scene it then finds the configurator's physical address, maps
 * the stored scene index to the model index and adds or removes the block on line. Removal goes
 * through the shared RemovableListenerFilter, so the block stays a scene listener while another
 * listener group of that scene still holds it. Database errors surface as PersistenceException.
 */
package crs.etpro.configure.listeners;

import crs.etpro.applicationlibraries.exceptions.common.ItemIsNotAListenerException;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.index.IIndexServices;
import crs.etpro.modules.db.params.FbInIndexParams;
import crs.utils.filter.ListFilter;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FunctionalBlockSceneListener implements IListenerManager<FbInIndexParams> {

    private static final Logger LOG = Logger.getLogger(FunctionalBlockSceneListener.class.getName());
    private IGenericDbFactory dbFactory;
    private IKnxPlantLibrary plantLibrary;
    private IIndexServices indexServices;
    private RemovableListenerFilter filter;

    public FunctionalBlockSceneListener(IGenericDbFactory dbFactory, IKnxPlantLibrary plantLibrary, IIndexServices indexServices, RemovableListenerFilter filter) {
        this.dbFactory = dbFactory;
        this.plantLibrary = plantLibrary;
        this.indexServices = indexServices;
        this.filter = filter;
    }

    /**
     * Adds the block to each scene of its group, and a group with no scenes does nothing; an
     * SQLException from the lookups is rethrown as PersistenceException.
     */
    @Override
    public void add(FbInIndexParams listener) throws ModelException {
        try {
            Integer groupIndex = listener.getIndex();
            List<Integer> sceneIndes = getSceneIndexOfGroup(listener.getConfiguratorId(), groupIndex);

            for (Integer sceneIndex : sceneIndes) {
                addListenerFrom(listener, sceneIndex);
            }
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public void remove(FbInIndexParams listener) throws ModelException {
        try {
            removeListenerFromAllScene(listener);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * For each scene the filter decides first, and only scenes where the block is not reached
     * through another group get an online removal.
     */
    private void removeListenerFromAllScene(FbInIndexParams fbsInGroupParams) throws ModelException, SQLException {
        List<Integer> sceneIndexOfGroup = getSceneIndexOfGroup(fbsInGroupParams.getConfiguratorId(), fbsInGroupParams.getIndex());

        for (Integer sceneIndex : sceneIndexOfGroup) {
            if (isRemovabled(fbsInGroupParams, sceneIndex)) {
                removeListenerFromOnLine(fbsInGroupParams, sceneIndex);
            }
        }
    }

    /**
     * The DAO takes the group index first and the configurator id second.
     */
    private List<Integer> getSceneIndexOfGroup(Integer idCentraleByMe, Integer groupIndex) throws SQLException {
        ISceneGroupDao dao = dbFactory.getTypedDao(ISceneGroupDao.class);
        return dao.sceneListenersForGroup(groupIndex, idCentraleByMe);
    }

    /**
     * A block that cannot act as a listener is skipped silently, so the remaining scenes are still
     * processed.
     */
    private void addListenerFrom(FbInIndexParams listener, Integer sceneIndex) throws ModelException, SQLException {
        try {
            Address configuretorAddress = getConfiguratorAddress(listener.getConfiguratorId());
            Address deviceAddress = new Address(listener.getDeviceAddress());
            int modelSceneIndex = indexServices.getModelIndex(configuretorAddress, sceneIndex);
            plantLibrary.getSceneIndexHandler().addListenerToSceneOnLine(configuretorAddress, deviceAddress, listener.getFbid(), modelSceneIndex);
        } catch (ItemIsNotAListenerException ex) {
        }
    }

    /**
     * Unlike adding, a rejected removal is logged at INFO level before the loop moves on.
     */
    private void removeListenerFromOnLine(FbInIndexParams listener, Integer sceneIndex) throws ModelException, SQLException {
        try {
            Address configuretorAddress = getConfiguratorAddress(listener.getConfiguratorId());
            Address deviceAddress = new Address(listener.getDeviceAddress());
            // The stored scene index is translated through the index services for this
            // configurator before the plant library sees it.
            int modelSceneIndex = indexServices.getModelIndex(configuretorAddress, sceneIndex);
            plantLibrary.getSceneIndexHandler().removeListenerFromSceneOnLine(configuretorAddress, deviceAddress, listener.getFbid(), modelSceneIndex);
        } catch (ItemIsNotAListenerException ex) {
            LOG.log(Level.INFO, "Exception on removeListenerFromOnLine: {0} - {1}", new Object[]{listener.toString(), ex.getMessage()});
        }
    }

    private Address getConfiguratorAddress(int configuratorId) throws PersistenceException, SQLException {
        Setup setup = getConfigurator(configuratorId);
        return new Address(setup.getPhysicalAddress());
    }

    /**
     * Only the first row of the id query counts; if it is missing or is not a Setup,
     * PersistenceException is raised instead of returning null.
     */
    private Setup getConfigurator(int configuratorId) throws SQLException, PersistenceException {
        SetupQuery query = new SetupQuery();
        query.setId(configuratorId);
        List<DeviceInterface> select = dbFactory.getTypedDao(IDeviceInterfaceDao.class).select(query);

        if (!select.isEmpty() && isSetup(select.get(0))) {
            return (Setup) select.get(0);
        } else {
            throw new PersistenceException("Not found configurator with id " + configuratorId);
        }

    }

    private boolean isSetup(DeviceInterface device) {
        return device instanceof Setup;
    }

    /**
     * The block counts as removable when filtering its one-element list leaves that list
     * non-empty.
     */
    private boolean isRemovabled(FbInIndexParams fbsInGroupParams, Integer sceneIndex) {
        List<FbInIndexParams> fbsToBeRemovedFromScene = filterFbsToBeRemovedFrom(fbsInGroupParams, sceneIndex);
        return !fbsToBeRemovedFromScene.isEmpty();
    }

    private List<FbInIndexParams> filterFbsToBeRemovedFrom(FbInIndexParams fbsInGroupParams, Integer sceneIndex) {
        // The filter is shared and keeps state, so the scene index must be set before filtering,
        // and each call overwrites the previous one.
        filter.setSceneIndex(sceneIndex);
        ListFilter<FbInIndexParams> filtes = new ListFilter<>();
        filtes.addFilterCriteria(filter);

        return filtes.filterOnCopy(Arrays.asList(fbsInGroupParams));
    }
}
