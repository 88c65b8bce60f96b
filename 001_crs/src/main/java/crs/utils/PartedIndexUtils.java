/*
 * Turns a raw ("unparted") index into one relative to a configurator's application. A device
 * address is resolved to its configurator through the persistent-plant service, and the index
 * handler gives the application type owning the index. The offset handler then supplies that
 * application's offset, which is subtracted from the raw index. The three services are either
 * injected or resolved from the default NetBeans Lookup.
 */
package crs.utils;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxIndexOffsetHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import org.openide.util.Lookup;

public class PartedIndexUtils {
    private IKnxIndexHandler indexHandlerService;
    private IKnxPersistentPlants persistentPlantService;
    private IKnxIndexOffsetHandler indexOffsetHandlerService;

    public PartedIndexUtils(IKnxIndexHandler indexHandlerService, IKnxPersistentPlants persistentPlantService,
            IKnxIndexOffsetHandler indexOffsetHandlerService) {
        this.indexHandlerService = indexHandlerService;
        this.persistentPlantService = persistentPlantService;
        this.indexOffsetHandlerService = indexOffsetHandlerService;
    }

    /**
     * Services are resolved once, at construction. If no IKnxPlantLibrary is registered, lookup
     * returns null and the chained getIndexHandler call throws a NullPointerException here.
     */
    public PartedIndexUtils() {
        this(getIndexHandler(), getPersistentPlants(), getIndexOffsetHandler());
    }

    public Address configuratorAddressFromDevice(Address device) throws PersistenceException {
        ConfiguratorBean configuratorBean = persistentPlantService.getConfiguratorForDevice(device);

        return configuratorBean.getAddress();
    }

    /**
     * The address is passed on unchanged as a configurator address, so callers must give the
     * configurator's address, not the device's.
     */
    public ConfiguratorBean.ApplicationType applicationTypeForIndexFromDeviceAddress(final int unpartedIndex,
            final Address configuratorAddress) throws PersistenceException, ModelException {
        return applicationTypeForIndexFromConfiguratorAddress(unpartedIndex, configuratorAddress);
    }

    public ConfiguratorBean.ApplicationType applicationTypeForIndexFromConfiguratorAddress(final int unpartedIndex,
            final Address confAddress) throws PersistenceException, ModelException {
        return indexHandlerService.getApplication(confAddress, unpartedIndex);
    }

    /**
     * Runs three steps in order: device to configurator, configurator and index to application
     * type, then the offset subtraction.
     */
    public Integer partitionateIndex(int unpartedIndex, Address deviceAddress) throws PersistenceException,
            ModelException {
        Address configAddress = configuratorAddressFromDevice(deviceAddress);
        ConfiguratorBean.ApplicationType type = applicationTypeForIndexFromConfiguratorAddress(unpartedIndex, configAddress);
        return partitionateIndex(unpartedIndex, configAddress, type);
    }

    public Integer partitionateIndex(int unpartedIndex, final Address confAddress, final ConfiguratorBean.ApplicationType type)
            throws ApplicationLibrariesException {
        // A missing application type or configurator short-circuits to null rather than an
        // exception, so callers must handle a null Integer.
        if (null == type || null == confAddress) {
            return null;
        }

        // The Integer from the offset handler is unboxed here, so a null offset throws a
        // NullPointerException.
        int indexOffset = indexOffset(confAddress, type);
        return partitionateIndex(unpartedIndex, indexOffset);
    }

    public Integer indexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType type) throws ApplicationLibrariesException {
        return indexOffsetHandlerService.getIndexOffset(configuratorAddress, type);
    }

    public Integer partitionateIndex(int unpartedIndex, int indexOffset) {
        // Plain int subtraction with no range check. For example, index 150 with offset 100 gives
        // 50, and an index below its offset gives a negative result.
        return unpartedIndex - indexOffset;
    }

    // STATIC
    private static IKnxIndexOffsetHandler getIndexOffsetHandler() {
        // Reaches the same index handler as getIndexHandler through a separate lookup, then asks
        // it for its offset handler.
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class).getIndexHandler().getIndexOffsetHandler();
    }

    private static IKnxIndexHandler getIndexHandler() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class).getIndexHandler();
    }

    private static IKnxPersistentPlants getPersistentPlants() {
        return Lookup.getDefault().lookup(IKnxPersistentPlants.class);
    }

}
