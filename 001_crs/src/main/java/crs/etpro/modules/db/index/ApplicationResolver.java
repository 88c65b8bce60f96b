/*
 * Maps each application type to one prebuilt application object that handles its index
 * persistence, all created once during class initialization. The shared collaborators (database
 * factory, plant services from the global Lookup, property service, group storage, device storage
 * resolver) are static singletons. Two core applications are built from them: a group application
 * reused by the audio, automation, climate, load manager, SAI and energy control entries, and a
 * scene application reused by the global and local scene entries. Types without dedicated logic
 * get a BaseApplication, and resolve is only a lookup into the finished map.
 */
package crs.etpro.modules.db.index;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.ClimaticZoneStorage;
import crs.etpro.modules.db.DeviceStorageResolver;
import crs.etpro.modules.db.GroupStorage;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.LoadManagerStorage;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.SceneStorage;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.device.wired.DeviceDescriptionService;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.modules.db.index.application.AudioApplication;
import crs.etpro.modules.db.index.application.AutomationApplication;
import crs.etpro.modules.db.index.application.BaseApplication;
import crs.etpro.modules.db.index.application.ClimateApplication;
import crs.etpro.modules.db.index.application.EnergyControlApplication;
import crs.etpro.modules.db.index.application.GlobalSceneApplication;
import crs.etpro.modules.db.index.application.GroupApplication;
import crs.etpro.modules.db.index.application.LoadManagerApplication;
import crs.etpro.modules.db.index.application.LocalSceneApplication;
import crs.etpro.modules.db.index.application.SaiApplication;
import crs.etpro.modules.db.index.application.SceneApplication;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.IPropertyService;

import java.util.EnumMap;
import java.util.Map;

import org.openide.util.Lookup;

public class ApplicationResolver implements Resolver<ApplicationType, IApplication> {

    /**
     * Filled only in the static block; afterwards resolve only reads it, so every call for a type
     * returns the same instance.
     */
    private static final Map<ApplicationType, IApplication> MAP_TO_RESOLVE = new EnumMap<>(ApplicationType.class);
    /**
     * Static fields initialize top to bottom, so these must stay above PROPERTY_SERVICE and the
     * builders that read them. Moved lower, they would still be null when those constructors run.
     */
    private static final IGenericDbFactory DB_FACTORY = Utils.findDBFactory();
    /**
     * If Lookup finds no implementation these are null; PLANT_LIBRARY is dereferenced on the next
     * statement, so class initialization would then fail with ExceptionInInitializerError.
     */
    private static final IKnxPersistentPlants PERSISTENT_PLANTS = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
    private static final IKnxPlantLibrary PLANT_LIBRARY = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    private static final IPropertyService PROPERTY_SERVICE = new ChannelPropertyService(
            PLANT_LIBRARY.getAnomalousDevicesHandler().getPolymorphicFbsHandler());
    private static final IPersistenceGroup PERSISTENCE_GROUP = new GroupStorage(DB_FACTORY);
    private static final Resolver<Integer, IPersistenceDevice> DEVICE_STORAGE_RESOLVER = new DeviceStorageResolver();
    /**
     * Both are built after all their dependencies. GROUP_APPLICATION must also precede the static
     * block, which passes it into six applications.
     */
    private static final SceneApplication SCENE_APPLICATION = buildSceneApplication();
    private static final GroupApplication GROUP_APPLICATION = buildGroupApplication();

