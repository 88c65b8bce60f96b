/*
 * Maps the two scene application types to their handlers, both built around one shared
 * SceneApplication. That shared instance is assembled once, when the class loads, from the
 * database factory and from services found through the platform Lookup. After that, resolve only
 * reads the static map.
 */
package crs.etpro.modules.db.index;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.DeviceStorageResolver;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.SceneStorage;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.application.GlobalSceneApplication;
import crs.etpro.modules.db.index.application.LocalSceneApplication;
import crs.etpro.modules.db.index.application.SceneApplication;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.IPropertyService;

import java.util.EnumMap;
import java.util.Map;

import org.openide.util.Lookup;

public class SceneApplicationResolver implements Resolver<ConfiguratorBean.ApplicationType,
        ISceneApplication> {

    /**
     * EnumMap keyed by application type; only GLOBAL_SCENE and LOCAL_SCENE are ever put, so every
     * other type is unresolvable.
     */
    private static final Map<ConfiguratorBean.ApplicationType, ISceneApplication> MAP_TO_RESOLVE =
            new EnumMap<>(ConfiguratorBean.ApplicationType.class);

    /**
     * Declared before the static block on purpose: static initializers run in textual order, so
     * moving this below the block would hand both wrappers a null SceneApplication.
     */
    private static final SceneApplication SCENE_APPLICATION = buildSceneApplication();

    static {
        MAP_TO_RESOLVE.put(ConfiguratorBean.ApplicationType.GLOBAL_SCENE, new GlobalSceneApplication(SCENE_APPLICATION));
        MAP_TO_RESOLVE.put(ConfiguratorBean.ApplicationType.LOCAL_SCENE, new LocalSceneApplication(SCENE_APPLICATION));
    }

    @Override
    public ISceneApplication resolve(ConfiguratorBean.ApplicationType type) throws ModelException {
        // A null type also lands here, since EnumMap.containsKey(null) returns false, so callers
        // get a ModelException rather than a null handler.
        if (!MAP_TO_RESOLVE.containsKey(type)) {
            throw new ModelException("Not found SceneApplication for ApplicarionType[" + type + "]");
        }
        return MAP_TO_RESOLVE.get(type);
    }

    /**
     * Called once during class initialization; any exception thrown here, such as a failed lookup,
     * makes the whole class fail to initialize.
     */
    private static SceneApplication buildSceneApplication() {
        final IGenericDbFactory DB_FACTORY = Utils.findDBFactory();
        final IKnxPersistentPlants PERSISTENT_PLANTS = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        final IKnxPlantLibrary PLANT_LIBRARY = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        final IPropertyService PROPERTY_SERVICE = new ChannelPropertyService(PLANT_LIBRARY.getAnomalousDevicesHandler()
                .getPolymorphicFbsHandler());
        // The scene storage and the index services below share the same database factory obtained
        // above.
        final IPersistenceScene PERSISTEN_SCENE = new SceneStorage(DB_FACTORY, new GroupListenerHandler());

        final Resolver<Integer, IPersistenceDevice> DEVICE_STORAGE_RESOLVER = new DeviceStorageResolver();
        final IIndexServices INDEX_SERVICES = new SceneIndexServices(DB_FACTORY, PLANT_LIBRARY.getSceneIndexHandler());

        return new SceneApplication(PROPERTY_SERVICE, INDEX_SERVICES, PERSISTENT_PLANTS, PLANT_LIBRARY, PERSISTEN_SCENE,
                DEVICE_STORAGE_RESOLVER, DB_FACTORY);
    }
}
