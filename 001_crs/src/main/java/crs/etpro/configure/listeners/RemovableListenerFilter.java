/*
 * Decides whether a functional block can be dropped from one scene's listener list. For the scene
 * index set beforehand and the block's configurator, it reads the scene-group row, extracts the
 * listener group indexes and leaves out the block's own group. It then asks the application of
 * each remaining group for that group's blocks. A match by device address, block id and
 * configurator in any of them rejects the block.
 */
package crs.etpro.configure.listeners;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.params.FbInIndexParams;
import crs.utils.filter.IFilterCriteria;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RemovableListenerFilter implements IFilterCriteria<FbInIndexParams>{

    private IGenericDbFactory dbFactory;
    private IKnxPlantLibrary plantLibrary;
    private Resolver<ConfiguratorBean.ApplicationType, IApplication> resolver;
    /**
     * The scene being tested, set through setSceneIndex before passes because getSceneGroup
     * queries with it.
     */
    private Integer sceneIndex;

    public RemovableListenerFilter(IGenericDbFactory dbFactory, IKnxPlantLibrary plantLibrary, Resolver<ConfiguratorBean.ApplicationType, IApplication> resolver) {
        this.dbFactory = dbFactory;
        this.plantLibrary = plantLibrary;
        this.resolver = resolver;
    }

    public void setSceneIndex(Integer sceneIndex) {
        this.sceneIndex = sceneIndex;
    }
       
    // Passes only if no other listener group of the scene contains the same functional block.
    @Override
    public boolean passes(FbInIndexParams item) {
        try {
           
            // Example: the scene row lists groups 3, 5 and 7 and the block sits in group 5, so
            // groups 3 and 7 are checked; if there is no other group the loop is empty and the
            // block passes.
            List<Integer> groupListeners = getOtherListenerGroupsInScene(item);
            
            List<FbInIndexParams> paramses;
            for (Integer group : groupListeners) {
                paramses = getFbsInIndex(item.getConfiguratorId(), group);
                if(hasItem(paramses, item)){
                    return false;
                }
            }

            return true;
        } catch (SQLException ex) {
            throw new FilterException(ex);
        } catch (ModelException ex) {
            throw new FilterException(ex);
        }
    }

    private List<FbInIndexParams> getFbsInIndex(Integer configuratorId, Integer group) throws ModelException {
        // The group's application type is looked up for each group and resolved to the
        // IApplication that lists its blocks.
        ConfiguratorBean.ApplicationType appType = plantLibrary.getIndexHandler().getApplication(configuratorId, group);
        IApplication application = resolver.resolve(appType);
        return application.selectFbsInIndex(configuratorId, group);
    }

    private List<Integer> getOtherListenerGroupsInScene(FbInIndexParams item) throws SQLException, PersistenceException {
        List<Integer> groupListeners = new ArrayList<>();
        GroupListenerHandler groupListenerManager = new GroupListenerHandler();
        Integer currentIndex = item.getIndex();
        
        SceneGroup sceneGroup = getSceneGroup(item.getConfiguratorId());
        groupListeners.addAll(groupListenerManager.extractGroupListenersFrom(sceneGroup.getData()));
        // currentIndex is an Integer, so this removes the value and not the element at that
        // position, and only its first occurrence goes.
        groupListeners.remove(currentIndex);
        
        return groupListeners;
    }

    private SceneGroup getSceneGroup(int idCentraleByMe) throws SQLException, PersistenceException {
        SceneGroupQuery query = new SceneGroupQuery();
        query.setSceneIndex(sceneIndex);
        query.setIdCentraleByMe(idCentraleByMe);
        List<SceneGroup> select = dbFactory.getTypedDao(ISceneGroupDao.class).select(query);
        // A missing row is an error rather than an empty result; otherwise only the first row is
        // used.
        if (select.isEmpty()) {
            throw new PersistenceException("Not found SceneGroup with idCentraleByMe = " + idCentraleByMe + " and sceneIndex = " + sceneIndex+".");
        }
        return select.get(0);
    }

    private boolean hasItem(List<FbInIndexParams> paramses, FbInIndexParams item) {
        for (FbInIndexParams fbInIndexParams : paramses) {
            if(hasSameFb(fbInIndexParams, item)){
                return true;
            }
        }
        return false;
    }

    /**
     * All three fields must agree, and the group itself is not compared.
     */
    private boolean hasSameFb(FbInIndexParams fbInIndexParams, FbInIndexParams item) {
        return fbInIndexParams.getDeviceAddress() == item.getDeviceAddress()
                && fbInIndexParams.getFbid() == item.getFbid()
                && fbInIndexParams.getConfiguratorId() == item.getConfiguratorId();
    }
    
}