    static {
        // Each builder runs once here, so the audio, climate and load manager entries each get
        // their own DeviceDescriptionService or storage over the shared DB factory.
        MAP_TO_RESOLVE.put(ApplicationType.AUDIO, buildAudioApplication());
        MAP_TO_RESOLVE.put(ApplicationType.AUTOMATION, buildAutomationApplication());
        MAP_TO_RESOLVE.put(ApplicationType.CLIMATE, buildClimateApplication());
        MAP_TO_RESOLVE.put(ApplicationType.LOAD_MANAGER, buildLoadManagerApplication());
        MAP_TO_RESOLVE.put(ApplicationType.SAI, buildSaiApplication());
        MAP_TO_RESOLVE.put(ApplicationType.ENERGY_CONTROL, buildEnergyControlApplication());
        // Global and local scene wrap the same SceneApplication instance, so any state it holds is
        // shared by both entries.
        MAP_TO_RESOLVE.put(ApplicationType.GLOBAL_SCENE, new GlobalSceneApplication(SCENE_APPLICATION));
        MAP_TO_RESOLVE.put(ApplicationType.LOCAL_SCENE, new LocalSceneApplication(SCENE_APPLICATION));
        //--- Applicativi non supportati
        //FIXME: Verificare se necessario implementare la logica per uno di questi applicativi
        MAP_TO_RESOLVE.put(ApplicationType.NONE, new BaseApplication(ApplicationType.NONE));
        // Placeholder entries: with these present, the types resolve normally instead of raising
        // the ModelException in resolve.
        MAP_TO_RESOLVE.put(ApplicationType.GSM, new BaseApplication(ApplicationType.GSM));
        MAP_TO_RESOLVE.put(ApplicationType.PROGRAMMI_EVENTI, new BaseApplication(ApplicationType.PROGRAMMI_EVENTI));
        MAP_TO_RESOLVE.put(ApplicationType.ROUTER, new BaseApplication(ApplicationType.ROUTER));
        MAP_TO_RESOLVE.put(ApplicationType.USB, new BaseApplication(ApplicationType.USB));
        MAP_TO_RESOLVE.put(ApplicationType.WEB_SERVER, new BaseApplication(ApplicationType.WEB_SERVER));
    }

    @Override
    public IApplication resolve(ApplicationType type) throws ModelException {
        // EnumMap.containsKey returns false for a null key, so a null type or any enum constant
        // not registered above throws, e.g. resolve(null) fails with message "Not found
        // Application for ApplicarionType[null]".
        if (!MAP_TO_RESOLVE.containsKey(type)) {
            throw new ModelException("Not found Application for ApplicarionType[" + type + "]");
        }
        return MAP_TO_RESOLVE.get(type);
    }

    private static GroupApplication buildGroupApplication() {
        return new GroupApplication(PERSISTENT_PLANTS, PERSISTENCE_GROUP,
                PLANT_LIBRARY, PROPERTY_SERVICE, DEVICE_STORAGE_RESOLVER, DB_FACTORY);
    }

    private static IApplication buildSaiApplication() {
        return new SaiApplication(GROUP_APPLICATION);
    }

    private static IApplication buildAutomationApplication() {
        return new AutomationApplication(GROUP_APPLICATION);
    }

    private static AudioApplication buildAudioApplication() {
        IDeviceService deviceService = new DeviceDescriptionService();
        return new AudioApplication(GROUP_APPLICATION, PERSISTENCE_GROUP, PLANT_LIBRARY, deviceService);
    }

    private static ClimateApplication buildClimateApplication() {
        IPersistenceClimaticZone persistenceClimaticZone = new ClimaticZoneStorage(DB_FACTORY);
        return new ClimateApplication(GROUP_APPLICATION, PLANT_LIBRARY, persistenceClimaticZone);
    }

    private static LoadManagerApplication buildLoadManagerApplication() {
        IPersistenceLoadManager persistencesLoadManager = new LoadManagerStorage(DB_FACTORY);
        return new LoadManagerApplication(GROUP_APPLICATION, persistencesLoadManager, PLANT_LIBRARY);
    }

    private static IApplication buildEnergyControlApplication() {
        return new EnergyControlApplication(GROUP_APPLICATION);
    }

    /**
     * The scene application does not use GROUP_APPLICATION. It gets its own SceneStorage with a
     * fresh GroupListenerHandler, plus index services over the plant library's scene index
     * handler.
     */
    private static SceneApplication buildSceneApplication() {
        IPersistenceScene persistenceScene = new SceneStorage(DB_FACTORY, new GroupListenerHandler());
        IIndexServices indexServices = new SceneIndexServices(DB_FACTORY, PLANT_LIBRARY.getSceneIndexHandler());
        return new SceneApplication(PROPERTY_SERVICE, indexServices, PERSISTENT_PLANTS,
                PLANT_LIBRARY, persistenceScene, DEVICE_STORAGE_RESOLVER, DB_FACTORY);
    }

}
