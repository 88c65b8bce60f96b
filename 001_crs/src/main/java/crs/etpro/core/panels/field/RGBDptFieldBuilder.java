/*
 * Builds the panel field for a colour datapoint: it looks up the datapoint's functional block on
 * the device, normalizes the property name and wraps both, with the device address, in one
 * RGBField.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPTypeException;

import java.util.ArrayList;
import java.util.List;

public class RGBDptFieldBuilder implements IFieldBuilder {

    public RGBDptFieldBuilder() {

    }

    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dpTBean, PropertyDatapointBean propDp, int fbid) throws ModelException {
        // Always returns a list with exactly one field; the block comes from the datapoint's own
        // fbid.
        List<IField> dptFields = new ArrayList<IField>();
        IField field = buildDptField(device, dpTBean, propDp);
        dptFields.add(field);
        return dptFields;
    }

    private IField buildDptField(DeviceBean device, DatapointTypeBean dpTBean, PropertyDatapointBean propDp) throws DPTypeException,
            ModelException {
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device, dpTBean.getFbid());
        // Spaces become underscores, so "Fading show color value one" gives
        // "Fading_show_color_value_one", the form RGBField's ordering map expects.
        String propertyName = propDp.getName().replace(" ", "_");
        Address deviceAddress = new Address(device.getAddress());
        return new RGBField(deviceAddress, fbBean, dpTBean, propertyName);
    }

}
