/*
 * Declares operations on indexes held against a router or gateway Address: creating, restoring,
 * querying and removing indexes, mapping between indexes and group addresses, and adding or
 * removing functional-block ids within an index. Most methods take the router Address first;
 * createConfigurator takes a ConfiguratorBean first and getIndexesCanConfigureItemInApplication
 * takes the application type first. Applications are named either by
 * ConfiguratorBean.ApplicationType or, in calculateGroupAddress and calculateIndex, by a String.
 * All methods throw ApplicationLibrariesException.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.util.List;
import java.util.Map;

public interface IConfigurator {
    /**
     * Takes the configurator together with lists of GroupIndexBean and SceneIndexBean, the same
     * list types restoreIndexes accepts with a router Address in place of the bean.
     */
    void createConfigurator(ConfiguratorBean configurator, List<GroupIndexBean> giBeans,
            List<SceneIndexBean> siBeans) throws ApplicationLibrariesException;
    /**
     * Creates a single index from int group and scene values, in contrast to the list-based
     * createConfigurator and restoreIndexes.
     */
    void createIndex(Address routerAdr, int index, int group, int scene)
            throws ApplicationLibrariesException;
    void restoreIndexes(Address routerAdr, List<GroupIndexBean> giBeans,
            List<SceneIndexBean> siBeans) throws ApplicationLibrariesException;
    List<ConfiguratorBean.ApplicationType> getApplications(Address routerAdr)
            throws ApplicationLibrariesException;
    boolean hasIndex(Address routerAdr, int applicationId) throws ApplicationLibrariesException;
    boolean hasFunctionalBlock(Address routerAdr, int index, int fbId)
            throws ApplicationLibrariesException;
    void removeIndex(Address routerAdr, int index) throws ApplicationLibrariesException;
    void removeFbFromIndex(Address routerAdr, int index, int fbId, int channel)
            throws ApplicationLibrariesException;
    /**
     * Shares the exact parameter list of removeFbFromIndex, so a call site can switch between the
     * two without changing arguments.
     */
    void removeFbFromIndexOnMemoryOnly(Address routerAdr, int index, int fbId, int channel)
            throws ApplicationLibrariesException;
    /**
     * calculateGroupAddress and calculateIndex take the same router, an int and a String
     * application, and map in opposite directions: index to group address and group address to
     * index.
     */
    int calculateGroupAddress(Address routerAdr, int index, String application)
            throws ApplicationLibrariesException;
    /**
     * Returns String keys mapped to Integer group addresses for the given router.
     */
    Map<String, Integer> getFixedDptsGroupAddresses(Address routerAdr)
            throws ApplicationLibrariesException;
    int calculateIndex(Address routerAdr, int groupAddress, String application)
            throws ApplicationLibrariesException;
    void removeConfigurator(Address routerAdr) throws ApplicationLibrariesException;
    /**
     * getFreeIndexes and getInUseIndexes share one signature; both return index lists for a single
     * application type.
     */
    List<Integer> getFreeIndexes(Address routerAdr, ConfiguratorBean.ApplicationType applicationType)
            throws ApplicationLibrariesException;
    List<Integer> getInUseIndexes(Address routerAdr,
            ConfiguratorBean.ApplicationType applicationType) throws ApplicationLibrariesException;
    int getIndexOffset(Address address, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException;
    ConfiguratorBean.ApplicationType getApplication(Address routerAdr, int index)
            throws ApplicationLibrariesException;
    List<DeviceBean> getIndexDeviceFBs(Address routerAdr, int index)
            throws ApplicationLibrariesException;
    List<Integer> getFbIndexes(Address routerAdr, int index, int fbId,
            ConfiguratorBean.ApplicationType applicationType)
            throws ApplicationLibrariesException;
    /**
     * The return type is nested in FunctionalBlockBean, not in ConfiguratorBean.
     */
    FunctionalBlockBean.AvailableChannels getIndexChannel(Address routerAdr, int index)
            throws ApplicationLibrariesException;
    void addEmptyIndex(Address routerAdr, int index) throws ApplicationLibrariesException;
    /**
     * The only method whose first parameter is the application type; defaultIdx is an int passed
     * alongside the gateway and item Addresses.
     */
    List<Integer> getIndexesCanConfigureItemInApplication(ConfiguratorBean.ApplicationType applicationType,
            Address gwAddress, Address item, int defaultIdx) throws ApplicationLibrariesException;
    List<Integer> getFbidsCanBeConfiguredInIndex(Address gwAdr, int index,
            Address item) throws ApplicationLibrariesException;
    /**
     * addCcfbToCcindex and removeCcfbToCcindex take the same gateway, index, item and fbid
     * parameters.
     */
    void addCcfbToCcindex(Address gwAdr, int index,
            Address item, int fbid) throws ApplicationLibrariesException;
    void removeCcfbToCcindex(Address gwAdr, int index,
            Address item, int fbid) throws ApplicationLibrariesException;
}
