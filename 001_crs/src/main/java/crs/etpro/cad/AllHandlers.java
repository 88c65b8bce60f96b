/*
 * Builds the table that routes each import command class to the handler that applies it. getMap
 * first creates one additional-data storage that both a reader chain and a writer use:
 * AdditionalData commands are stored into it, and the AdditionalCadInfo given to the other
 * handlers reads back from it, with blank info objects as fallback. The private builders collect
 * each handler's collaborators from the database factory and the NetBeans default Lookup. They
 * read the addCadInfo field, so they must run only after getMap has set it.
 */
package crs.etpro.cad;

import crs.etpro.cad.command.AddFunctionalBlockToIndex;
import crs.etpro.cad.command.AddGroupIndexToScene;
import crs.etpro.cad.command.AddIndex;
import crs.etpro.cad.command.AddOrphanDevice;
import crs.etpro.cad.command.AdditionalInfoUpdaterHandler;
import crs.etpro.cad.command.CreateConfiguratorHandler;
import crs.etpro.cad.command.DeleteConfiguratorHandler;
import crs.etpro.cad.command.DeleteOrphanDevice;
import crs.etpro.cad.command.PostProcessCommandHandler;
import crs.etpro.cad.command.RemoveFunctionalBlockFromIndex;
import crs.etpro.cad.command.RemoveGroupIndexFromScene;
import crs.etpro.cad.command.RemoveIndex;
import crs.etpro.cad.command.StoringAdditionalInfoHandler;
import crs.etpro.cad.command.UpdateConfiguredDevice;
import crs.etpro.cad.command.UpdateDeviceAddress;
import crs.etpro.cad.command.info.AdditionalCadInfo;
import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.command.info.AdditionalInfoQueriesUtils;
import crs.etpro.cad.command.info.DefaultInfo;
import crs.etpro.cad.dataexchange.HandlerMapFactory;
import crs.etpro.cad.dataexchange.additionaldata.AdditionalDataStorage;
import crs.etpro.cad.dataexchange.additionaldata.AdditionalInfoFactoryV1;
import crs.etpro.cad.dataexchange.additionaldata.GroudDataCadImportFixer;
import crs.etpro.cad.dataexchange.additionaldata.MapAdditionalDataStorage;
import crs.etpro.cad.dataexchange.command.HandlerMap;
import crs.etpro.cad.dataexchange.command.IgnoreCommandHandler;
import crs.etpro.cad.dataexchange.command.SequentialCommandHandler;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.importcommands.AddFbToIndex;
import crs.etpro.model.knx.beans.importcommands.AddGroupToScene;
import crs.etpro.model.knx.beans.importcommands.AddListenerToScene;
import crs.etpro.model.knx.beans.importcommands.AdditionalData;
import crs.etpro.model.knx.beans.importcommands.ApplyCommands;
import crs.etpro.model.knx.beans.importcommands.ChangeDeviceAddress;
import crs.etpro.model.knx.beans.importcommands.CreateConfigurator;
import crs.etpro.model.knx.beans.importcommands.CreateDevice;
import crs.etpro.model.knx.beans.importcommands.CreateIndex;
import crs.etpro.model.knx.beans.importcommands.DeleteConfigurator;
import crs.etpro.model.knx.beans.importcommands.DeleteDevice;
import crs.etpro.model.knx.beans.importcommands.DeleteIndex;
import crs.etpro.model.knx.beans.importcommands.PostProcessCommand;
import crs.etpro.model.knx.beans.importcommands.RemoveFbFromIndex;
import crs.etpro.model.knx.beans.importcommands.RemoveGroupFromScene;
import crs.etpro.model.knx.beans.importcommands.RemoveListenerFromScene;
import crs.etpro.model.knx.beans.importcommands.UpdateDevice;
import crs.etpro.modules.db.DeviceStorageResolver;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.device.wired.DeviceDescriptionService;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.ISceneApplication;
import crs.etpro.modules.db.index.SceneApplicationResolver;
import crs.etpro.modules.db.orphan.IOrphanService;
import crs.etpro.modules.db.orphan.OrphanService;

import org.openide.util.Lookup;

