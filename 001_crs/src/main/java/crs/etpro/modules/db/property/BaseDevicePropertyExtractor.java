/*
 * Turns a device bean into the list of DeviceProperty entries for it. value rejects a null device
 * and skips devices the device service flags through isInterfacciaComunicatoreDevice, isRouter or
 * isWebServer. For other devices it resolves idCentraleByMe, and subclasses supply the raw
 * property map through getPropertyData. Each map entry is wrapped in a DeviceProperty and kept
 * only if the property service confirms the device has its functional-block index. SQL and model
 * failures surface as ExtractorException.
 */
package crs.etpro.modules.db.property;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.PropertyPartSpecification;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.modules.db.exception.ExtractorException;
import crs.util.extractors.IExtractor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

public abstract class BaseDevicePropertyExtractor implements IExtractor<List<DeviceProperty>, DeviceBean> {

    private IDeviceService deviceService;
    private IPropertyService propertyService;

    public BaseDevicePropertyExtractor(IDeviceService deviceService, IPropertyService propertyService) {
        this.deviceService = deviceService;
        this.propertyService = propertyService;
    }

    @Override
    public List<DeviceProperty> value(DeviceBean device) {
        // A null device is an error here rather than an empty result, so callers get an
        // ExtractorException instead of an empty list.
        if (device == null) {
            throw new ExtractorException("Device is null");
        }

        return extractedProperties(device);
    }

    private List<DeviceProperty> extractedProperties(DeviceBean device) {
        try {
            List<DeviceProperty> channelProperties = new ArrayList<DeviceProperty>();

            // Devices of these three kinds yield an empty list without getDeviceProperty ever
            // being called.
            if (!isInterfacciaComunicatore(device) && !isRouter(device) && !isWebServer(device)) {
                channelProperties.addAll(getDeviceProperty(device));
            }
            return channelProperties;
        } catch (SQLException ex) {
            throw new ExtractorException("Has not been possible to extract the property from the device Bean: " + ex);
        }
    }

    private List<DeviceProperty> getDeviceProperty(DeviceBean device) throws SQLException {
        List<DeviceProperty> channelProperties = new ArrayList<DeviceProperty>();
        try {
            Integer idCentraleByMe = deviceService.getIdCentraleByMeOf(device);
            // A null idCentraleByMe yields the empty list created above. getPropertyData is called
            // only once an id is known.
            if (idCentraleByMe != null) {
                Map<PropertyPartSpecification, String> propertyData = getPropertyData(device, idCentraleByMe);
                channelProperties = convertAllProperties(propertyData, device, idCentraleByMe);
            }
            return channelProperties;
        } catch (ModelException ex) {
            throw new ExtractorException("Error in ChannelPropertyExtractor: " + ex);
        }
    }

    private List<DeviceProperty> convertAllProperties(Map<PropertyPartSpecification, String> propertyData, DeviceBean device, int idCentraleByMe) throws ModelException {
        List<DeviceProperty> channelProperties = new ArrayList<DeviceProperty>();
        for (Map.Entry<PropertyPartSpecification, String> propPart : propertyData.entrySet()) {
            PropertyPartSpecification partSpecification = propPart.getKey();
            String data = propPart.getValue();
            // The address is stored in an int field through an Integer parameter, so a null
            // address would throw NullPointerException here.
            DeviceProperty property = new DeviceProperty(device.getAddress(), partSpecification, data, idCentraleByMe);
            // Entries whose fbIndex the property service does not accept for this device and
            // idCentrale are dropped. Kept entries follow the map's iteration order.
            if (isPropertyInDevice(property, device)) {
                channelProperties.add(property);
            }
        }
        return channelProperties;
    }

    /**
     * Resolved from the NetBeans global Lookup on every call, so an IKnxPlantLibrary
     * implementation must be registered there.
     */
    protected IKnxPlantLibrary getPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }

    private boolean isPropertyInDevice(DeviceProperty property, DeviceBean device) throws ModelException {
        return propertyService.hasFbIndex(device, property.getFbIndex(), property.getIdCentrale());
    }

    /**
     * Subclass hook that returns the property parts, with their data, for the device under the
     * given configurator id. Each key is later wrapped into one DeviceProperty.
     */
    protected abstract Map<PropertyPartSpecification, String> getPropertyData(DeviceBean device, int idCentraleByMe) throws ModelException;

    private boolean isInterfacciaComunicatore(DeviceBean device) {
        return deviceService.isInterfacciaComunicatoreDevice(device);
    }

    private boolean isRouter(DeviceBean device) {
        return deviceService.isRouter(device);
    }

    private boolean isWebServer(DeviceBean device) {
        return deviceService.isWebServer(device);
    }
}
