/*
 * Holds the sentinel values that beans use for fields not yet set, such as -1 ids, default display
 * names and undefined descriptor parts; comparing a field with its constant shows whether it was
 * filled.
 */
package crs.etpro.model.knx.beans;

import java.math.BigInteger;

public class Constants {

    /**
     * Instance ids are BigInteger, so this -1 sentinel is a BigInteger too and must be compared
     * with equals.
     */
    public static final BigInteger UNDEFINED_INSTANCE_ID = BigInteger.valueOf(-1);
    public static final int UNDEFINED_ID = -1;
    public static final int UNDEFINED_ADDRESS = 255;
    public static final int UNDEFINED_MANIFACTURER_ID = 65535;
    /**
     * Device type and firmware version use 0 as undefined, so a genuine 0 reads the same as unset.
     */
    public static final int UNDEFINED_DEVICE_TYPE = 0;
    public static final int UNDEFINED_FIRWARE_VERSION = 0;
    public static final int UNDEFINED_GO_NUMBER = -1;
    public static final int UNDEFINED_FB_ID = -1;
    public static final int UNDEFINED_PRIORITY = 255;
    public static final String UNDEFINED_GO_NAME = "Default Group Object Name";
    public static final String UNDEFINED_IO_NAME = "Default Interface Object Name";
    public static final String UNDEFINED_DP_ID = "Undefined DP id";
    public static final String UNDEFINED_DPT_ID = "Undefined DPT id";
    /**
     * The property id sentinel is the string "-1", not an int.
     */
    public static final String UNDEFINED_PID = "-1";
    public static final String UNDEFINED_DP_NAME = "Default Dp Name";
    public static final String UNDEFINED_GROUP_DP_NAME = "Default GroupDp Name";
    public static final String UNDEFINED_PROPERTY_DP_NAME = "Default PropertyDp Name";
    public static final String UNDEFINED_DPT_NAME = "Default Datapoint Type Name";
    public static final String UNDEFINED_FB_NAME = "Default Functional Block Name";
    public static final String UNDEFINED_CHANNEL_NAME = "Undefined Channel Name";
    public static final int UNDEFINED_CHANNEL_NUM = -1;
    public static final String UNDEFINED_DEVICE_NAME = "Undefined Device Name";
    public static final String UNDEFINED_INDEX_NAME = "Undefined Index Name";
    
    public static final String DEFAULT_CLASS_TYPE_NAME = "automation";
    public static final int UNDEFINED_INDEX = -1;
    
    public static final String SCENE_CHANNEL = "CH_Scene";
}