public class AllHandlers implements HandlerMapFactory {
    /**
     * Set by each getMap call and read by the builders, so a builder called before getMap would
     * pass null to its handler. A later getMap call replaces it without changing handlers that
     * were already built.
     */
    private AdditionalCadInfo addCadInfo;
    /**
     * Looked up once when the object is created and passed to most handlers; the two orphan-DAO
     * builders look the factory up again instead.
     */
    private IGenericDbFactory dbFactory = Utils.findDBFactory();
    /**
     * One orphan service shared by every RemoveFunctionalBlockFromIndex built here, including the
     * one nested inside the DeleteIndex handler.
     */
    private IOrphanService orphanService = new OrphanService(dbFactory);

    @Override
    public HandlerMap getMap() {
        // Each map gets a new storage. StoringAdditionalInfoHandler writes into it, and
        // additionalDataRepo reads the same instance, so info stored during an import is visible
        // to later commands handled by this map.
        AdditionalDataStorage additionalDataStorage = new MapAdditionalDataStorage();
        // Lookups go to storage first. A missing key gives null from the inner repository, which
        // the outer one replaces with an empty info object, so callers of additionalDataRepo never
        // receive null.
        AdditionalDataRepository additionalDataRepo =
                new DefaultAdditionalInfoRepository(
                        new StorageAdditionalDataRepository(additionalDataStorage, new AdditionalInfoFactoryV1(dbFactory)));


        AdditionalInfo defaultInfo = new DefaultInfo(dbFactory);
        AdditionalInfoQueriesUtils savedInfo = new AdditionalInfoQueriesUtils(dbFactory);
        // Built from the repository, the saved-info queries and the defaults; it must be assigned
        // before the builders below run, because they hand this field to their handlers.
        addCadInfo = new AdditionalCadInfo(additionalDataRepo, savedInfo, defaultInfo);

        HandlerMap handlerMap = new HandlerMap();

        handlerMap.put(CreateConfigurator.class, new CreateConfiguratorHandler(addCadInfo));
        handlerMap.put(CreateIndex.class, buildAddIndex());
        handlerMap.put(AddFbToIndex.class, buildAddFunctionalBlock());
        handlerMap.put(AddGroupToScene.class, buildAddGroupToScene());
        handlerMap.put(CreateDevice.class, buildAddOrphanDevice());
        handlerMap.put(UpdateDevice.class, buildUpdateDevice());
        // Gets an IgnoreCommandHandler instead of a working handler, as do RemoveListenerFromScene
        // and ApplyCommands below.
        handlerMap.put(AddListenerToScene.class, new IgnoreCommandHandler());
        handlerMap.put(DeleteConfigurator.class, new DeleteConfiguratorHandler(addCadInfo));
        handlerMap.put(DeleteDevice.class, buildDeleteOrphanDevice());
        // This handler holds its own RemoveFunctionalBlockFromIndex, separate from the instance
        // registered for RemoveFbFromIndex.
        handlerMap.put(DeleteIndex.class, buildDeleteIndex());
        handlerMap.put(RemoveFbFromIndex.class, buildRemoveFunctionalBlock());
        handlerMap.put(RemoveGroupFromScene.class, buildRemoveGroupFromScene());
        handlerMap.put(RemoveListenerFromScene.class, new IgnoreCommandHandler());
        handlerMap.put(ApplyCommands.class, new IgnoreCommandHandler());
        handlerMap.put(PostProcessCommand.class, new PostProcessCommandHandler(addCadInfo, dbFactory));
        // The fixer wraps a sequential handler that receives the updater first and the storing
        // handler second. The storing handler writes into the same storage that additionalDataRepo
        // reads.
        handlerMap.put(AdditionalData.class, new GroudDataCadImportFixer(
                new SequentialCommandHandler(
                        new AdditionalInfoUpdaterHandler(),
                        new StoringAdditionalInfoHandler(additionalDataStorage))));

        handlerMap.put(ChangeDeviceAddress.class, buildChangeDeviceAddress());

        return handlerMap;
    }

    /**
     * Needs addCadInfo already set and takes its orphan DAO from a freshly looked-up database
     * factory.
     */
    private AddOrphanDevice buildAddOrphanDevice() {
        IOrphanDao typedDao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
        return new AddOrphanDevice(typedDao, addCadInfo);
    }

