/*
 * Builds one RouterSynchronizer for every router the database lists. For each router it resolves
 * the configurator's address through the repository utilities. Because each synchronizer reads its
 * router's image when constructed, the factory does device lookups as well as database reads. Any
 * failure becomes a RouterSynchronizerFactoryException.
 */
package crs.etpro.businesslogic.configure.router;

import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.beans.Address;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RouterSynchronizerFactory {

    private RouterServicies routersUtils;
    private IRepositoryUtils repositoryUtils;

    public RouterSynchronizerFactory(RouterServicies routersUtils, IRepositoryUtils repositoryUtils) {
        this.routersUtils = routersUtils;
        this.repositoryUtils = repositoryUtils;
    }

    /**
     * A failure on any single router aborts the whole call, so no partial list is returned.
     */
    public List<RouterSynchronizer> allRouterSynchronizer() throws RouterSynchronizerFactoryException {
        try {
            return createFrom(plantRouters());
        } catch (Exception ex) {
            throw new RouterSynchronizerFactoryException("Errors Occurs during the RouterSynchronizer creation", ex);
        }
    }

    private List<DeviceDescription> plantRouters() throws SQLException {
        return routersUtils.currentPlantRouters();
    }

    /**
     * Keeps the order of the database rows; an empty router list yields an empty result.
     */
    private List<RouterSynchronizer> createFrom(List<DeviceDescription> dds) throws Exception {
        List<RouterSynchronizer> result = new ArrayList<RouterSynchronizer>();
        for (DeviceDescription dd : dds) {
            int idDevice = dd.getId();
            // The device's getIdCentraleByMe value is used as the configurator id.
            result.add(createRouterSynchronizer(idDevice, dd.getIdCentraleByMe()));
        }
        return result;
    }

    private RouterSynchronizer createRouterSynchronizer(int routerId, int configuratorId) throws Exception {
        Address configuratorAddress = repositoryUtils.getConfiguratorAddress(configuratorId);
        return new RouterSynchronizer(routerId, configuratorAddress, routersUtils);
    }
}
