/*
 * Chooses the IPersistenceDevice storage for a device type, falling back to a generic
 * DeviceStorage for unmapped types. The map is filled once at class load. Specialized storages
 * wrap a default DeviceStorage as a delegate, and wireless storages wrap a SaiReaderStorage. A
 * default DeviceStorage is built from two property-extraction chains, one for inserting properties
 * and one for updating them. The plant library comes from the global Lookup and the DB factory is
 * resolved once, so both must be available when the class is first loaded.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.rf.Constants;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.modules.db.device.AudioTxStorage;
import crs.etpro.modules.db.device.DeviceStorage;
import crs.etpro.modules.db.device.InterfacciaComunicatoreStorage;
import crs.etpro.modules.db.device.RouterStorage;
import crs.etpro.modules.db.device.SaiReaderStorage;
import crs.etpro.modules.db.device.SensoreCorrenteStorage;
import crs.etpro.modules.db.device.WirelessStorage;
import crs.etpro.modules.db.device.wired.DeviceDescriptionService;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.modules.db.index.IPersistenceLoadManager;
import crs.etpro.modules.db.property.ChannelPropertyConverter;
import crs.etpro.modules.db.property.ChannelPropertyExtractor;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.DeviceProperty;
import crs.etpro.modules.db.property.DevicePropertyExtractor;
import crs.etpro.modules.db.property.IPropertyService;
import crs.etpro.modules.db.property.ToUpdateDevicePropertyExtractor;
import crs.util.extractors.IExtractor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

public class DeviceStorageResolver implements Resolver<Integer, IPersistenceDevice> {

    /**
     * Mapped instances are shared by every resolve call; each put builds its own object, so types
     * of the same kind, such as the three audio types, still get distinct storages.
     */
    private static final Map<Integer, IPersistenceDevice> MAP_TO_RESOLVE;

    /**
     * Static initializers run in textual order, so this field must stay above the static block;
     * otherwise the builders would receive a null factory.
     */
    private static final IGenericDbFactory DB_FACTORY = Utils.findDBFactory();

    static {
        MAP_TO_RESOLVE = new HashMap<Integer, IPersistenceDevice>();
        MAP_TO_RESOLVE.put(DeviceDescription.RCA_TYPE, buildAudioTxStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.RADIO_FM_TYPE, buildAudioTxStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.DOCKING_STATION_TYPE, buildAudioTxStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.CONVIMAR_SAI_INSERITORE_DEVICE_TYPE, buildSaiReaderStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.CONVIMAR_SAI_LETTORE_TRANSPONDER_DEVICE_TYPE, buildSaiReaderStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.CONVIMAR_SAI_LETTORE_BADGE_DEVICE_TYPE, buildSaiReaderStorage());
        // The three gateway types share the wireless storage kind, each with its own
        // GatewayStorage.
        MAP_TO_RESOLVE.put(Constants.RADIO_GATEWAY_DEVICE_TYPE, buildWirelessStorage());
        MAP_TO_RESOLVE.put(Constants.RF_GATEWAY_DEVICE_TYPE, buildWirelessStorage());
        MAP_TO_RESOLVE.put(Constants.ENOCEAN_GATEWAY_DEVICE_TYPE, buildWirelessStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.COMUNICATORE_GSM_DEVICE_TYPE, buildInterfacciaComunicatoreStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.INTERFACCIA_USB_DEVICE_TYPE, buildInterfacciaComunicatoreStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE, buildSensoreCorrenteStorage());
        MAP_TO_RESOLVE.put(DeviceDescription.ROUTER_DEVICE_TYPE, buildRouterStorage());
    }

    /**
     * Reads the audio handler from the plant library at class-load time, so the library must
     * already be registered in the Lookup.
     */
    private static IPersistenceDevice buildAudioTxStorage() {
        IAudioHandler audioHandler = getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler();
        return new AudioTxStorage(DB_FACTORY, audioHandler, buildDefaultDeviceStorage());
    }

    private static IPersistenceDevice buildSaiReaderStorage() {
        return new SaiReaderStorage(DB_FACTORY, buildDefaultDeviceStorage());
    }

    @Override
    public IPersistenceDevice resolve(Integer deviceType) {
        if (!MAP_TO_RESOLVE.containsKey(deviceType)) {
            return buildDefaultDeviceStorage();
        }
        return MAP_TO_RESOLVE.get(deviceType);
    }

    private static IPersistenceDevice buildInterfacciaComunicatoreStorage() {
        return new InterfacciaComunicatoreStorage(DB_FACTORY, buildDefaultDeviceStorage());
    }

    /**
     * Unlike the other builders, the delegate here is a SaiReaderStorage, which itself delegates
     * to a default DeviceStorage.
     */
    private static IPersistenceDevice buildWirelessStorage() {
        GatewayStorage gatewayStorage = new GatewayStorage();
        return new WirelessStorage(DB_FACTORY, gatewayStorage, buildSaiReaderStorage());
    }

    /**
     * Chain: DeviceDescriptionService and a ChannelPropertyService built on the polymorphic FB
     * handler feed DevicePropertyExtractor. Its DeviceProperty list is then mapped to
     * ChannelProperty by ChannelPropertyConverter.
     */
    private static IExtractor<List<ChannelProperty>, DeviceBean> buildDevicePropertyExtractor() {
        IDeviceService deviceService = new DeviceDescriptionService();
        IPropertyService propertyService = new ChannelPropertyService(getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler());
        IExtractor<List<DeviceProperty>, DeviceBean> devicePropertyExtractor = new DevicePropertyExtractor(deviceService, propertyService);
        IConverter<DeviceProperty, ChannelProperty> channelPropertyConverter = new ChannelPropertyConverter();
        return new ChannelPropertyExtractor(devicePropertyExtractor, channelPropertyConverter);
    }

    /**
     * Identical to the chain above except that ToUpdateDevicePropertyExtractor produces the
     * DeviceProperty list.
     */
    private static IExtractor<List<ChannelProperty>, DeviceBean> buildToUpdateDevicePropertyExtractor() {
        IDeviceService deviceService = new DeviceDescriptionService();
        IPropertyService propertyService = new ChannelPropertyService(getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler());
        IExtractor<List<DeviceProperty>, DeviceBean> devicePropertyExtractor = new ToUpdateDevicePropertyExtractor(deviceService, propertyService);
        IConverter<DeviceProperty, ChannelProperty> channelPropertyConverter = new ChannelPropertyConverter();
        return new ChannelPropertyExtractor(devicePropertyExtractor, channelPropertyConverter);
    }

    private static IPersistenceDevice buildDefaultDeviceStorage() {
        // The plain extractor is passed before the to-update extractor; swapping them would swap
        // the two roles inside DeviceStorage.
        return new DeviceStorage(DB_FACTORY, buildDevicePropertyExtractor(), buildToUpdateDevicePropertyExtractor());
    }

    /**
     * Queried on each call from the global Lookup, not cached.
     */
    private static IKnxPlantLibrary getPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }

    private static IPersistenceDevice buildSensoreCorrenteStorage() {
        // The load manager shares the resolver's DB factory.
        IPersistenceLoadManager loadManager = new LoadManagerStorage(DB_FACTORY);
        return new SensoreCorrenteStorage(DB_FACTORY, loadManager, getPlantLibrary(), buildDefaultDeviceStorage());
    }

    private static IPersistenceDevice buildRouterStorage() {
        return new RouterStorage(DB_FACTORY, buildDefaultDeviceStorage());
    }
}
