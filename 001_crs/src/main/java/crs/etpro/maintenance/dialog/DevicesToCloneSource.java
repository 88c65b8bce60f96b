/*
 * Computes the devices offered for cloning. On each call it reads every wired device of the plant
 * and passes the list through a filter chain built by MaintenanceFilterBuilder: the user's filter,
 * withNotInterfacciaComunicatoreFilter and a polymorphic-FB filter driven by the plant's anomalous
 * devices handler.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.CloneBean;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceUtils;
import crs.etpro.maintenance.model.filter.IMaintenanceFilter;
import crs.etpro.maintenance.model.filter.MaintenanceFilterBuilder;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

/**
 * Get devices to clone. The devices to clone are the wired ones
 * that pass the user filter, minus the system devices
 * (filtered by {@link MaintenanceFilterBuilder}).
 */
public class DevicesToCloneSource {

    /**
     * Built once per instance from the plant library, the device handler and the default
     * ErrorManager. Construction therefore needs an IKnxApplicationLibraries in the default
     * Lookup; otherwise lookup returns null.
     */
    private final MaintenanceDeviceUtils maintenanceUtils =
            new MaintenanceDeviceUtils(getPlantLibrary(), getDeviceHandler(), ErrorManager.getDefault() );
    private IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }

    private IDevice getDeviceHandler()
    {
        return getKnxApplicationLibraries().getDeviceHandler();
    }

    private IKnxApplicationLibraries getKnxApplicationLibraries()
    {
        return Lookup.getDefault().lookup(IKnxApplicationLibraries.class);
    }

    private IAnomalousDevicesHandler getAnomalousDevicehandler()
    {
        return CoreUtils.getPlantLibrary().getAnomalousDevicesHandler();
    }

    /**
     * Describe targets as collection of {@link CloneBean.CloneBeanItem}
     *
     * @param filterType
     * @param addressFilter
     * @param areaLineFilters
     */
    public List<? extends CloneBean.CloneBeanItem> devicesToClone(MaintenanceGlobalUtils.FilterTypes filterType, Integer addressFilter, Map<Pair<Integer, Integer>, Integer> areaLineFilters){

        // Fetched again on every call, so the result follows the current plant state.
        final List<IMaintenanceDevice> alldevices = maintenanceUtils.getAllWiredDevices();

        // The builder applies the user's filter type, address and area/line map, plus the two
        // exclusion filters. The anomalous devices handler is read fresh for each call.
        IMaintenanceFilter filters =  new MaintenanceFilterBuilder()
                .withUserFilter(filterType, addressFilter, areaLineFilters)
                .withNotInterfacciaComunicatoreFilter()
                .withNotPolymorphicFbsFilter(getAnomalousDevicehandler())
                .create();
        return filters.filter(alldevices);
    }
}
