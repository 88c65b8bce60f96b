/*
 * Builds the fading-show entry of a device panel as one composite field that gathers several
 * related datapoints. The constructor keeps an ordered list of dpid suffixes. build returns one
 * FatingShowField whose parts come from the device's datapoint types and property datapoints,
 * taken suffix by suffix in that order. Colour suffixes are handed to RGBDptFieldBuilder, and each
 * other suffix becomes one DPTField per value key. A suffix that matches nothing in the device
 * raises ModelException, and then no field is produced at all.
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
import java.util.Arrays;
import java.util.List;

public class FatingShowFieldBuilder implements IFieldBuilder {

    private IDptTypeCreator dptTypeCreator;
    /**
     * Suffixes are kept in constructor order; Arrays.asList gives a fixed-size list backed by the
     * varargs array.
     */
    private List<String> fields;

    public FatingShowFieldBuilder(IDptTypeCreator dptTypeCreator, String... dptFields) {
        this.fields = Arrays.asList(dptFields);
        this.dptTypeCreator = dptTypeCreator;
    }

    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dpTBean, PropertyDatapointBean propDp, int fbid) throws ModelException {
        // The returned list always holds exactly one element, the composite built below, however
        // many datapoints it gathers.
        List<IField> multipleDpt = new ArrayList<IField>();
        IField buildDptField = builField(device, propDp, fbid);
        multipleDpt.add(buildDptField);
        return multipleDpt;
    }

    private IField builField(DeviceBean device, PropertyDatapointBean propDp, int fbid) throws ModelException {
        RGBDptFieldBuilder fieldBuilder = new RGBDptFieldBuilder();
        List<IField> dptFields = new ArrayList<>();
        // Sub-fields are appended in suffix order, so the parts of the composite follow the order
        // given to the constructor.
        for (String dpid : fields) {
            DatapointTypeBean otherDptBean = getDptBean(device, dpid);
            PropertyDatapointBean othePropertyDatapointBean = getPropertyDatapointBean(device, dpid);
            // Example: fading_show_color_value_two contains the colour marker and goes to the RGB
            // builder, while fading_show_transition_time yields one DPTField for each key of its
            // value map.
            if (isColorField(dpid)) {
                List<IField> rgbField = fieldBuilder.build(device, otherDptBean, othePropertyDatapointBean, fbid);
                dptFields.addAll(rgbField);
            } else {
                for (String valueKey : otherDptBean.getValue().keySet()) {
                    DPTField dptField = buildDptField(device, otherDptBean, valueKey, othePropertyDatapointBean.getName());
                    dptFields.add(dptField);
                }
            }
        }
        return new FatingShowField(dptFields);
    }

    private boolean isColorField(String dpid) {
        return dpid.contains("fading_show_color_value");
    }

    private DPTField buildDptField(DeviceBean device, DatapointTypeBean dpTBean, String fieldName, String propDpName) throws ModelException {
        // The functional block is looked up from the datapoint type's own fbid, not from the fbid
        // passed to build.
        FunctionalBlockBean fbBean = FunctionalBlockUtils.getFunctionalBlockBean(device, dpTBean.getFbid());
        // Spaces become underscores, so a property named "Transition time" gives
        // "Transition_time".
        String propertyName = propDpName.replace(" ", "_");
        DPType dpType = dptTypeCreator.createDptType(dpTBean.getName());
        return new DPTField(device, fbBean, dpTBean, fieldName, propertyName, dpType);
    }


    private DatapointTypeBean getDptBean(DeviceBean device, String dpid) throws ModelException {
        // Matching is by suffix, and the first hit in the device's list wins. If two dpids end
        // with the same suffix, the one the device lists first is picked.
        for (DatapointTypeBean dpt : device.getDatapointTypes()) {
            if (dpt.getDpid().endsWith(dpid)) {
                return dpt;
            }
        }
        throw new ModelException("Not fond DatapointTypeBean with dpid = " + dpid);
    }
    private  PropertyDatapointBean getPropertyDatapointBean(DeviceBean device, String dpid) throws ModelException {
        for (PropertyDatapointBean dpt : device.getPropertyDatapoints()) {
            if (dpt.getDpid().endsWith(dpid)) {
                return dpt;
            }
        }
        throw new ModelException("Not fond PropertyDatapointBean with dpid = " + dpid);
    }

}
