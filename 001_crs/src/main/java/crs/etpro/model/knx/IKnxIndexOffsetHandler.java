/*
 * Gives the index offset of a configurator's application, by key or Address, the indexes of a
 * device's functional block in an application, and the channel of an index.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.util.List;

public interface IKnxIndexOffsetHandler
{
    public int getIndexOffset(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException;
    public int getIndexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException;
    /**
     * The address and fbId pick the functional block, while the configurator key and application
     * scope the result.
     */
    public List<Integer> getFbIndexes(int configuratorKey, int address, int fbId,
            ConfiguratorBean.ApplicationType application) throws ModelException;
    public FunctionalBlockBean.AvailableChannels getIndexChannel(int configuratorKey, int index) throws ModelException;
}
