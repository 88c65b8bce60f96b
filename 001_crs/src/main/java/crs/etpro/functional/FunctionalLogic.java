/*
 * Builds presentation rows for scene-related groups and devices from the database and the KNX
 * plant library, and copies group and scene records into a destination configurator at a free
 * index. The lookup methods query channel, device and scene-button tables and filter functional
 * blocks by their vimar channel name. They return either [groupIndex, label] rows or [address,
 * block name, user description, base block index] rows. The copy methods check that the
 * destination supports the application type, turn the plant's free indexes into offset-relative
 * ones and remove those already used in the database. They then insert the new row and read it
 * back by its generated key. setPlantLibrary must be called before any copy method, since
 * m_plantLibrary is only assigned there.
 */
package crs.etpro.functional;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.modules.db.Utils;
import crs.utils.BitOperations;
import crs.utils.filter.IFilterCriteria;
import crs.utils.filter.ListFilter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.util.NbBundle;

public final class FunctionalLogic {

    /**
     * Used only on the copy path, for the compatibility check and the index handler; it stays null
     * until setPlantLibrary is called.
     */
    private IKnxPlantLibrary m_plantLibrary;
    /**
     * Loaded once when the class initializes; it supplies the ZONE_ACRONYM prefix for
     * zone-qualified labels.
     */
    private static ResourceBundle RESOURCE_BUNDLE =
        NbBundle.getBundle("crs/etpro/functional/Bundle");

    public void setPlantLibrary(IKnxPlantLibrary plantLibrary) {
      this.m_plantLibrary = plantLibrary;
    }

    /**
     * Builds the label from an optional zone prefix, the group index, a space and the group name;
     * an audio zone wins over a climatic zone when both are set. Example: audio zone index 2,
     * group index 5 and group name Kitchen give the ZONE_ACRONYM text followed by "2 - 5 Kitchen".
     * A null group yields the empty string.
     */
    public String computePresentationLabel(GroupDescription groupDescr) {
        if (groupDescr == null) {
            return "";
        }
        String name = "";
        if (groupDescr.getAudioZones() != null) {
            name += RESOURCE_BUNDLE.getString("ZONE_ACRONYM") + groupDescr.getAudioZones().getZoneIndex() + " - ";
        } else if (groupDescr.getClimaticZone() != null) {
            name += RESOURCE_BUNDLE.getString("ZONE_ACRONYM") + groupDescr.getClimaticZone().getZoneIndex() + " - ";
        }
        name += Integer.toString(groupDescr.getGroupIndex());
        name += computePresentationLabelWithoutGI(groupDescr);
        return name;
    }
    
    /**
     * Shared by the row builders, so every row label starts with a space and carries only the
     * group name, leaving the index to its own column.
     */
    private String computePresentationLabelWithoutGI(GroupDescription groupDescr) {
        return " " + CoreUtils.getGroupName(groupDescr);
    }
    
