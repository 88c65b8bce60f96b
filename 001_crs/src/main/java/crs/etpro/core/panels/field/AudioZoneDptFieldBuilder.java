/*
 * Turns an audio-zone datapoint into a single-element field list. The keys of the datapoint's
 * value map become the field names, and the functional block is looked up on the device using the
 * datapoint's own fbid rather than the fbid argument.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import java.util.ArrayList;
import java.util.List;

public class AudioZoneDptFieldBuilder implements IFieldBuilder {

    @Override
    public List<IField> build(DeviceBean device, DatapointTypeBean dpTBean,
            PropertyDatapointBean propDp, int fbid) throws ModelException {
        // The key order follows the map's keySet iteration. The map needs at least one key,
        // because AudioZoneField takes its property name from the first entry.
        String[] keys = dpTBean.getValue().keySet().toArray(new String[0]);

        IField field = buildAudioZoneDptField(device, dpTBean, keys, propDp);

        List<IField> fields = new ArrayList<IField>();
        fields.add(field);
        return fields;
    }

    private AudioZoneField buildAudioZoneDptField(DeviceBean device,
            DatapointTypeBean dpTBean, String[] keys, PropertyDatapointBean propDp)
            throws ModelException {
        FunctionalBlockBean fbBean = FunctionalBlockUtils
                .getFunctionalBlockBean(device, dpTBean.getFbid());
        return new AudioZoneField(device, fbBean, dpTBean, keys, propDp);
    }
}
