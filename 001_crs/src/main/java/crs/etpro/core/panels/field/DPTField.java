/*
 * Exposes one named field of a datapoint type bean's value map as an editable field for a device,
 * reading and writing the value through that map. Values are converted on the way in and out. For
 * the PrioritaCarichi datapoint type, BigIntegers are shifted up by one on read and down by one on
 * write. For scaling and float fields, BigDecimals are rounded to a fixed number of decimals. Type
 * lookups, validation and the list of allowed values come from the DPType, which is narrowed
 * further by the plant library's device handlers. hasSameValueIn and updateValue compare or copy
 * this field against the bean with the same dpid on another device.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;
import crs.etpro.model.vimar.anomalousdevices.IByMeCustomizedPropertiesHandler;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.modules.db.index.application.EnergyControlApplication;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DPTField implements IField {

    /**
     * The ContaImpulsiChannelInfo datapoint type, its "channel" field and the "none" choice that
     * getAvailableValues removes from that field's list.
     */
    protected static final String CONTA_IMPULSI_CHANNEL_INFO = "ContaImpulsiChannelInfo";
    protected static final String CONTA_IMPULSI_CHANNEL_INFO_FIELD = "channel";
    protected static final String CH_CONTAIMPULSI_NONE_VALUE = "none";
    /**
     * The datapoint type name whose BigInteger values are shifted by
     * EC_01455_PRIORITA_CARICHI_OFFSET between the stored map and what getValue, setValue,
     * getAvailableValues and hasSameValueIn expose.
     */
    public static String PRIORITA_CARICHI = "PrioritaCarichi";
    public static final int EC_01455_FIRST_COMMAND_GROUP = EnergyControlApplication.GROUP_INDEX_OF_FIRST_COMMAND;
    public static final int EC_01455_FIRST_GROUP_INDEX = EnergyControlApplication.INDEX_OF_DEVICE;
    /**
     * A stored 0 is shown as 1, and a chosen 1 is stored as 0.
     */
    public static final Integer EC_01455_PRIORITA_CARICHI_OFFSET = Integer.valueOf(1);
    /**
     * getAvailableValues filters "comando_scenario" out unless this is a scene block, and
     * isCommandScene looks for it in polymorphic devices; otherwise the Vimar channel "CH_Scene"
     * marks a scene block.
     */
    private static final String COMANDO_SCENARIO = "comando_scenario";
    private static final String SCENE_CHANNEL = "CH_Scene";
    protected DeviceBean m_device;
    private FunctionalBlockBean m_fbBean;
    protected DatapointTypeBean m_dpt;
    private DPType m_DPType;
    private String m_fieldName;
    private String m_fieldBundleKey;
    private String m_propertyName;

    public DPTField(DeviceBean device, FunctionalBlockBean fbBean, DatapointTypeBean dpt, String fieldName, String propertyName, DPType dpType) {
        m_device = device;
        m_fbBean = fbBean;
        m_dpt = dpt;
        m_fieldName = fieldName;
        m_DPType = dpType;
        m_propertyName = propertyName;
        // The key is built from "property.dptName.field" and passed through
        // CoreUtils.getDptBundleKey; compareTo orders fields by this key.
        m_fieldBundleKey = CoreUtils.getDptBundleKey(propertyName + "." + dpt.getName() + "." + fieldName);
    }

    /**
     * Only PrioritaCarichi fields can report false here: the command group mapped from the field
     * name must have a GroupDescription on the device's central. Every other datapoint type counts
     * as configured.
     */
    @Override
    public boolean isConfigured() {
        if (PRIORITA_CARICHI.equals(m_dpt.getName())) {
            int groupIndex = calcEnergyControlCommandGroupIndex();
            // A device with no central is treated as configured, and only the first central found
            // is consulted.
            List<Setup> centrals = CoreUtils.getCentrals(Integer.valueOf(m_device.getAddress()));
            if (centrals.isEmpty()) {
                return true;
            }
            Setup central = centrals.get(0);
            int idCentraleByMe = central.getIdCentraleByMe();
            GroupDescription group = CoreUtils.getGroupDescriptionOrNull(idCentraleByMe, groupIndex);
            if (group == null) {
                return false;
            }
        }
        return true;
    }

    // The field name carries a 1-based number after its first character
    public int calcEnergyControlCommandGroupIndex() throws NumberFormatException {
        // For example, field "P3" gives "3", then 3 - 1 = 2, then 2 +
        // EC_01455_FIRST_COMMAND_GROUP. A tail that is not a number throws NumberFormatException,
        // and isConfigured does not catch it.
        int intvalue = Integer.parseInt(m_fieldName.substring(1)) - 1;
        return intvalue + EC_01455_FIRST_COMMAND_GROUP;
    }

    /**
     * Copies references rather than objects, so both instances point at the same device, block,
     * datapoint bean and DPType. The bundle key is reused instead of recomputed.
     */
    public DPTField(DPTField dptField) {
        m_device = dptField.m_device;
        m_fbBean = dptField.m_fbBean;
        m_dpt = dptField.m_dpt;
        m_fieldName = dptField.m_fieldName;
        m_DPType = dptField.m_DPType;
        m_propertyName = dptField.m_propertyName;
        m_fieldBundleKey = dptField.m_fieldBundleKey;
    }

    /**
     * An unknown field name is reported to ErrorManager and yields null.
     */
    public AbstractField.FieldType getFieldType() {
        AbstractField.FieldType type = null;
        try {
            type = m_DPType.getType(m_fieldName);
        } catch (FieldNotFoundException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return type;
    }

    /**
     * Validates the raw stored value, before the PrioritaCarichi offset or the scaling rounding
     * that getValue applies.
     */
    public boolean validate() {
        Map m = m_dpt.getValue();
        Object val = m.get(m_fieldName);
        return validate(val);
    }

    /**
     * Assumes a BigInteger and throws ClassCastException otherwise; for example, 2 becomes 3.
     */
    public static BigInteger addPrioritaCarichiOffset(Object value) {
        BigInteger val = (BigInteger) value;
        val = val.add(BigInteger.valueOf(EC_01455_PRIORITA_CARICHI_OFFSET.intValue()));
        return val;
    }

    /**
     * getPrioritaCarichi and setPrioritaCarichi undo each other for BigIntegers; any other value,
     * including null, passes through unchanged.
     */
    public Object getPrioritaCarichi(Object val) {
        if (val instanceof BigInteger) {
            val = addPrioritaCarichiOffset(val);
        }
        return val;
    }

    public Object setPrioritaCarichi(Object val) {
        if (val instanceof BigInteger) {
            val = substractPrioritaCarichiOffset((BigInteger) val);
        }
        return val;
    }

    public static BigInteger substractPrioritaCarichiOffset(BigInteger value) {
        return value.subtract(BigInteger.valueOf(EC_01455_PRIORITA_CARICHI_OFFSET.intValue()));
    }

    /**
     * Picks the DPType validate overload from the runtime type. Any other type, such as BigDecimal
     * or String, is validated through its toString form. A FieldNotFoundException is reported and
     * gives false.
     */
    protected boolean validate(Object val) {
        boolean result = false;

        try {
            if (val instanceof BigInteger) {
                result = m_DPType.validate(m_fieldName, (BigInteger) val);
            } else if (val instanceof Boolean) {
                result = m_DPType.validate(m_fieldName, (Boolean) val);
            } else {
                result = m_DPType.validate(m_fieldName, val.toString());
            }
        } catch (FieldNotFoundException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        return result;
    }

    public IValidator getValidator() {
        IValidator validator = null;
        try {
            validator = m_DPType.getValidator(m_fieldName);
        } catch (FieldNotFoundException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return validator;
    }

    /**
     * Starts from the DPType's values and replaces them with the polymorphic handler's list if the
     * device has polymorphic blocks. Next, a writable channel property may override the list by
     * datapoint type name. Then datapoint-specific filtering and shifting are applied in turn.
     */
    public List getAvailableValues() {
        try {
            IPolymorphicFbsHandler polymorphicFunctionaBlocks = getPolymorphicFbHandler();
            List values = m_DPType.getAvailableValues(m_fieldName);
            if (polymorphicFunctionaBlocks.hasPolymorphicFbs(m_device)) {
                values = polymorphicFunctionaBlocks.getPolymorphicDptAvailableValues(m_device, m_dpt, m_fieldName);
            }
            int idCentrale = DbUtils.getDeviceDescription(m_device).getIdCentraleByMe();
            IByMeCustomizedPropertiesHandler customizedPropertiesHandler = getCustomizedPropertiesHandler();
            // Only FunzionamentoBasculante and PullUpChannelInfo get replacement lists here; other
            // datapoint type names keep the list built so far.
            if (customizedPropertiesHandler.isWritableChannelProperty(idCentrale, m_device, m_dpt, m_fieldName)) {
                if (m_dpt.getName().equals("FunzionamentoBasculante")) {
                    values = customizedPropertiesHandler.getFunzionamentoBasculanteDimmerCompatibleValues();
                } else if (m_dpt.getName().equals("PullUpChannelInfo")) {
                    values = customizedPropertiesHandler.getPullUpChannelInfoCompatibleValues();
                }
            } else if (customizedPropertiesHandler.isWritableRGBChannelProperty(idCentrale, m_device, m_dpt, m_fieldName)) {
                if (m_dpt.getName().equals("PullUpChannelInfo")) {
                    values = customizedPropertiesHandler.getPullUpRGBChannelInfoCompatibleValues();
                }
            }
            if (CONTA_IMPULSI_CHANNEL_INFO.equals(m_dpt.getName()) && CONTA_IMPULSI_CHANNEL_INFO_FIELD.equals(m_fieldName)) {
                // The removal acts on whichever list was obtained above.
                values.remove(CH_CONTAIMPULSI_NONE_VALUE);
            }
            // Builds a new list, shifting each BigInteger by the offset and dropping anything that
            // is not a BigInteger; for example, [0, 1, 2] becomes [1, 2, 3].
            if (PRIORITA_CARICHI.equals(m_dpt.getName())) {
                List newValues = new ArrayList();
                for (Object value : values) {
                    if (value instanceof BigInteger) {
                        BigInteger val = addPrioritaCarichiOffset(value);
                        newValues.add(val);
                    }
                }
                values = newValues;
            }
            // "comando_scenario" is offered only when isCommandScene is true for this field's
            // block.
            if (!isCommandScene()) {
                values.remove(COMANDO_SCENARIO);
            }
            return values;
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // Reached only after a ModelException, which is reported before an empty list is returned.
        return new ArrayList();
    }

    /**
     * Returns the stored value as the UI sees it: PrioritaCarichi BigIntegers are shifted by one.
     * Scaling BigDecimals are rounded to the validator step's scale; for example, 12.345 with a
     * step of scale 2 becomes 12.34 under HALF_DOWN.
     */
    @Override
    public Object getValue() {
        Map m = m_dpt.getValue();
        Object val = m.get(m_fieldName);
        if (PRIORITA_CARICHI.equals(m_dpt.getName())) {
            return getPrioritaCarichi(val);
        }

        if (isIntScaling(val)) {
            return caluclateIntScalingValue(val);
        }
        return val;
    }

    @Override
    public boolean isFbChannel() {
        boolean result = false;
        try {
            result = m_DPType.isFbChannelActivator(m_fieldName, m_dpt.getFbid());
        } catch (FieldNotFoundException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return result;
    }

    /**
     * A null or null-object block is never a scene block.
     */
    @Override
    public boolean isCommandScene() {
        if (m_fbBean == null || m_fbBean.isNull()) {
            return false;
        }

        // On polymorphic devices, any datapoint on the same fbid holding the value
        // "comando_scenario" marks the block as a scene command.
        if (getPolymorphicFbsHandler().hasPolymorphicFbs(m_device)) {
            for (DatapointTypeBean dpt : m_device.getDatapointTypes()) {
                if (dpt.getFbid() == m_fbBean.getFbid()) {
                    for (Object object : dpt.getValue().values()) {
                        if (COMANDO_SCENARIO.equals(object)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
        // Otherwise the block must be a Vimar FunctionalBlockBean. The assertion only runs with
        // assertions enabled; without it, a mismatch surfaces as a ClassCastException at the cast.
        assert (Object) m_fbBean instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean : "FunctionalBlockBean: " + m_fbBean.getName()
                + " is not Vimar FunctionalBlockBean";
        String fbChannel = ((crs.etpro.model.vimar.beans.FunctionalBlockBean) (Object) m_fbBean).getChannel();
        return SCENE_CHANNEL.equals(fbChannel);
    }

    @Override
    public DatapointTypeBean getDpt() {
        return m_dpt;
    }

    @Override
    public String getFieldName() {
        return m_fieldName;
    }

    /**
     * The PrioritaCarichi shift is reversed before storing, so setValue(getValue()) leaves a
     * BigInteger unchanged. Other values are stored as given under m_fieldName.
     */
    @Override
    public void setValue(Object val) {
        Map<String, Object> m = m_dpt.getValue();

        if (PRIORITA_CARICHI.equals(m_dpt.getName())) {
            val = setPrioritaCarichi(val);
        }

        m.put(m_fieldName, val);
    }

    @Override
    public String getPropertyName() {
        return m_propertyName;
    }

    @Override
    public String getBundelKey() {
        return m_fieldBundleKey;
    }

    @Override
    public FunctionalBlockBean getFb() {
        return m_fbBean;
    }

    @Override
    public Address getDeviceAddress() {
        return new Address(m_device.getAddress());
    }

    /**
     * Converts the other device's raw value the same way getValue converts the current one, then
     * compares. Floats are rounded to the current value's scale; for example, a current 21.5 and a
     * device 21.54 both compare as 21.5.
     */
    @Override
    public boolean hasSameValueIn(DeviceBean device) {
        Object value = ectractedValueFrom(device);
        if (PRIORITA_CARICHI.equals(m_dpt.getName())) {
            value = getPrioritaCarichi(value);
        } else if (isIntScaling(value)) {
            value = caluclateIntScalingValue(value);
        } else if (isFloatValue()) {
            value = calculateFloatValue(value);
        }
        return hasSame(getValue(), value);
    }

    /**
     * BigDecimals are compared with compareTo so that scale is ignored and 2.0 matches 2.00; every
     * other type uses equals.
     */
    private boolean hasSame(Object fieldValue, Object deviceValue) {

        if (deviceValue instanceof BigDecimal && fieldValue instanceof BigDecimal) {
            BigDecimal updatedValue = (BigDecimal) deviceValue;
            BigDecimal currentValue = (BigDecimal) fieldValue;
            return currentValue.compareTo(updatedValue) == 0;
        }
        return fieldValue.equals(deviceValue);
    }

    private BigDecimal calculateFloatValue(Object value) {
        int scale = getScale();
        return calculateDecimalValue(value, scale);
    }

    private boolean isFloatValue() {
        return getFieldType().equals(AbstractField.FieldType.FLOAT16) || getFieldType().equals(AbstractField.FieldType.FLOAT32);
    }

    /**
     * Falls back to one decimal when the current value is not a BigDecimal.
     */
    private int getScale() {
        Object currentValue = getValue();
        if (currentValue instanceof BigDecimal) {
            BigDecimal bigDecimal = (BigDecimal) currentValue;
            return bigDecimal.scale();
        }
        return 1;
    }

    /**
     * Parses the value's string form; dividing by ONE only rescales it, with ties rounded toward
     * zero, so 2.35 at scale 1 becomes 2.3.
     */
    private BigDecimal calculateDecimalValue(Object value, int scale) {
        BigDecimal bigDecimal = new BigDecimal(value.toString());
        return bigDecimal.divide(BigDecimal.ONE, scale, RoundingMode.HALF_DOWN);
    }

    /**
     * Runs only after isIntScaling has checked that the validator is a UintScalingValidator.
     */
    private BigDecimal caluclateIntScalingValue(Object value) {
        UintScalingValidator validator = (UintScalingValidator) getValidator();
        return calculateDecimalValue(value, validator.getStep().scale());
    }

    private boolean isIntScaling(Object value) {
        return getFieldType().equals(AbstractField.FieldType.SCALING) && value instanceof BigDecimal && getValidator() instanceof UintScalingValidator;
    }

    /**
     * The device value is shifted up here and shifted back down by setValue, so PrioritaCarichi
     * BigIntegers end up stored exactly as the device holds them.
     */
    @Override
    public void updateValue(DeviceBean device) {
        Object deviceDptValue = ectractedValueFrom(device);
        if (PRIORITA_CARICHI.equals(m_dpt.getName())) {
            deviceDptValue = getPrioritaCarichi(deviceDptValue);
        }
        setValue(deviceDptValue);
    }

    @Override
    public int compareTo(IField o) {
        return m_fieldBundleKey.compareTo(o.getBundelKey());
    }

    /**
     * Searches the other device's datapoints for this field's dpid; the last match wins. With no
     * match, it reads from a DatapointTypeBean built from this field's own bean.
     */
    private Object ectractedValueFrom(DeviceBean device) {
        DatapointTypeBean updatedDpt = new DatapointTypeBean(m_dpt);
        for (DatapointTypeBean datapointTypeBean : device.getDatapointTypes()) {
            if (datapointTypeBean.getDpid().equals(m_dpt.getDpid())) {
                updatedDpt = datapointTypeBean;
            }
        }
        return updatedDpt.getValue().get(m_fieldName);
    }

    /**
     * Returns the same handler as getPolymorphicFbsHandler below; getAvailableValues uses this one
     * and isCommandScene uses the other.
     */
    private IPolymorphicFbsHandler getPolymorphicFbHandler() {
        return CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
    }

    private IByMeCustomizedPropertiesHandler getCustomizedPropertiesHandler() {
        return CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getCustomizedPropertiesHandler();
    }

    private IPolymorphicFbsHandler getPolymorphicFbsHandler() {
        return CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
    }

    @Override
    public String toString() {
        return "Field dev=" + m_device.getName() + ", \tfield=" + m_fieldName + ", \tdpt=" + m_dpt.getName() + ", \tproperty=" + m_propertyName;
    }

}
