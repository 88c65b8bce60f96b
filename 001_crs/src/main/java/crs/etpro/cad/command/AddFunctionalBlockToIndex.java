/*
 * Handles an AddFbToIndex command by recording a device's functional block in a configurator
 * index. It first resolves the configurator's database id from its address. If the device is still
 * stored as an orphan, it becomes a configured device: a device description built from the plant
 * library's image and the orphan's data is saved through the storage chosen by device type,
 * registered in the plant library, and the orphan row is deleted. The device must then be found by
 * address, and the block is persisted by the application resolved from the index's application
 * type.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.AddFbToIndex;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.sql.SQLException;
import java.util.List;

/**
 * Insert for the first time the device whose address is passed from the parameter functions Block
 * for the index
 */
public class AddFunctionalBlockToIndex extends TypeSafeHandler<AddFbToIndex> {

    IGenericDbFactory dbFactory;
    IKnxPlantLibrary plantLibrary;
    IKnxIndexHandler indexHandler;
    IDeviceService deviceService;
    AdditionalInfo additionalInfoHandler;
    Resolver<ConfiguratorBean.ApplicationType,IApplication> applicationReslover;
    Resolver<Integer,IPersistenceDevice> deviceStorageResolver;

    public AddFunctionalBlockToIndex(IGenericDbFactory dbFactory,
            IKnxPlantLibrary plantLibrary,
            IDeviceService deviceService,
            AdditionalInfo additionalInfoHandler,
            Resolver<ConfiguratorBean.ApplicationType,IApplication> applicationReslover,
            Resolver<Integer,IPersistenceDevice> deviceStorageResolver) {

        this.dbFactory = dbFactory;
        this.plantLibrary = plantLibrary;
        // The index handler is taken from the plant library once, at construction, rather than
        // being passed in.
        this.indexHandler = plantLibrary.getIndexHandler();
        this.additionalInfoHandler = additionalInfoHandler;
        this.applicationReslover = applicationReslover;
        this.deviceService = deviceService;
        this.deviceStorageResolver = deviceStorageResolver;
    }

    @Override
    public void handleSafe(AddFbToIndex command) throws CommandHandlingException {
        try {
            // The raw configurator address is kept here because convertParams stores only the
            // configurator's database id, while the application lookup needs the address.
            int configuratorAddress = command.getParams().getConfiguratorAddress();
            FbInIndexParams params = convertParams(command.getParams());
            // Promotion runs before the block is persisted, so a device that exists only as an
            // orphan is configured first; if no configured device has the address afterwards, the
            // command fails.
            promoteOrphan(params);

            getApplication(configuratorAddress, params.getIndex())
                    .persistAddFbToIndex(params, additionalInfoHandler);
        } catch (Exception ex) {
            throw new CommandHandlingException("Could not be saved the fbid ["
                    + command.getParams().getFbid() + "] "
                    + "of the device whit address " + command.getParams().getDeviceAddress()+ ".",
                    ex);
        }

    }

    /**
     * This overload looks the orphan up by device address and promotes it only when one exists; in
     * both cases the device must then be found among configured devices.
     */
    private void promoteOrphan(FbInIndexParams params) throws CommandHandlingException, SQLException, ModelException {
        Orphan orphan = getOrphanDao().findByAddress(params.getDeviceAddress());
        if(orphan != null){
            promoteOrphan(params,orphan);
        }
        checkConfiguredDevice(params.getDeviceAddress());
    }

    private void promoteOrphan(FbInIndexParams params,Orphan orphan) throws ModelException, SQLException, CommandHandlingException, DeviceNotFoundException {
        DeviceBean deviceImage = plantLibrary.getDeviceImage(new Address(params.getDeviceAddress()));
        // The id returned by saveDevice becomes the KnxDeviceKey under which the plant library
        // registers the device image.
        int idDevice = insertDevice(deviceImage, orphan, params.getConfiguratorId());
        plantLibrary.setNewConfiguredDevice(new KnxDeviceKey(idDevice), deviceImage);
        // The orphan row is deleted only after the device has been saved and registered, so a
        // failure before this point leaves the orphan in place.
        getOrphanDao().delete(orphan);
    }

    private void checkConfiguredDevice(int deviceAddress) throws CommandHandlingException, SQLException {
        DeviceInterface select = selectByAddrss(deviceAddress);
        if(select == null){
            throw new CommandHandlingException("Not found device with address ["+deviceAddress+"]" );
        }
    }

    private int insertDevice(DeviceBean deviceImage, Orphan orphan,int configuratorId) throws SQLException, ModelException, CommandHandlingException {
        DeviceDescription device = deviceService.getNewInstanceOfDeviceDescription(deviceImage);
        // The orphan supplies the topology id, the catalog item and, further down, the device type
        // that picks the storage; the configurator id comes from the command.
        device.setIdTopologic(orphan.getIdTopologic());
        device.setIdCentraleByMe(configuratorId);
        device.setIdCatalogItem(orphan.getIdCatalog());
        device.setIdImpianto(additionalInfoHandler.getPlant().getId());
        // The description is looked up by the physical address on the new description rather than
        // by the orphan's address.
        device.setDescription(additionalInfoHandler.getUserDescription(device.getPhysicalAddress()));
        return getDeviceStorage(orphan.getDeviceType()).saveDevice(device);
    }

    private DeviceInterface selectByAddrss(int configuratorAddress) throws SQLException, CommandHandlingException {
        List<DeviceInterface> select = dbFactory.getTypedDao(IDeviceInterfaceDao.class).selectByAddress(configuratorAddress);
        // When several rows share the address the first one is used; with no match the result is
        // null.
        return select.isEmpty() ? null : select.get(0);
    }

    private IOrphanDao getOrphanDao() {
        return dbFactory.getTypedDao(IOrphanDao.class);
    }

    private IApplication getApplication(int configuratorAddress, int index) throws ModelException {
        Address address = new Address(configuratorAddress);
        ConfiguratorBean.ApplicationType applicationType = indexHandler.getApplication(address,index);
        return applicationReslover.resolve(applicationType);
    }

    private FbInIndexParams convertParams(AddFbToIndex.Params p) throws CommandHandlingException, SQLException {
        FbInIndexParams params = new FbInIndexParams();
        // An unknown configurator address makes selectByAddrss return null, so the
        // NullPointerException from getId() reaches the caller as the CommandHandlingException
        // from handleSafe.
        params.setConfiguratorId(selectByAddrss(p.getConfiguratorAddress()).getId());
        params.setDeviceAddress(p.getDeviceAddress());
        params.setFbid(p.getFbid());
        params.setFbPart(p.getFbPart());
        params.setIndex(p.getIndex());
        return params;
    }

    private IPersistenceDevice getDeviceStorage(Integer deviceType) throws ModelException {
        return deviceStorageResolver.resolve(deviceType);
    }
}
