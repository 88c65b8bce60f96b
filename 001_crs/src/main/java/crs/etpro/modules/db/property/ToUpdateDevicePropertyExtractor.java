/*
 * Supplies the base extractor with only the to-update properties the plant library reports for a
 * device, so properties marked for deletion are never emitted.
 */
package crs.etpro.modules.db.property;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.PropertyPartSpecification;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.device.wired.IDeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ToUpdateDevicePropertyExtractor extends BaseDevicePropertyExtractor {

    public ToUpdateDevicePropertyExtractor(IDeviceService deviceService, IPropertyService propertyService) {
        super(deviceService, propertyService);
    }

    @Override
    protected Map<PropertyPartSpecification, String> getPropertyData(DeviceBean device, int idCentraleByMe) throws ModelException {
        Map<PropertyPartSpecification, String> allProperties = new HashMap<PropertyPartSpecification, String>();
        // The library's map is returned directly rather than copied, and the fresh InfoBean list
        // passed in is not read afterward.
        allProperties = getPlantLibrary().getToUpdateProperties(new ArrayList<InfoBean>(), idCentraleByMe, device);
        return allProperties;
    }
}