    private DeleteOrphanDevice buildDeleteOrphanDevice() {
        IOrphanDao typedDao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
        return new DeleteOrphanDevice(typedDao);
    }

    /**
     * Lookup.getDefault().lookup returns null when nothing is registered, and getIndexHandler is
     * then called on that result, so a plant library must be registered before getMap runs.
     */
    private RemoveIndex buildDeleteIndex() {
        IKnxPersistentPlants persistentPlants = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        IKnxIndexHandler indexHandler = getPlantLibrary().getIndexHandler();
        Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover = new ApplicationResolver();
        RemoveFunctionalBlockFromIndex removeFbFromIndexHandler = buildRemoveFunctionalBlock();
        return new RemoveIndex(persistentPlants, indexHandler, reslover, removeFbFromIndexHandler);
    }

    /**
     * Pairs the shared dbFactory with a new resolver from an Integer key to the device
     * persistence; no builder shares its resolvers with another.
     */
    private UpdateConfiguredDevice buildUpdateDevice() {
        Resolver<Integer, IPersistenceDevice> deviceStorageResolver = new DeviceStorageResolver();
        return new UpdateConfiguredDevice(dbFactory, deviceStorageResolver);
    }

    private AddIndex buildAddIndex() {
        IKnxPersistentPlants persistentPlants = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        IKnxIndexHandler indexHandler = getPlantLibrary().getIndexHandler();
        Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover = new ApplicationResolver();
        return new AddIndex(persistentPlants, indexHandler, reslover, addCadInfo);
    }

    /**
     * Has the most collaborators of any handler here: the database factory, plant library, a
     * device description service, addCadInfo, and two resolvers (application type to application,
     * and Integer to device persistence).
     */
    private AddFunctionalBlockToIndex buildAddFunctionalBlock() {
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        IDeviceService deviceService = new DeviceDescriptionService();
        Resolver<ConfiguratorBean.ApplicationType, IApplication> applicationReslover = new ApplicationResolver();
        Resolver<Integer, IPersistenceDevice> deviceStorageResolver = new DeviceStorageResolver();
        return new AddFunctionalBlockToIndex(dbFactory, plantLibrary, deviceService, addCadInfo, applicationReslover,
                deviceStorageResolver);
    }

    /**
     * Called twice per getMap, once for RemoveFbFromIndex and once inside buildDeleteIndex, so it
     * produces two instances that share orphanService and dbFactory.
     */
    private RemoveFunctionalBlockFromIndex buildRemoveFunctionalBlock() {
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover = new ApplicationResolver();
        return new RemoveFunctionalBlockFromIndex(dbFactory, plantLibrary, orphanService, reslover);
    }

    /**
     * Scene handlers use SceneApplicationResolver, which maps application type to
     * ISceneApplication rather than to IApplication.
     */
    private AddGroupIndexToScene buildAddGroupToScene() {
        IKnxPersistentPlants persistentPlants = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        IKnxIndexHandler indexHandler = getPlantLibrary().getIndexHandler();
        Resolver<ConfiguratorBean.ApplicationType, ISceneApplication> reslover = new SceneApplicationResolver();
        return new AddGroupIndexToScene(persistentPlants, indexHandler, reslover);
    }

    private RemoveGroupIndexFromScene buildRemoveGroupFromScene() {
        IKnxPersistentPlants persistentPlants = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        IKnxIndexHandler indexHandler = getPlantLibrary().getIndexHandler();
        Resolver<ConfiguratorBean.ApplicationType, ISceneApplication> reslover = new SceneApplicationResolver();
        return new RemoveGroupIndexFromScene(persistentPlants, indexHandler, reslover);
    }

    /**
     * Handles ChangeDeviceAddress with a new device storage resolver, the looked-up plant library
     * and dbFactory.
     */
    private UpdateDeviceAddress buildChangeDeviceAddress() {
        Resolver<Integer, IPersistenceDevice> deviceStorageResolver = new DeviceStorageResolver();
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        return new UpdateDeviceAddress(deviceStorageResolver, plantLibrary, dbFactory);
    }

    /**
     * Queried again on every call instead of being cached; the result is null if nothing registers
     * IKnxPlantLibrary in the default Lookup.
     */
    private IKnxPlantLibrary getPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }

}
