/*
 * Stores and reads a configurator's scene definitions in the database, translating between
 * model-side values and the values kept in the tables. Each write method turns the caller's model
 * scene index into a custom index through the index services, using the configurator's physical
 * address. Function block writes also look up the device bean and its custom block id. Each write
 * then builds a params object and hands it to the scene persistence layer. Reads go the other way:
 * scene button rows become model block ids and "up"/"down" parts, with the nested enum mapping
 * between part names and stored integers. Free indexes combine the index handler's view of the
 * model with the indexes the group description table reports as used.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.builder.params.AddActrivatorToSceneParamsBuilder;
import crs.etpro.builder.params.GroupInSceneParamsBuilder;
import crs.etpro.builder.params.SceneIndexParamsBuilder;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.ISceneButtonDao;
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
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.IIndexServices;
import crs.etpro.modules.db.index.IPersistenceScene;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.index.SceneAdditionalInfo;
import crs.etpro.modules.db.params.ActrivatorOfSceneParams;
import crs.etpro.modules.db.params.FbInIndexParams;
import crs.etpro.modules.db.params.GroupInSceneParams;
import crs.etpro.modules.db.params.SceneIndexParams;
import crs.etpro.modules.db.property.IPropertyService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SceneApplication {
    /**
     * Taken from the plant library in the constructor rather than passed in; it supplies the
     * model's index lists and the scene group address.
     */
    private IKnxIndexHandler        indexHandler;
    private IKnxPersistentPlants    persistentPlants;
    private IKnxPlantLibrary        plantLibrary;
    private IPropertyService        propertyService;
    private IIndexServices          indexServices;
    private IPersistenceScene       persistenceScene;
    /**
     * Picks the device storage from the device's type code; used only when references are cleared
     * after a block leaves a scene.
     */
    private Resolver<Integer, IPersistenceDevice> deviceStorageResolver;
    private IGenericDbFactory       dbFactory;

    public SceneApplication(IPropertyService propertyService,
                            IIndexServices indexServices,
                            IKnxPersistentPlants persistentPlants,
                            IKnxPlantLibrary plantLibrary,
                            IPersistenceScene persistenceScene,
                            Resolver<Integer, IPersistenceDevice> deviceStorageResolver,
                            IGenericDbFactory dbFactory) {
        // Calls plantLibrary at once, so the library must be non-null and able to give its index
        // handler when this object is built.
        this.indexHandler     = plantLibrary.getIndexHandler();
        this.persistentPlants = persistentPlants;
        this.plantLibrary     = plantLibrary;
        this.propertyService  = propertyService;
        this.indexServices    = indexServices;
        this.dbFactory        = dbFactory;
        this.persistenceScene = persistenceScene;
        this.deviceStorageResolver = deviceStorageResolver;
    }

    /**
     * Stores the scene row alone, with no name, icon, GSM flags or group links.
     */
    public void persistIndex(int configuratorId, int index, int idGlobalApplication) throws PersistenceException { persistIndex(configuratorId, index, idGlobalApplication, null); }

    public void persistIndex(int configuratorId, int index, int idGlobalApplication, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        try {
            Address configuratorAddress = getConfiguratorAddress(configuratorId);
            // The caller passes the model index; the scene row gets the custom index derived from
            // it for this configurator's address.
            int sceneIndex = indexServices.getCustomIndex(configuratorAddress, index);
            // The group address lookup takes the model index and a fixed datapoint type name, not
            // the custom index.
            int groupAddress = getGroupAddress(configuratorAddress, index);
            SceneIndexParams params = SceneIndexParamsBuilder.aSceneIndexParamsBuilder()
                    .withConfiguratorKey(configuratorId)
                    .withGlobalApplicationFlags(idGlobalApplication)
                    .withGroupAddress(groupAddress)
                    .withIndex(sceneIndex)
                    .build();
            // Name, icon, GSM flags and groups come from the additional info when it is supplied;
            // the overload without it stores the scene row alone.
            if(additionalInfo != null) {
                SceneAdditionalInfo sceneAdditionalInfo = additionalInfo.getSceneAdditionalInfo(configuratorAddress, index);
                params.setSceneIcon(sceneAdditionalInfo.getSceneIcon());
                params.setSceneName(sceneAdditionalInfo.getName());
                // GSM flags, like the name and icon, are looked up by configurator address and
                // model index.
                int gsmFlags = additionalInfo.getGsmFlags(configuratorAddress, index);
                params.setGsmFlags(gsmFlags);
                // The scene row is written before any group is linked, so each group row is added
                // after the scene it names.
                persistenceScene.addIndex(params);
                List<Integer> groupIndexesInScene = additionalInfo.getSceneGroupsData(configuratorAddress, index);
                for (Integer groupIndex : groupIndexesInScene) {
                    // The model index, not sceneIndex, goes into the builder because
                    // persistAddGroupToIndex converts it to the custom index itself; passing
                    // sceneIndex would convert it twice.
                    GroupInSceneParams groupInSceneParam = GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder()
                            .withConfiguratorKey(configuratorId)
                            .withGroupIndex(groupIndex)
                            .withSceneIndex(index).build();
                    persistAddGroupToIndex(groupInSceneParam);
                }
            } else {
                persistenceScene.addIndex(params);
            }
        } catch (ModelException ex) { throw new  PersistenceException("Not saved scene index [" + index + "].", ex); }
    }

    public void deleteIndex(int configuratorId, int index) throws PersistenceException { persistenceScene.removeIndex(index, configuratorId); }
    /**
     * Each scene button row found for the configurator and the custom form of index becomes one
     * FbInIndexParams; the list is empty when the scene has no buttons.
     */
    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        try {
            List<FbInIndexParams> fbs = new ArrayList<FbInIndexParams>();
            List<SceneButton> sceneButtons = selectSceneButton(configuratorId, index);
            for (SceneButton sceneButton : sceneButtons) {
                FbInIndexParams fb = new FbInIndexParams();
                fb.setIndex(index);
                fb.setConfiguratorId(configuratorId);
                fb.setDeviceAddress(sceneButton.getPhysicalAddress());
                // The stored up value maps back through UpDownActivator: 1 gives "up" and 0 gives
                // "down", since the reverse map holds only those two.
                fb.setFbPart(getFbPart(sceneButton.getUp()));
                // The row holds the custom block index; getModelFbId finds the device and asks the
                // property service for the matching model block id.
                fb.setFbid(getModelFbId(sceneButton));
                fbs.add(fb);
            }
            return fbs;
        } catch (ModelException ex) { throw new PersistenceException(ex);
        } catch (SQLException ex) { throw new PersistenceException(ex); }
    }

    /**
     * additionalInfo is dereferenced for the RF device id, so it must be non-null here, unlike in
     * persistIndex.
     */
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        try {
            DeviceBean device = getDevice(params.getDeviceAddress());
            // The activator row stores the custom block id, derived from the device and the
            // caller's model fbid.
            int customFbid = getCustomFbid(device, params.getFbid());
            // "up" gives 1 while "down", "self" and "none" all give 0, so those three read back as
            // "down" in selectFbsInIndex.
            int upValue = getUpValue(params.getFbPart());
            // Version and device type come from the descriptor of the device found by physical
            // address.
            int version = device.getDescriptor().getVersion();
            int deviceType = device.getDescriptor().getDeviceType();
            Address configuretorAddress = getConfiguratorAddress(params.getConfiguratorId());
            int sceneIndex = indexServices.getCustomIndex(configuretorAddress, params.getIndex());
            // The RF device id is looked up by configurator address and model index and goes to
            // addActivatorOfScene beside the params, not inside them.
            int idRfDevices = additionalInfo.getIdRfDevices(configuretorAddress, params.getIndex());
            ActrivatorOfSceneParams addActrivatorToSceneParams = AddActrivatorToSceneParamsBuilder.aAddActrivatorToSceneParamsBuilder()
                    .withConfiguratorKey(params.getConfiguratorId())
                    .withDeviceAddress(params.getDeviceAddress())
                    .withDeviceType(deviceType)
                    .withFbid(customFbid)
                    .withIndex(sceneIndex)
                    .withUpValue(upValue)
                    .withVersion(version)
                    .build();
            persistenceScene.addActivatorOfScene(addActrivatorToSceneParams, idRfDevices);
        } catch (ModelException ex) { throw new  PersistenceException(ex); }
    }

    /**
     * Builds the same activator key as persistAddFbToIndex, without the RF device id, then removes
     * that row.
     */
    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        try {
            DeviceBean device = getDevice(params.getDeviceAddress());
            int customFbid = getCustomFbid(device, params.getFbid());
            int upValue = getUpValue(params.getFbPart());
            int version = device.getDescriptor().getVersion();
            int deviceType = device.getDescriptor().getDeviceType();
            Address configuretorAddress = getConfiguratorAddress(params.getConfiguratorId());
            int sceneIndex = indexServices.getCustomIndex(configuretorAddress, params.getIndex());
            ActrivatorOfSceneParams actrivatorToSceneParams = AddActrivatorToSceneParamsBuilder.aAddActrivatorToSceneParamsBuilder()
                    .withConfiguratorKey(params.getConfiguratorId())
                    .withDeviceAddress(params.getDeviceAddress())
                    .withDeviceType(deviceType)
                    .withFbid(customFbid)
                    .withIndex(sceneIndex)
                    .withUpValue(upValue)
                    .withVersion(version)
                    .build();
            persistenceScene.removeActivatorOfScene(actrivatorToSceneParams);
            // Runs after the activator row is gone, so properties of the block that no longer have
            // a reference can be dropped; if the device is then left without properties, it is
            // deleted too.
            clearReferences(device, customFbid, params.getConfiguratorId());
        } catch (ModelException ex) { throw new  PersistenceException(ex); }
    }

    /**
     * Converts the caller's model scene index to the custom one and copies the other fields into a
     * new params object, leaving the caller's object as it was.
     */
    public void persistAddGroupToIndex(GroupInSceneParams params) throws PersistenceException {
        try {
            Address configuretorAddress = getConfiguratorAddress(params.getConfiguratorId());
            int sceneIndex = indexServices.getCustomIndex(configuretorAddress, params.getSceneIndex());
            GroupInSceneParams paramsToAdd = GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder()
                    .withConfiguratorKey(params.getConfiguratorId())
                    .withGroupIndex(params.getGroupIndex())
                    .withSceneIndex(sceneIndex)
                    .build();
            persistenceScene.addGroupToScene(paramsToAdd);
        } catch (ModelException ex) { throw new  PersistenceException(ex); }
    }

    /**
     * Mirrors persistAddGroupToIndex: the same conversion, then removal of the group link.
     */
    public void persistRemoveGroupFromScene(GroupInSceneParams params) throws PersistenceException {
        try {
            Address configuretorAddress = getConfiguratorAddress(params.getConfiguratorId());
            int sceneIndex = indexServices.getCustomIndex(configuretorAddress, params.getSceneIndex());
            GroupInSceneParams paramsToRemove = GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder()
                    .withConfiguratorKey(params.getConfiguratorId())
                    .withGroupIndex(params.getGroupIndex())
                    .withSceneIndex(sceneIndex)
                    .build();
            persistenceScene.removeGroupFromeScene(paramsToRemove);
        } catch (ModelException ex) { throw new  PersistenceException(ex); }
    }

    /**
     * Example: if the application's custom indexes are 5, 2 and 7 and the table reports 2 as used,
     * the result is [5, 7]; the sort gives ascending order whatever order the set produced.
     */
    public List<Integer> getFreeIndexes(int configuratorId, int idApplication) throws ModelException {
        try {
            List<Integer> freeIndexes = new ArrayList<Integer>();
            List<Integer> usedIndexes = getUsedIndexes(configuratorId, idApplication);
            List<Integer> insexes = getIndexesOfApplication(configuratorId, idApplication);
            for (Integer index : insexes) {  if (!usedIndexes.contains(index)) freeIndexes.add(index); }
            Collections.sort(freeIndexes);
            return freeIndexes;
        } catch (SQLException e) { throw new PersistenceException(e); }
    }

    /**
     * Reads through the typed group description DAO; unlike getFreeIndexes, an SQLException is
     * passed on unwrapped.
     */
    public List<Integer> getUsedIndexes(int configuratorId, int idApplication) throws SQLException {
        IGroupDescriptionDao dao = dbFactory.getTypedDao(IGroupDescriptionDao.class);
        return dao.getUsedIndexes(configuratorId, idApplication);
    }

    /**
     * Each model index of the application type becomes the custom index of this configurator; the
     * list follows the set's iteration order, which is not sorted.
     */
    private List<Integer> getIndexesOfApplication(int configuratorId, int idApplication) throws ModelException {
        Address configuretorAddress = getConfiguratorAddress(configuratorId);
        Set<Integer> indexesPart = getModelIndexes(configuratorId, Utils.convert(idApplication));
        List<Integer> userIndexes = new ArrayList<Integer>();
        for (Integer indexPart : indexesPart) { userIndexes.add(indexServices.getCustomIndex(configuretorAddress, indexPart)); }
        return userIndexes;
    }

    /**
     * Free and used indexes from the index handler are joined in a set, so an index found in both
     * lists appears once.
     */
    private Set<Integer> getModelIndexes(int configuratorId, ConfiguratorBean.ApplicationType type) throws ModelException {
        Set<Integer> indexesPart = new HashSet<Integer>();
        indexesPart.addAll(indexHandler.getFreeIndexes(configuratorId, type));
        indexesPart.addAll(indexHandler.getUsedIndexes(configuratorId, type));
        return indexesPart;
    }

    private int getGroupAddress(Address configuratorAddress, int index) throws ModelException {
        return indexHandler.getAddress(configuratorAddress, index, "DPTVimarScene");
    }

    private int getCustomFbid(DeviceBean device, int fbid) throws ModelException {
        return propertyService.getCustomFunctionalBlock(device, fbid).getFbid();
    }

    /**
     * A part name outside the four constants finds no entry, and a null name cannot be looked up
     * in a ConcurrentHashMap; both end in a NullPointerException.
     */
    private Integer getUpValue(String fbPart) {
        return UpDownActivator.fromString(fbPart).getIntValue();
    }

    /**
     * The configurator is found by id in the persistent plants, and its physical address is
     * wrapped in the Address type the index services take.
     */
    private Address getConfiguratorAddress(int configuratorId) throws PersistenceException {
        int configuratorAddress = persistentPlants.getConfigurator(configuratorId).getPhysicalAddress();
        return new Address(configuratorAddress);
    }

    /**
     * Two steps: the persistent plants give the device key for the address, then the plant library
     * gives the bean for that key.
     */
    private DeviceBean getDevice(int deviceAddress) throws PersistenceException, DeviceNotFoundException {
        KnxDeviceKey deviceKey = persistentPlants.getDeviceKey(deviceAddress);
        return plantLibrary.getDevice(deviceKey);
    }

    /**
     * Unreferenced properties are deleted first, so the check for remaining properties sees the
     * state after that deletion.
     */
    private void clearReferences(DeviceBean device, int fbid, int configuratorKey) throws ModelException {
        IPersistenceDevice deviceSorage = deviceStorageResolver.resolve(device.getDescriptor().getDeviceType());
        deviceSorage.deletePropertyWithoutReference(device, fbid, configuratorKey);
        boolean deviceWithProperties = deviceSorage.isDeviceWithProperties(device.getAddress(), configuratorKey);
        if (!deviceWithProperties) { deviceSorage.deleteDeviceWithReference(device.getAddress(), configuratorKey); }
    }

    /**
     * Takes an Integer that is unboxed for fromInt, so a null up value throws; values other than 0
     * and 1 find no constant.
     */
    private String getFbPart(Integer up) { return UpDownActivator.fromInt(up).getStringValue(); }

    /**
     * Selects rows by configurator id and by the custom form of the scene index, the same form
     * persistIndex stores.
     */
    private List<SceneButton> selectSceneButton(int configuratorId, int index) throws ModelException, SQLException {
        Address configuratorAddress = getConfiguratorAddress(configuratorId);
        int sceneIndex = indexServices.getCustomIndex(configuratorAddress, index);
        SceneButtonQuery query = new SceneButtonQuery();
        query.setIdCentraleByMe(configuratorId);
        query.setSceneIndex(sceneIndex);
        return dbFactory.getTypedDao(ISceneButtonDao.class).select(query);
    }

    private int getModelFbId(SceneButton sceneButton) throws ModelException {
        DeviceBean device = getDevice(sceneButton.getPhysicalAddress());
        FunctionalBlockBean modelFunctionalBlock = propertyService.getModelFunctionalBlock(device, sceneButton.getFunctionalBlockIndex(), sceneButton.getIdCentraleByMe());
        // A missing model block becomes a PersistenceException naming the custom block index from
        // the row.
        if (modelFunctionalBlock == null)
            throw new PersistenceException("Not found FunctionalBolckBean with custom fbid " + sceneButton.getFunctionalBlockIndex());
        return modelFunctionalBlock.getFbid();
    }

    /**
     * Pairs each activator part name with the integer stored in the scene button's up column.
     */
    enum UpDownActivator {
        UP      ("up"  , 1),
        DOWN    ("down", 0),
        SELF    ("self", 0),
        NONE    ("none", 0);

        private final String stringValue;
        private final int intValue;
        /**
         * Both lookup maps are filled once in the static block, which runs after every constant
         * has been created.
         */
        private static Map<String, UpDownActivator> stringToEnum = new ConcurrentHashMap<String, UpDownActivator>();
        private static Map<Integer, UpDownActivator> intToEnum = new ConcurrentHashMap<Integer, UpDownActivator>();

        static{
            for(UpDownActivator activator : values()){
                stringToEnum.put(activator.getStringValue(), activator);
                // DOWN, SELF and NONE all carry 0; skipping SELF and NONE keeps 0 bound to DOWN,
                // where otherwise the last put, NONE, would win.
                if (!(NONE.equals(activator) || SELF.equals(activator)))
                    intToEnum.put(activator.getIntValue(), activator);
            }
        }

        UpDownActivator(String stringValue, int intValue){ this.stringValue = stringValue; this.intValue = intValue; }
        public int getIntValue() { return intValue; }
        public String getStringValue() { return stringValue; }
        /**
         * Both lookups return null when the key is absent.
         */
        static UpDownActivator fromString(String string) { return stringToEnum.get(string); }
        static UpDownActivator fromInt(int intValue) { return intToEnum.get(intValue); }
    }
}