    /**
     * Returns one [groupIndex, label] row per distinct group in the scene group, in the order the
     * indexes come back. Only the first channel description found for each group index is used,
     * and indexes with no channel description are skipped.
     */
    public List<List<Object>> findGroupListenersForScene(int idCentrale, int sceneIndex) {
        List<List<Object>> resultTable = new ArrayList<>();
        List<Integer> gIndexes;
        try {
            ISceneGroupDao sceneDao = Utils.getTypedDao(ISceneGroupDao.class);
            gIndexes = sceneDao.sceneListenersForGroup(sceneIndex, idCentrale);
            // the scene group indexes replace the listeners found above
            gIndexes = DbUtils.getGroupIndexesInSceneGroup(idCentrale, sceneIndex);
        } catch (SQLException ex) {
            // A failed index lookup yields an empty table rather than an error, while a failed
            // channel query below is rethrown unchecked.
            gIndexes = new ArrayList<>();
        }
        for (Integer index : gIndexes) {
            ChannelDescriptionQuery query = new ChannelDescriptionQuery();
            query.setIdCentraleByMe(idCentrale);
            query.setGroupIndex(index);
            IGenericDao channelDescriptionDao = Utils.findDBFactory().getDao(ChannelDescription.class);
            try {
                List<ChannelDescription> channelDescrs = channelDescriptionDao.select(query);
                if (!channelDescrs.isEmpty()) {
                    ChannelDescription chd = channelDescrs.get(0);
                    List<Object> row = new ArrayList<>(2);
                    GroupDescription groupDescription = chd.getGroupDescription();
                    String description = computePresentationLabelWithoutGI(groupDescription);
                    row.add(0, groupDescription.getGroupIndex());
                    row.add(1, description);
                    // List equality compares both elements, so a group reached twice through
                    // different indexes appears once.
                    if (!resultTable.contains(row)) {
                        resultTable.add(row);
                    }
                    
                }
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
        }
        return resultTable;
    }
    
    /**
     * For each device, keeps only functional blocks whose vimar channel name passes the
     * destination filter. It then collects every channel description bound to that block on this
     * configurator, giving distinct [groupIndex, label] rows in first-seen order. The caller
     * supplies the DAO, which must answer ChannelDescription queries.
     */
    public List<List<Object>> findDestinationGroupDescriptionForScene(int idCentraleByMe, List<DeviceBean> devices, IGenericDao channelDescriptionDao) {
        List<List<Object>> resultTable = new ArrayList<>();
        for (DeviceBean device : devices) {
            List<FunctionalBlockBean> sceneDestinations = this.searchSceneDestinationsFBs(device.getFunctionalBlocks());
            for (FunctionalBlockBean fbBean : sceneDestinations) {
                ChannelDescriptionQuery query = new ChannelDescriptionQuery();
                query.setPhysicalAddress(device.getAddress());
                query.setFunctionalBlockIndex(fbBean.getFbid());
                query.setIdCentraleByMe(idCentraleByMe);
                List<ChannelDescription> channelDescrs;
                try {
                    channelDescrs = channelDescriptionDao.select(query);
                } catch (SQLException ex) {
                    // SQL failures are wrapped unchecked, so one failing query stops the whole
                    // scan.
                    throw new RuntimeException(ex);
                }
                for (ChannelDescription channelDescr : channelDescrs) {
                    List<Object> row = new ArrayList<>(2);
                    GroupDescription groupDescription = channelDescr.getGroupDescription();
                    String description = this.computePresentationLabelWithoutGI(groupDescription);
                    row.add(0, groupDescription.getGroupIndex());
                    row.add(1, description);
                    if (!resultTable.contains(row)) {
                        resultTable.add(row);
                    }
                }
            }
        }
        return resultTable;
    }

    /**
     * Delegates to the list overload with the scene's buttons.
     */
    public List<DeviceBean> findSceneDevicesActivator(SceneDescription sceneDescr, int indexOffset) {
        return this.findSceneDevicesActivator(sceneDescr.getSceneButtons());
    }
    
    /**
     * Runs one device query per button, matching address, device type, version and configurator.
     * Each matching row is then turned into a DeviceBean through the plant library returned by
     * CoreUtils, not through m_plantLibrary. Results are concatenated in button order, so two
     * buttons that match the same device yield that device twice. Database and model errors are
     * wrapped in RuntimeException.
     */
    public List<DeviceBean> findSceneDevicesActivator(List<SceneButton> sceneActivator) {
        List<DeviceBean> devices = new ArrayList<>();
        try {
            List<DeviceDescription> deviceDesc = new ArrayList<>();
            for (SceneButton button : sceneActivator) {
                DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
                ddq.setPhysicalAddress(button.getPhysicalAddress());
                ddq.setDeviceType(button.getDeviceType());
                ddq.setVersion(button.getVersion());
                ddq.setIdCentraleByMe(button.getIdCentraleByMe());
                deviceDesc.addAll(Utils.findDBFactory().getDao(DeviceDescription.class).select(ddq));
            }
            for (DeviceDescription device : deviceDesc) {
                KnxDeviceKey deviceKey = new KnxDeviceKey(device.getId());
                devices.add(CoreUtils.getPlantLibrary().getDevice(deviceKey));
            }
            return devices;
        } catch (ModelException ex) {
            throw new RuntimeException(ex);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Keeps vimar blocks whose channel is anything other than the placeholder literal below; a
     * null channel passes, because equals on the literal returns false for null.
     */
    private List<FunctionalBlockBean> searchSceneDestinationsFBs(List<FunctionalBlockBean> fbsToFilter) {
        ListFilter<FunctionalBlockBean> sceneDestinationFbFilter = new ListFilter();
        sceneDestinationFbFilter.addFilterCriteria(new IFilterCriteria<FunctionalBlockBean>() {
            
            @Override
            public boolean passes(FunctionalBlockBean t) {
                if (!(t instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)) {
                    // scene actuators/destinations recognition works only for vimar-enabled plants
                    return false;
                }
                crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb = (crs.etpro.model.vimar.beans.FunctionalBlockBean) t;
                String channel = vimarFb.getChannel();
                return !"Undefined Channel Name".equals(channel);
            }
        });
        return sceneDestinationFbFilter.filterOnCopy(fbsToFilter);
    }
    
    /**
     * Keeps only vimar blocks whose channel is exactly CH_Scene; a null channel fails here, unlike
     * in the destination filter.
     */
    private List<FunctionalBlockBean> searchSceneActivatorsFBs(List<FunctionalBlockBean> fbsToFilter) {
        ListFilter<FunctionalBlockBean> sceneDestinationFbFilter = new ListFilter();
        sceneDestinationFbFilter.addFilterCriteria(new IFilterCriteria<FunctionalBlockBean>() {
            
            @Override
            public boolean passes(FunctionalBlockBean t) {
                if (!(t instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)) {
                    // scene actuators/destinations recognition works only for vimar-enabled plants
                    return false;
                }
                crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb = (crs.etpro.model.vimar.beans.FunctionalBlockBean) t;
                String channel = vimarFb.getChannel();
                return "CH_Scene".equals(channel);
            }
        });
        return sceneDestinationFbFilter.filterOnCopy(fbsToFilter);
    }

    /**
     * Builds [address, block name, user description, base block index] rows for the scene
     * activator blocks of each device. Rows are limited to blocks recorded as scene buttons for
     * this scene when such records exist. Rows go through a HashSet, so duplicates collapse and
     * the returned order is not defined.
     */
    public List<List<Object>> findSourceGroupDescriptionForScene(List<DeviceBean> devices, Impianto plant, int sceneIndex) {
        Set<List<Object>> resultTable = new HashSet<>();
        Map<Integer, DeviceDescription> devicesInPlant = new HashMap<>();
        // Indexes the plant's devices by physical address; if two share an address, the later one
        // wins.
        for (DeviceDescription dev: plant.getDevices()) {
            devicesInPlant.put(dev.getPhysicalAddress(), dev);
        }
        for (DeviceBean device : devices) {
           DeviceDescription physicalDevice = devicesInPlant.get(device.getAddress());
           List<Integer> fbIndexes = new ArrayList<>();
           SceneButtonQuery sbq = new SceneButtonQuery();
           sbq.setPhysicalAddress(device.getAddress());
           sbq.setSceneIndex(sceneIndex);
           try {
                List<SceneButton> sceneButtons = Utils.findDBFactory().getDao(SceneButton.class).select(sbq);
                for (SceneButton sceneButton: sceneButtons) {
                    fbIndexes.add(sceneButton.getFunctionalBlockIndex());
                }
           } catch (SQLException ex) {
               // After a failed button query the error is reported and fbIndexes stays empty, so
               // every activator block of this device passes the check below.
               ErrorManager.getDefault().notify(ex);
           }
           List<FunctionalBlockBean> sceneActivators = this.searchSceneActivatorsFBs(device.getFunctionalBlocks());
           Map<Integer, String> fbDescriptionsMap = new HashMap<>();
           // A device missing from the plant gets no descriptions, which leaves the third column
           // null.
           if (physicalDevice != null) {
               for (Map.Entry<Integer, String> entry: physicalDevice.getFbDescriptions()) {
                   fbDescriptionsMap.put(entry.getKey(), entry.getValue());
               }
           }
            for (FunctionalBlockBean fbBean : sceneActivators) {
                int fbIndex = fbBean.getFbid();
                // The string from getLowNibble is read as hexadecimal, so a returned "B" gives
                // base index 11; scene buttons and user descriptions are matched on this base
                // index, not on the raw fbid.
                int baseFbIndex = Integer.parseInt(BitOperations.getLowNibble(fbIndex), 16);
                //the array of indexes is empty when there are no scene records for this device, device is added to
                //not break existent systems
                if (!fbIndexes.isEmpty() && !fbIndexes.contains(baseFbIndex)) {
                    continue;
                }
                String fbLbl = fbBean.getName();
                String fbUserDescr = fbDescriptionsMap.get(baseFbIndex);
                Object[] row2 = new Object[] {device.getAddress(), fbLbl, fbUserDescr, baseFbIndex};
                resultTable.add(Arrays.asList(row2));
            }
        }
        return new ArrayList<>(resultTable);
    }
    
    /**
     * Throws when the configurator does not offer the application type, so no copy reaches the
     * database for an unsupported destination.
     */
    private void checkDestinationCompatibility(Setup dstConfigurator, ApplicationType dstApplication) throws ModelException {
        Set<ApplicationType> applications = m_plantLibrary.getApplications(dstConfigurator.getIdCentraleByMe());
        if (!applications.contains(dstApplication)) {
            throw new ModelException("Can't copy to destination configurator that hasn't the desidered application type, app list " + applications + ", app searched: " + dstApplication + " configurator: " + dstConfigurator.getIdCentraleByMe());
        }
    }
    
    /**
     * Subtracts the configurator's offset from each of the plant library's free indexes, so they
     * can be compared with the stored indexes in the copy methods. Example: offset 64 and free
     * indexes 65, 66, 70 give 1, 2, 6.
     */
    private List<Integer> configuratorFreeIndexes(int idCentraleByMe, ApplicationType dstApplication) throws ModelException {
        IKnxIndexHandler indexHandler = m_plantLibrary.getIndexHandler();
        int indexOffset = indexHandler.getIndexOffset(idCentraleByMe, dstApplication);
        List<Integer> plFreeIndexes = indexHandler.getFreeIndexes(idCentraleByMe, dstApplication);
        List<Integer> partionedFreeIndexes = new ArrayList<>(plFreeIndexes.size());
        for (Integer idx : plFreeIndexes) {
            partionedFreeIndexes.add(idx - indexOffset);
        }
        return partionedFreeIndexes;
    }
    
    /**
     * Inserts a copy of the group into the destination configurator and returns the stored row.
     * The source index is kept when still free; otherwise the first remaining free index is taken.
     * Example: free [1, 2, 6] and database-used [2] give 6 for source index 6, and 1 for source
     * index 2.
     */
    public GroupDescription copyGroupIndex(GroupDescription srcGroupDescr, ApplicationType dstApplication, Setup dstConfigurator) throws ModelException {
        this.checkDestinationCompatibility(dstConfigurator, dstApplication);
        int idCentraleByMe = dstConfigurator.getIdCentraleByMe();
        List<Integer> partionedFreeIndexes = this.configuratorFreeIndexes(idCentraleByMe, dstApplication);
        IGroupDescriptionDao groupDescriptionDao = (IGroupDescriptionDao) Utils.findDBFactory().getDao(GroupDescription.class);
        List<Integer> dbUsedIndexes;
        try {
            // Used indexes are keyed by the application's enum ordinal.
            dbUsedIndexes = groupDescriptionDao.getUsedIndexes(idCentraleByMe, dstApplication.ordinal());
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
        if (dbUsedIndexes != null) {
            partionedFreeIndexes.removeAll(dbUsedIndexes);
        }
        // Throws before any insert when no index is left.
        if (partionedFreeIndexes.isEmpty()) {
            throw new ModelException("For the configurator " + idCentraleByMe + "there aren't free indexes");
        }
        int resultIdx = -1;
        if (partionedFreeIndexes.contains(srcGroupDescr.getGroupIndex())) {
            resultIdx = srcGroupDescr.getGroupIndex();
        } else {
            resultIdx = partionedFreeIndexes.get(0);
        }
        GroupDescription gd = new GroupDescription();
        gd.setGroupIndex(resultIdx);
        gd.setIdCentraleByMe(idCentraleByMe);
        gd.setGroupNameNumber(srcGroupDescr.getGroupNameNumber());
        gd.setRemoteFlag(srcGroupDescr.getRemoteFlag());
        GroupDescription resGd = null;
        try {
            // The row is read back by its generated key so the byMe links below are set on the
            // stored row, copying application, type, room and zone from the source; name number
            // and remote flag are copied directly at insert.
            int insKey = groupDescriptionDao.insertWithAutoKey(gd);
            GroupDescriptionQuery q = new GroupDescriptionQuery();
            q.setIdGroupDescription(insKey);
            resGd = groupDescriptionDao.select(q).get(0);
            groupDescriptionDao.setByMeApplication(resGd, srcGroupDescr.getByMeApplication());
            groupDescriptionDao.setByMeType(resGd, srcGroupDescr.getByMeType());
            groupDescriptionDao.setByMeRoom(resGd, srcGroupDescr.getByMeRoom());
            groupDescriptionDao.setByMeZone(resGd, srcGroupDescr.getByMeZone());
            return resGd;
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
    }
    
    /**
     * Copies a scene the same way as copyGroupIndex. The global flag selects GLOBAL_SCENE for 1
     * and LOCAL_SCENE for 0, and any other value throws. The source index is kept if it is free,
     * otherwise the first free one is used.
     */
    public SceneDescription copySceneIndex(SceneDescription srcSceneDescr, Setup dstConfigurator) throws ModelException {
        ApplicationType sceneType;
        if (srcSceneDescr.getSceneFlagsGlobal() == 1) {
            sceneType = ApplicationType.GLOBAL_SCENE;
        } else if (srcSceneDescr.getSceneFlagsGlobal() == 0) {
            sceneType = ApplicationType.LOCAL_SCENE;
        } else {
            throw new ModelException("Scene type unrecognized, sceneFlagsGlobal" +
                                "is " + srcSceneDescr.getSceneFlagsGlobal() +
                                "while expected" +
                                "0 or 1");
        }
        this.checkDestinationCompatibility(dstConfigurator, sceneType);
        int idCentraleByMe = dstConfigurator.getIdCentraleByMe();
        List<Integer> partionedFreeIndexes = this.configuratorFreeIndexes(idCentraleByMe, sceneType);
        ISceneDescriptionDao sceneDescriptionDao = (ISceneDescriptionDao) Utils.findDBFactory().getDao(SceneDescription.class);
        List<Integer> dbUsedIndexes;
        try {
            // Unlike the group copy, used indexes are looked up by the raw global flag value
            // rather than by an enum ordinal.
            dbUsedIndexes = sceneDescriptionDao.getUsedIndexes(idCentraleByMe,
                    srcSceneDescr.getSceneFlagsGlobal());
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
        if (dbUsedIndexes != null) {
            partionedFreeIndexes.removeAll(dbUsedIndexes);
        }
        if (partionedFreeIndexes.isEmpty()) {
            throw new ModelException("For the configurator " + idCentraleByMe + " there aren't free indexes");
        }
        int resultIdx = -1;
        if (partionedFreeIndexes.contains(srcSceneDescr.getSceneIndex())) {
            resultIdx = srcSceneDescr.getSceneIndex();
        } else {
            resultIdx = partionedFreeIndexes.get(0);
        }
        return this.copySceneDescription(resultIdx,
                idCentraleByMe,
                srcSceneDescr,
                sceneDescriptionDao);
    }
    
    /**
     * Copies the flags, group address, icon and name onto a new scene at sceneIdx, inserts it and
     * returns the row re-read by its generated key; scene buttons are not copied here.
     */
    private SceneDescription copySceneDescription(int sceneIdx, int centraleByMe, 
                                              SceneDescription origScene,
                                              ISceneDescriptionDao sceneDescriptionDao) throws ModelException {
        SceneDescription scene = new SceneDescription();
        scene.setSceneIndex(sceneIdx);
        scene.setIdCentraleByMe(centraleByMe);
        scene.setSceneFlagsGlobal(origScene.getSceneFlagsGlobal());
        scene.setSceneFlagsLocal(origScene.getSceneFlagsLocal());
        scene.setSceneGroupAddress(origScene.getSceneGroupAddress());
        scene.setSceneIcon(origScene.getSceneIcon());
        scene.setSceneName(origScene.getSceneName());
        SceneDescription resScene = null;
        try {
            int insKey = sceneDescriptionDao.insertWithAutoKey(scene);
            SceneDescriptionQuery q = new SceneDescriptionQuery();
            q.setIdSceneDescription(insKey);
            resScene = sceneDescriptionDao.select(q).get(0);
            return resScene;
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
    }
}
