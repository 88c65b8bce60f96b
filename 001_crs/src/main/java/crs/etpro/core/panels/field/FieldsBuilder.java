/*
 * Produces the list of fields shown for a device or for one of its functional blocks. A
 * DeviceFilter selects the property datapoints and PDTFunction entries are removed. Each remaining
 * property is turned into fields by the builder FieldBuilderResolver picks for its dpid, and a
 * field is kept only if the property handler says it is showing. Fields from
 * SpecificFieldsResolver are appended after them. Model errors are passed to ErrorManager rather
 * than thrown, so a failing filter or property only leaves its fields out.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.specific.SpecificFieldsResolver;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.IDptTypeCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FieldsBuilder {

    public static final int ENERGY_CONTROL_DEVICE_TYPE = 0xB0;
    public static final int MISURATOR_DEVICE_TYPE = 0xB1;
    /**
     * The resolver is static, so one instance is shared by every FieldsBuilder.
     */
    private static SpecificFieldsResolver specificFieldsResolver = new SpecificFieldsResolver();
    private DeviceFilter propertyFilter;
    private FieldBuilderResolver fieldBuilderResolver;
    private IPropertyHandler propertyHandler;

    public FieldsBuilder(IPropertyHandler propertyHandler, IDptTypeCreator dptTypeCreator) {
        this(propertyHandler, dptTypeCreator, new DeviceFilter());
    }

    public FieldsBuilder(IPropertyHandler propertyHandler, IDptTypeCreator dptTypeCreator, DeviceFilter propertyFilter) {
        this.propertyHandler = propertyHandler;
        this.propertyFilter = propertyFilter;
        // The resolver gets the same property handler, and passes it on to each standard builder
        // it creates.
        this.fieldBuilderResolver = new FieldBuilderResolver(dptTypeCreator, propertyHandler);

    }

    public List<IField> buildFields(DeviceBean device, int fbid) {
        List<IField> result = new LinkedList<IField>();
        result.addAll(buildPropertyFields(device, fbid));
        // Property fields come first and are sorted; specific fields follow in the order their
        // resolver returns them, outside that sort.
        result.addAll(buildSpecificFields(device, fbid));
        return result;
    }

    private List<IField> buildPropertyFields(DeviceBean device, int fbid) {
        Map<PropertyDatapointBean, DatapointTypeBean> properties;
        // An fbid of -1 selects device-level properties instead of those of one functional block.
        if (fbid == -1) {
            properties = getDeviceProperty(device);
        } else {
            properties = getFbProperty(device, fbid);
        }
        return buildFields(properties, device, fbid);
    }

    private List<IField> buildSpecificFields(DeviceBean device, int fbid) {
        return specificFieldsResolver.build(device, fbid);
    }

    private Map<PropertyDatapointBean, DatapointTypeBean> getDeviceProperty(DeviceBean deviceBean) {
        Map<PropertyDatapointBean, DatapointTypeBean> properties = new HashMap<PropertyDatapointBean, DatapointTypeBean>();

        // If the filter throws, the error is queued for later notification and the empty map
        // created above is returned.
        try {
            properties = propertyFilter.filterDeviceProperties(deviceBean);
            removeDptFunction(properties);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notifyLater(ex);
        }

        return properties;
    }

    private Map<PropertyDatapointBean, DatapointTypeBean> getFbProperty(DeviceBean deviceBean, int fbid) {
        Map<PropertyDatapointBean, DatapointTypeBean> properties = new HashMap<PropertyDatapointBean, DatapointTypeBean>();

        try {
            properties = propertyFilter.filterFbProperties(deviceBean, fbid);
            removeDptFunction(properties);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notifyLater(ex);
        }
        return properties;
    }

    /**
     * Removal goes through the entry-set iterator, so the map returned by the filter must support
     * removal. Each entry whose datapoint type is named PDTFunction is dropped.
     */
    private void removeDptFunction(Map<PropertyDatapointBean, DatapointTypeBean> properties) {
        Set<Map.Entry<PropertyDatapointBean, DatapointTypeBean>> entries = properties.entrySet();
        Iterator<Map.Entry<PropertyDatapointBean, DatapointTypeBean>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<PropertyDatapointBean, DatapointTypeBean> entry = iterator.next();
            DatapointTypeBean dpt = entry.getValue();
            if ("PDTFunction".equals(dpt.getName())) {
                iterator.remove();
            }
        }
    }

    private List<IField> buildFields(Map<PropertyDatapointBean, DatapointTypeBean> properties, DeviceBean device, int fbid) {
        List<IField> tableRows = new ArrayList<IField>();

        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> property : properties.entrySet()) {
            // The try wraps each property on its own, so a ModelException from one builder is
            // reported and the loop goes on with the next property.
            try {
                PropertyDatapointBean propDp = property.getKey();
                DatapointTypeBean dpTBean = property.getValue();
                String propDpId = propDp.getDpid();
                IFieldBuilder builder = fieldBuilderResolver.getBuilder(propDpId);
                List<IField> fields = builder.build(device, dpTBean, propDp, fbid);
                tableRows.addAll(getOnlyShowingField(device, fields));

            } catch (ModelException ex) {
                ErrorManager.getDefault().notifyLater(ex);
            }
        }
        // This sort sets the final row order across all properties, whatever order the map yields
        // its entries in.
        Collections.sort(tableRows);
        return tableRows;
    }

    private List<IField> getOnlyShowingField(DeviceBean device, List<IField> fields) {
        List<IField> rows = new ArrayList<>();
        for (IField field : fields) {
            // Each field is checked on its own, so the fields from one builder can be partly
            // hidden.
            if (propertyHandler.isShowing(device, field)) {
                rows.add(field);
            }
        }
        Collections.sort(rows);
        return rows;
    }
}
