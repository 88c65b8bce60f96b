/*
 * Decides whether a device datapoint field in the settings panel is read-only and whether it is
 * shown, by combining several checks that are all answered by the injected customized-properties
 * handler. A field counts as a writable channel property when any of three channel checks says so;
 * such a field is always editable and always shown. Otherwise read-only comes from a property
 * rule, a special rule for the functional block, or the field being a command scene. Visibility
 * also depends on whether the field is configured and whether its datapoint is unused in its
 * functional block. Each check keys its question differently: by property name, field name, dotted
 * datapoint name or central unit id.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IByMeCustomizedPropertiesHandler;

public class PropertyHandler implements IPropertyHandler {

    /**
     * Receives every rule question this class asks, so the answers depend entirely on how this
     * delegate is set up.
     */
    private IByMeCustomizedPropertiesHandler customizedPropertiesHandler;

    public PropertyHandler(IByMeCustomizedPropertiesHandler customizedPropertiesHandler) {
        this.customizedPropertiesHandler = customizedPropertiesHandler;
    }

    @Override
    public boolean isReadOnly(DeviceBean device, IField field) {
        DatapointTypeBean dpt = field.getDpt();
        String fieldName = field.getFieldName();
        String propertyName = field.getPropertyName();

        // A writable channel property overrides all the read-only rules below, so the other checks
        // run only when it is false.
        boolean isChProp = isWritableChannelProperty(device, dpt, fieldName);
        if (isChProp) {
            return false;
        }

        boolean readOnlyProperty = isReadOnlyProperty(device, dpt, propertyName, fieldName);
        boolean bSpecialReadOnly = isReadOnlySpecialCase(device, field);
        return readOnlyProperty || bSpecialReadOnly || field.isCommandScene();
    }

    @Override
    public boolean isShowing(DeviceBean device, IField field) {
        DatapointTypeBean dpt = field.getDpt();
        String fieldName = field.getFieldName();

        boolean specialShowProperty = isSpecialShowProperty(device, field);
        boolean isChProp = isWritableChannelProperty(device, dpt, fieldName);
        // Either reason alone forces the field to be shown, whatever its configured, read-only or
        // duplicated state.
        if (isChProp || specialShowProperty) {
            return true;
        }

        boolean isConfigured = field.isConfigured();
        boolean readOnly = isReadOnly(device, field);
        boolean bDuplicatedProperty = isDuplicatedProperty(field);
        // With both shortcuts false, an unconfigured field is shown, and a configured one is shown
        // only if it is neither read-only nor unused in its functional block.
        return isChProp || ((!readOnly && !bDuplicatedProperty) || !isConfigured);
    }

    private boolean isSpecialShowProperty(DeviceBean device, IField field) {
        String propertyName = field.getPropertyName();
        // composite datapoints are looked up by their field name
        if (hasMoreProperties(field.getDpt())) {
            propertyName = field.getFieldName();
        }
        return customizedPropertiesHandler.isRealReadOnlyDptToVisualize(field.getDpt(), propertyName, device);
    }

    /**
     * True when the datapoint value map has more than one entry, for example a colour value with
     * red, green and blue keys.
     */
    private boolean hasMoreProperties(DatapointTypeBean dpt) {
        return dpt.getValue().size() > 1;
    }

    private boolean isReadOnlyProperty(DeviceBean device, DatapointTypeBean dpt, String propertyName, String fieldName) {
        // For example, a datapoint named "X" with field name "Y" is checked as "X.Y".
        String dptName = dpt.getName() + "." + fieldName;
        return customizedPropertiesHandler.isReadOnlyProperty(propertyName, device.getName(), dptName);
    }

    private boolean isDuplicatedProperty(IField field) {
        FunctionalBlockBean fb = field.getFb();
        // Going through Object lets the check and the cast target the other FunctionalBlockBean
        // class; a block of any other type gives false.
        if ((Object) fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
            return customizedPropertiesHandler.isDptNotUsedInFunctionalBlock(field.getDpt(),
                    (crs.etpro.model.vimar.beans.FunctionalBlockBean) (Object) field.getFb(), field
                    .getPropertyName());
        }
        return false;
    }

    private boolean isReadOnlySpecialCase(DeviceBean device, IField field) {
        boolean readOnlySpecialCase = false;
        // Same block-type test as in isDuplicatedProperty; a block of any other type is never a
        // special read-only case.
        if ((Object) field.getFb() instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
            readOnlySpecialCase = customizedPropertiesHandler.isSpecialReadOnlyDpt(field.getDpt(),
                    (crs.etpro.model.vimar.beans.FunctionalBlockBean) (Object) field.getFb(), field.getPropertyName(),
                    device);
        }
        return readOnlySpecialCase;
    }

    private boolean isWritableChannelProperty(DeviceBean device, DatapointTypeBean dpt, String fieldName) {
        // Every channel check is keyed by the central unit id taken from the device description;
        // a device read from the bus and not yet in the plant has none, and takes the central unit
        // chosen for its area and line.
        DeviceDescription dd = DbUtils.getDeviceDescription(device);
        int idCentrale = dd != null ? dd.getIdCentraleByMe()
                : CoreUtils.getPlantRelatedConfigurator().get(CoreUtils.getAreaLine(device.getAddress()));
        // The three checks are joined with short-circuit ORs, so the RGB and probe checks run only
        // while no earlier one has matched.
        boolean isChProp = customizedPropertiesHandler.isWritableChannelProperty(idCentrale, device, dpt, fieldName);
        isChProp = isChProp || customizedPropertiesHandler.isWritableRGBChannelProperty(idCentrale, device, dpt, fieldName);
        isChProp = isChProp || customizedPropertiesHandler.isWritebleECProbeChannelProperty(idCentrale, device, dpt, fieldName);
        return isChProp;
    }

}
