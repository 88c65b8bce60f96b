/*
 * Builds the panel field for an ordinary datapoint, choosing the field type by the number of
 * entries in the datapoint's value map. A single entry gives a DPTField bound to that entry's key;
 * any other count, zero included, gives a CompositeField, which also receives the property
 * handler. Both paths create the DPType from the datapoint name through the injected creator and
 * look up the functional block by the datapoint's fbid.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.IDptTypeCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StandardDptFieldBuilder implements IFieldBuilder {

    /**
     * Turns a datapoint name into the DPType handed to each field built here.
     */
    private IDptTypeCreator dptTypeCreator;

    /**
     * Only composite fields receive this handler; single fields are built without it.
     */
    private IPropertyHandler propertyHandler;

    public StandardDptFieldBuilder(IDptTypeCreator dptTypeCreator, IPropertyHandler propertyHandler) {
        this.dptTypeCreator = dptTypeCreator;
        this.propertyHandler = propertyHandler;
    }

    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dpTBean, PropertyDatapointBean propDp, int fbid) throws ModelException {
        List<IField> dptFields = new ArrayList<IField>();
        Set<String> valueKeys = dpTBean.getValue().keySet();
        // For example, a map with the single key "value" gives a DPTField for "value", while an
        // empty map or one with three keys gives a CompositeField.
        if (valueKeys.size() == 1) {
            IField field = buildSingelField(propDp, dpTBean, device, valueKeys.iterator().next());
            dptFields.add(field);
        }
        else {
            IField field = buildCompositeField(propDp, dpTBean, device);
            dptFields.add(field);
        }
        return dptFields;
    }

    private DPTField buildSingelField(PropertyDatapointBean propDp, DatapointTypeBean dpTBean, DeviceBean device, String valueKey)
            throws ModelException {
        // Spaces become underscores, so "Set point" is stored as "Set_point".
        String propertyName = propDp.getName().replace(" ", "_");
        // The DPType comes from the datapoint name, so a name the creator cannot map surfaces here
        // as its exception.
        DPType dpType = dptTypeCreator.createDptType(dpTBean.getName());
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device, dpTBean.getFbid());
        return new DPTField(device, fbBean, dpTBean, valueKey, propertyName, dpType);
    }

    private IField buildCompositeField(PropertyDatapointBean propDp, DatapointTypeBean dpTBean, DeviceBean device) throws ModelException {
        String propertyName = propDp.getName().replace(" ", "_");
        DPType dpType = dptTypeCreator.createDptType(dpTBean.getName());
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device, dpTBean.getFbid());
        return new CompositeField(propertyHandler, device, fbBean, dpTBean, propertyName, dpType);
    }

}
