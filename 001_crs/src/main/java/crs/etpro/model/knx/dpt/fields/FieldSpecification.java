package crs.etpro.model.knx.dpt.fields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Help class to build fields specification for DPTs.
 */
public class FieldSpecification {

    /**
     * Name of the field represented by an {@link IField}.
     */
    public String m_fieldName;

    /**
     * Number of bits allocated by this field; see {@link IField#getNumOfBits()}
     */
    public int m_numOfBits;

    /**
     * Limits reference for this field; see {@link IField#getLimits()} and {@link AbstractFieldLimits}.
     */
    public AbstractFieldLimits m_limits;

    /**
     * Generic set of channels that are always read as activable for the represented field, whatever fb is fixed for
     * the parent DPT.
     * <p>
     * If empty, no constraints will be applied on the accessible channels for the represented field.
     */
    public List<String> m_genericActivableChannels;

    /**
     * FB specific set of channels that are read as activable for the represented field, built as a map of: FB value /
     * activable channels list.
     * <p>
     * If empty, no constraints depending on fb values will be applied on the accessible channels for the represented
     * field.
     */
    public Map<Integer, List<String>> m_fbSpecificActivableChannels;

    /**
     * Type of the represented field.
     */
    public AbstractField.FieldType m_fieldType;

    /**
     * Measurement unit of the represented field.
     */
    public String m_unit;

    /**
     * Default constructor.
     */
    public FieldSpecification() {
        // Every field starts out undefined so an unfilled specification still has a non-null name,
        // limits and type.
        m_fieldName = Constants.UNDEFINED_DPT_FIELD_NAME;
        m_numOfBits = Constants.UNDEFINED_NUM_OF_BITS;
        // Limits share one undefined instance rather than a fresh object per specification.
        m_limits = UndefinedFieldLimits.getInstance();
        // Empty collections mean no channel constraints apply, so they must be empty and not null.
        m_genericActivableChannels = new ArrayList<>();
        m_fbSpecificActivableChannels = new HashMap<>();
        m_fieldType = AbstractField.FieldType.UNDEFINED;
        m_unit = "";
    }

    /**
     * Copy constructor to build a new FieldSpecification from an existing one.
     *
     * @param origSpecification Original specification.
     */
    public FieldSpecification(FieldSpecification origSpecification) {
        m_fieldName = origSpecification.m_fieldName;
        m_numOfBits = origSpecification.m_numOfBits;
        // Limits are shared by reference with the original; only the two channel collections get
        // new containers.
        m_limits = origSpecification.m_limits;
        // The channel lists are copied into new containers, so adding to or removing from them
        // leaves the original untouched.
        m_genericActivableChannels = new ArrayList<>(origSpecification.m_genericActivableChannels);
        // Only the map is copied; the per-FB lists inside it are still shared with the original.
        m_fbSpecificActivableChannels = new HashMap<>(origSpecification.m_fbSpecificActivableChannels);
        m_fieldType = origSpecification.m_fieldType;
        m_unit = origSpecification.m_unit;
    }
}
