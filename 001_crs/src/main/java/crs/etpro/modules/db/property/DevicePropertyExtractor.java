/*
 * Supplies the base extractor with both the to-delete and the to-update properties the plant
 * library reports for a device.
 */
package crs.etpro.modules.db.property;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.PropertyPartSpecification;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.device.wired.IDeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePropertyExtractor extends BaseDevicePropertyExtractor {

    public DevicePropertyExtractor(IDeviceService deviceService, IPropertyService propertyService) {
        super(deviceService, propertyService);
    }

    @Override
    protected Map<PropertyPartSpecification, String> getPropertyData(DeviceBean device, int idCentraleByMe) throws ModelException {
        List<InfoBean> info = new ArrayList<InfoBean>();

        Map<PropertyPartSpecification, String> allProperties = new HashMap<PropertyPartSpecification, String>();
        // Deletions are added first, so an update for the same property part overwrites them in
        // the merged map. Both calls share one InfoBean list, which is then discarded.
        allProperties.putAll(getPlantLibrary().getToDeleteProperties(info, idCentraleByMe, device));
        allProperties.putAll(getPlantLibrary().getToUpdateProperties(info, idCentraleByMe, device));
        return allProperties;
    }
}
