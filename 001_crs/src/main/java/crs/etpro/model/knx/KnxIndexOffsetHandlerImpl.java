/*
 * Resolves a configurator key to the configurator's bus address through the persistent plants and
 * forwards index queries to the application libraries' configurator handler. The index offset is
 * adjusted by application kind: scene applications get the library value minus one, special
 * applications get the library value, and all others get zero. Both fields are package-private so
 * that subclasses use the same library and persistence objects.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.util.List;

class KnxIndexOffsetHandlerImpl implements IKnxIndexOffsetHandler {
    /**
     * The offset returned for applications that are neither scene nor special.
     */
    private static final int NO_INDEX_OFFSET = 0;

    IKnxApplicationLibraries m_appLibs;
    IKnxPersistentPlants m_persistentPlants;

    public KnxIndexOffsetHandlerImpl(IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants) {
        m_appLibs = appLibs;
        m_persistentPlants = persistentPlants;
    }

    @Override
    public int getIndexOffset(int configuratorKey, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
        try {
            ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);

            return getIndexOffset(configuratorBean.getAddress(), application);

        } catch(PersistenceException ex) {
            // A persistence failure looking up the key is rethrown as
            // ConfiguratorNotFoundException, keeping the original exception as its cause.
            throw new ConfiguratorNotFoundException(ex);
        }
    }

    /**
     * Computes index offset belonging to specified application and configurator
     *
     * @param configuratorAddress
     * @param application
     * @return
     * @throws ApplicationLibrariesException
     */
    public int getIndexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
        int offset =  NO_INDEX_OFFSET;
        // The scene test runs first, so an application that is both scene and special takes this
        // branch. Example: a library offset of 100 gives 99.
        if (ConfiguratorBean.ApplicationType.isASceneApplication(application)) {
            offset = m_appLibs.getConfiguratorHandler().getIndexOffset(configuratorAddress, application) -1;
        } else if (ConfiguratorBean.ApplicationType.isASpecialApplication(application)) {
            // Special applications use the library offset unchanged.
            offset = m_appLibs.getConfiguratorHandler().getIndexOffset(configuratorAddress, application);
        }

        return offset;
    }

    /**
     * Return the index from specified Fb, device and application
     * @param configuratorKey
     * @param address
     * @param fbid fb index
     * @param application
     * @return
     * @throws ModelException 
     */
    @Override
    public List<Integer> getFbIndexes(int configuratorKey, int address, int fbid, ConfiguratorBean.ApplicationType application) throws ModelException {
        // Looks up the configurator only to get its address, which the library call identifies it
        // by.
        ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);

        return m_appLibs.getConfiguratorHandler().getFbIndexes(configuratorBean.getAddress(), address, fbid, application);
    }

    /**
     * Return the channel from an index
     *
     * @param configuratorKey
     * @param index
     * @return a {@link crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels}
     * @throws ModelException
     */
    @Override
    public FunctionalBlockBean.AvailableChannels getIndexChannel(int configuratorKey, int index) throws ModelException {
        ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);

        return m_appLibs.getConfiguratorHandler().getIndexChannel(configuratorBean.getAddress(), index);
    }
}
