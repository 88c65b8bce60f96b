package crs.etpro.model.knx.dpt.fields;

/**
 * Holds shared defaults for fields whose name or size has not been set; the values are
 * compile-time constants.
 */
public class Constants {

    /**
     * Fixed name given for a field with no signals / controls present.
     */
    public static final String UNDEFINED_DPT_FIELD_NAME = "Undefined DPT field name";

    /**
     * Number of bits of a field whose size is not defined.
     */
    public static final int UNDEFINED_NUM_OF_BITS = 0;

}
