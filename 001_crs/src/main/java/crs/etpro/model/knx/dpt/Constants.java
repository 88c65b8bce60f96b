/*
 * Fallback text used when a checksum or datapoint type name is undefined.
 */
package crs.etpro.model.knx.dpt;

public class Constants {

    public static final String UNDEFINED_CHECKSUM = "Undefined checksum";
    public static final String UNDEFINED_DPT_NAME = "Undefined DPT name";
}
