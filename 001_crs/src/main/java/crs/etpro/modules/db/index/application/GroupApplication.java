/*
 * Holds the storage and model logic shared by group-based applications. It writes group index rows
 * and function-block links through IPersistenceGroup, keeps the model's index handler in step, and
 * reads channel rows back through DAOs. Rows hold custom block ids from the property service while
 * callers work with model ids, so reads map custom to model and writes map model to custom. Free
 * indexes combine two sources: the model handler's indexes for a model application type, and the
 * stored rows for an id application type. Removing a link can also delete the device's leftover
 * properties and, when none remain, the device record.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.builder.params.FbInGroupParamsBuilder;
import crs.etpro.builder.params.GroupIndexParamsBuilder;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.GroupAdditionalInfo;
import crs.etpro.modules.db.index.IPersistenceGroup;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInGroupParams;
import crs.etpro.modules.db.params.FbInIndexParams;
import crs.etpro.modules.db.params.GroupIndexParams;
import crs.etpro.modules.db.property.IPropertyService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupApplication {

    /**
     * Used as fbPart in every selected row, and as the name passed on by getChannelInfo when no
     * block matches.
     */
    public static final String NONE_FB_PART = "";

    private IGenericDbFactory dbFactory;
    private IKnxPersistentPlants persistentPlants;
    private IPersistenceGroup persistenceGroup;
    private IKnxPlantLibrary plantLibrary;
    private IPropertyService propertyService;
    /**
     * Picks the device storage by device type for the cleanup that follows a link removal.
     */
    private Resolver<Integer, IPersistenceDevice> deviceStorageResolver;

    public GroupApplication(IKnxPersistentPlants persistentPlants, IPersistenceGroup persistenceGroup,
                            IKnxPlantLibrary plantLibrary, IPropertyService propertyService,
                            Resolver<Integer, IPersistenceDevice> deviceStorageResolver, IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
        this.persistentPlants = persistentPlants;
        this.persistenceGroup = persistenceGroup;
        this.plantLibrary = plantLibrary;
        this.propertyService = propertyService;
        this.deviceStorageResolver = deviceStorageResolver;
    }

    public void persistIndex(int configuratorId, int index, int idApplication, IndexAdditionalInfo additionalInfo)
            throws PersistenceException {
        ConfiguratorBean configuratorBean = persistentPlants.getConfigurator(configuratorId);
        Address configuratorAddress = new Address(configuratorBean.getPhysicalAddress());
        GroupAdditionalInfo groupAdditionalInfo = additionalInfo.getGroupAdditional(configuratorAddress, index);
        GroupIndexParams params = GroupIndexParamsBuilder.aGroupIndexParamsBuilder()
                .withIdApplicationType(idApplication).withIndex(index).withConfiguratorKey(configuratorId)
                .withGroupNameNumber(groupAdditionalInfo.getNumber())
                .withGsmFlags(additionalInfo.getGsmFlags(configuratorAddress, index))
                .withByMeRoom(groupAdditionalInfo.getRoom()).withByMeType(groupAdditionalInfo.getType())
                .withByMeZone(groupAdditionalInfo.getZone()).build();
        persistenceGroup.addIndex(params);
    }

    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        persistenceGroup.removeIndex(index, configuratorId);
    }

    /**
     * Adds the index to the model first, then stores the row; a failure in the model step stores
     * no row.
     */
    public void addEmptyIndex(int configuratorId, int index, ConfiguratorBean.ApplicationType modelApplication,
            int idApplication) throws ModelException {
        // An empty index carries only the application, index, configurator and GSM flags of 0.
        // Name number, room, type and zone are not set.
        GroupIndexParams params = GroupIndexParamsBuilder.aGroupIndexParamsBuilder()
                .withIdApplicationType(idApplication).withIndex(index).withConfiguratorKey(configuratorId)
                .withGsmFlags(0).build();
        addGroupInModel(params, modelApplication, idApplication);
        persistenceGroup.addIndex(params);
    }

    private void addGroupInModel(GroupIndexParams params, ConfiguratorBean.ApplicationType modelApplication,
            int idApplicationType) throws ModelException {
        int configuratorKey = params.getConfiguratorKey();
        int index = params.getIndex();
        // Runs before addIndex, so a new index is still in the free list; the model is updated
        // only when the index was not found in used rows.
        List<Integer> freeConfiguratorIndexes = getFreeIndexes(configuratorKey, modelApplication, idApplicationType);
        if (freeConfiguratorIndexes.contains(index)) {
            getIndexHandler().addEmptyIndex(configuratorKey, index);
        }
    }

    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        try {
            List<FbInIndexParams> fbs = new ArrayList<FbInIndexParams>();
            // Builds one entry per channel row for this group index and configurator. No rows
            // gives an empty list, and one failed fbid lookup fails the whole call.
            List<ChannelDescription> channelDescriptions = selectChannelProperties(configuratorId, index);
            for (ChannelDescription channelDescription : channelDescriptions) {
                FbInIndexParams fb = new FbInIndexParams();
                fb.setIndex(index);
                fb.setConfiguratorId(configuratorId);
                fb.setDeviceAddress(channelDescription.getPhysicalAddress());
                fb.setFbPart(NONE_FB_PART);
                // Rows hold the custom block index, and this converts it to the model fbid that
                // callers use.
                fb.setFbid(getModelFbId(channelDescription));
                fbs.add(fb);
            }
            return fbs;
        } catch (ModelException e) {
            throw new PersistenceException(e);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    private Set<Integer> getIndexes(int configuratorId, ConfiguratorBean.ApplicationType applicationType)
            throws ModelException {
        // Takes the union of the model handler's free and used indexes. The set drops numbers
        // found in both lists, and its order is unspecified until getFreeIndexes sorts it.
        Set<Integer> indexPart = new HashSet<Integer>();
        indexPart.addAll(getIndexHandler().getFreeIndexes(configuratorId, applicationType));
        indexPart.addAll(getIndexHandler().getUsedIndexes(configuratorId, applicationType));
        return indexPart;
    }

    /**
     * @param channelDescription Description of model fb
     * @return Model FbId
     * @throws PersistenceException Not found model FB
     */
    public Integer getModelFbId(ChannelDescription channelDescription) throws ModelException {
        DeviceBean device = getDevice(channelDescription.getPhysicalAddress());
        FunctionalBlockBean modelFunctionalBlock = propertyService.getModelFunctionalBlock(device,
                channelDescription.getFunctionalBlockIndex(), channelDescription.getIdCentraleByMe());
        // A null block is reported as an error that names the stored custom index, so the failing
        // row can be found.
        if (modelFunctionalBlock == null)
            throw new PersistenceException(
                    "Not found FunctionalBolckBean with custom fbid " + channelDescription.getFunctionalBlockIndex());
        return modelFunctionalBlock.getFbid();
    }

    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo)
            throws PersistenceException {
        try {
            DeviceBean device = getDevice(params.getDeviceAddress());
            // The fbid in params is a model id. It is looked up among the device's blocks for the
            // channel name and mapped to the custom id that the row stores.
            int channelInfo = getChannelInfo(params.getFbid(), device);
            int customFbId = getCustomFbid(params.getFbid(), device);
            FbInGroupParams paramsToPersist = FbInGroupParamsBuilder.aFbInGroupParamsBuilder()
                    .withConfiguratorKey(params.getConfiguratorId()).withDeviceAddress(params.getDeviceAddress())
                    .withFbid(customFbId).withIndex(params.getIndex()).withChannelInfo(channelInfo).build();
            persistenceGroup.addFbToGroup(paramsToPersist);
        } catch (ModelException ex) {
            throw new PersistenceException(ex);
        }
    }

    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        try {
            DeviceBean device = getDevice(params.getDeviceAddress());
            int channelInfo = getChannelInfo(params.getFbid(), device);
            int customFbid = getCustomFbid(params.getFbid(), device);
            FbInGroupParams paramsToPersist = FbInGroupParamsBuilder.aFbInGroupParamsBuilder()
                    .withConfiguratorKey(params.getConfiguratorId()).withDeviceAddress(params.getDeviceAddress())
                    .withFbid(customFbid).withIndex(params.getIndex()).withChannelInfo(channelInfo).build();
            persistenceGroup.removeFbFromGroup(paramsToPersist);
            // Runs after the link is removed, so cleanup sees the store without it. It uses the
            // custom fbid, the same id held in the row.
            clearNotLinkedReferences(device, customFbid, params.getConfiguratorId());
        } catch (ModelException ex) {
            throw new PersistenceException(ex);
        }
    }

    public List<Integer> getFreeIndexes(int configuratorId, ConfiguratorBean.ApplicationType modelApplication,
            int idApplicationType) throws ModelException {
        List<Integer> freeIndexes = new ArrayList<Integer>();
        // Example: model free {5, 7} and model used {3} give {3, 5, 7}, and stored rows [3, 7]
        // leave [5]. An index the model calls used still counts as free when no row holds it.
        List<Integer> usedIndexes = getUsedIndexes(configuratorId, idApplicationType);
        Set<Integer> insexes = getIndexes(configuratorId, modelApplication);
        for (Integer index : insexes) {
            if (!usedIndexes.contains(index)) {
                freeIndexes.add(index);
            }
        }
        // Sorted ascending so callers get a fixed order from the unordered set.
        Collections.sort(freeIndexes);
        return freeIndexes;
    }

    public List<Integer> getUsedIndexes(int configuratorId, int idApplicationType) throws PersistenceException {
        try {
            // Reads stored rows only, filtered by the id application type.
            IGroupDescriptionDao dao = dbFactory.getTypedDao(IGroupDescriptionDao.class);
            return dao.getUsedIndexes(configuratorId, idApplicationType);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    private int getChannelInfo(int fbid, DeviceBean device) throws PersistenceException {
        String fbName = NONE_FB_PART;
        // Linear search that takes the first block with this fbid. Without a match, NONE_FB_PART
        // is passed on as the name.
        for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            if (fb.getFbid() == fbid) {
                fbName = fb.getName();
                break;
            }
        }
        return persistentPlants.getChannelInfo(fbName);
    }

    protected DeviceBean getDevice(int deviceAddress) throws PersistenceException {
        try {
            // Resolves the address to a device key, then to the library device. A missing device
            // becomes a PersistenceException naming the address.
            KnxDeviceKey deviceKey = persistentPlants.getDeviceKey(deviceAddress);
            return plantLibrary.getDevice(deviceKey);
        } catch (DeviceNotFoundException ex) {
            throw new PersistenceException("Not found device with address [" + deviceAddress + "].", ex);
        }
    }

    private int getCustomFbid(int fbid, DeviceBean device) throws ModelException {
        FunctionalBlockBean customFunctionalBlock = propertyService.getCustomFunctionalBlock(device, fbid);
        return customFunctionalBlock.getFbid();
    }

    private void clearNotLinkedReferences(DeviceBean device, int fbid, int configuratorKey) throws ModelException {
        IPersistenceDevice deviceSorage = deviceStorageResolver.resolve(device.getDescriptor().getDeviceType());
        // Deletes the block's properties first so the following check sees the device after that
        // delete. The device record is removed only when no properties remain for this
        // configurator.
        deviceSorage.deletePropertyWithoutReference(device, fbid, configuratorKey);
        boolean idDeviceWithProperties = deviceSorage.isDeviceWithProperties(device.getAddress(), configuratorKey);
        if (!idDeviceWithProperties)
            deviceSorage.deleteDeviceWithReference(device.getAddress(), configuratorKey);
    }

    /**
     * Public and unwrapped, so SQLException reaches the caller, unlike selectFbsInIndex, which
     * wraps it.
     */
    public List<ChannelDescription> selectChannelProperties(int configuratorId, int index) throws SQLException {
        ChannelDescriptionQuery query = new ChannelDescriptionQuery();
        query.setGroupIndex(index);
        query.setIdCentraleByMe(configuratorId);
        return dbFactory.getTypedDao(IChannelDescriptionDao.class).select(query);
    }

    /**
     * Fetched from the plant library on each call rather than kept in a field.
     */
    private IKnxIndexHandler getIndexHandler() {
        return plantLibrary.getIndexHandler();
    }
}
