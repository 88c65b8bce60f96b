/*
 * Builds the panel field for a reference-phase datapoint: it looks up the functional block named
 * by the datapoint's fbid, turns spaces in the property name into underscores and wraps
 * everything, with a copy of the device address, in a single ReferenceFaseField.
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

public class ReferenceFaseDptFieldBuilder implements IFieldBuilder {

    public ReferenceFaseDptFieldBuilder() {
    }

    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dpTBean, PropertyDatapointBean propDp, int fbid) throws ModelException {
        List<IField> dptFields = new ArrayList<IField>();
        // The result always holds exactly one field, whatever the datapoint's value map contains.
        IField field = buildDptField(device, dpTBean, propDp);
        dptFields.add(field);
        return dptFields;
    }

    private IField buildDptField(DeviceBean device, DatapointTypeBean dpTBean, PropertyDatapointBean propDp) throws DPTypeException,
            ModelException {
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device, dpTBean.getFbid());
        String propertyName = propDp.getName().replace(" ", "_");
        Address deviceAddress = new Address(device.getAddress());
        return new ReferenceFaseField(deviceAddress, fbBean, dpTBean, propertyName);
    }

}
