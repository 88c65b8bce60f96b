/*
 * Builds one DependentField for a datapoint of a device. The wrapped DPTField takes the first key
 * of the datapoint's value map as its field name and the datapoint's own fbid to find its block.
 * Its DPType comes from the injected creator, keyed by datapoint name.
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
import java.util.Map;

public class DipendentFieldBuilder implements IFieldBuilder {

    private IDptTypeCreator dptTypeCreator;

    public DipendentFieldBuilder(IDptTypeCreator dptTypeCreator) {
        this.dptTypeCreator = dptTypeCreator;
    }

    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dptBean, PropertyDatapointBean propDp, int fbid) throws ModelException {
        List<IField> dipendentDpt = new ArrayList<IField>();

        DPTField field = buildDptField(device, dptBean, dptBean.getValue(), propDp.getName());
        dipendentDpt.add(new DependentField(field));

        return dipendentDpt;
    }

    private DPTField buildDptField(DeviceBean device, DatapointTypeBean dpTBean, Map<String, Object> value, String propDpName) throws ModelException {
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device, dpTBean.getFbid());
        // Spaces become underscores, so "Main Load" becomes "Main_Load" inside the bundle key.
        String propertyName = propDpName.replace(" ", "_");
        // Takes the first key in the map's iteration order; an empty map makes next() throw
        // NoSuchElementException.
        String fieldName = value.keySet().iterator().next();
        DPType dpType = dptTypeCreator.createDptType(dpTBean.getName());
        return new DPTField(device, fbBean, dpTBean, fieldName, propertyName, dpType);
    }

}
