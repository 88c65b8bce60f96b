package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.vimar.beans.Constants;

/**
 * Knx address handler implementation
 */
class KnxAddressHandlerImpl extends KnxIndexOffsetHandlerImpl implements IKnxAddressHandler {
    public KnxAddressHandlerImpl(IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants) {
        super(appLibs, persistentPlants);
    }

    /**
     * Computes address of index with specified application and dpt
     *
     * @param configuratorKey
     * @param indexPart
     * @param dptName
     * @return
     * @throws crs.etpro.model.ModelException
     */
    @Override
    public int getAddress(int configuratorKey, int indexPart, String dptName) throws ModelException {
        // Fails with a ModelException when no configurator is persisted under the key; the address
        // lookup is delegated to the overload taking the configurator address.
        ConfiguratorBean configuratorBean = m_persistentPlants.getConfigurator(configuratorKey);
        return getAddress(configuratorBean.getAddress(), indexPart, dptName);
    }

    /**
     * Determines whether specified DPT is a scene one
     *
     * @param dpt
     * @return
     */
    @Override
    public boolean isSceneDpt(DatapointTypeBean dpt) {
        // Only the DPT name is checked against the scene names, so two beans with the same name
        // always give the same answer; a null dpt throws NullPointerException.
        return Constants.VIMAR_SCENE_DPT_NAMES.contains(dpt.getName());
    }

    /**
     * Computes address of index with specified application and dpt
     *
     * @param configuratorAddress
     * @param indexPart
     * @param dptName
     * @return
     * @throws crs.etpro.model.ModelException
     */
    public int getAddress(Address configuratorAddress, int indexPart, String dptName) throws ModelException {
        // The group address is computed entirely by the application libraries' configurator
        // handler; this class adds no offset of its own.
        return m_appLibs.getConfiguratorHandler().calculateGroupAddress(configuratorAddress, indexPart, dptName);
    }
}
