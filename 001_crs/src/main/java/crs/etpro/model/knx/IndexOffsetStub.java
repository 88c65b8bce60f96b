/*
 * Converts between configurator index parts, the applications they belong to, and KNX group
 * addresses, using fixed range constants and address offsets. getApplication classifies an index
 * by range and getIndexOffset gives the start index of an application. For the default base,
 * calculateGroupAddress and calculateIndex invert each other: scene DPTs sit in their own local
 * and global windows, and other DPTs in 8-address blocks per index. All members are static; the
 * only shared state is the set of fixed-address DPT names, filled once in the static initializer.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.configurator.UnknownDPTException;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.dpt.DPTypeFactoryStub;

import java.util.HashSet;
import java.util.Set;

public class IndexOffsetStub {

    /**
     * Default group address base, 0x0B00 = 2816, used by the overloads without a baseOffset; local
     * scene and per-index group addresses count up from it.
     */
    public static final int BYME_DEFAULT_GROUP_ADDRESS_BASE =
            Integer.parseInt("0B00", 16);

    /**
     * Index-part ranges are inclusive at both ends: SAI 1-31, load manager 32-39, climate 40-79
     * and automation 80-479. Local and global scenes take 32 indexes each from 513, and router,
     * GSM, USB and web server own one index each.
     */
    public static final int LOCAL_SCENE_FROM_INDEX_PART =  513;
    public static final int LOCAL_SCENE_TO_INDEX_PART =  544;
    public static final int GLOBAL_SCENE_FROM_INDEX_PART =  545;
    public static final int GLOBAL_SCENE_TO_INDEX_PART =  576;
    public static final int ROUTER_INDEX_PART =  577;
    public static final int GSM_INDEX_PART =  578;
    public static final int USB_INDEX_PART =  579;
    public static final int WEB_SERVER_PART =  580;
    public static final int SAI_FROM_INDEX_PART = 1;
    public static final int SAI_TO_INDEX_PART = 31;
    public static final int LOAD_MANAGER_FROM_INDEX_PART = 32;
    public static final int LOAD_MANAGER_TO_INDEX_PART = 39;
    public static final int CLIMATE_FROM_INDEX_PART = 40;
    public static final int CLIMATE_TO_INDEX_PART = 79;
    public static final int AUTOMATION_FROM_INDEX_PART = 80;
    public static final int AUTOMATION_TO_INDEX_PART = 479;

    /**
     * Returns 0 for the four group applications and the start of the reserved range for the
     * others, e.g. 513 for LOCAL_SCENE and 578 for GSM. A null application makes the switch throw
     * NullPointerException.
     */
    public static int getIndexOffset(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException {
        int indexOffset = -1;
        switch (application) {
            case SAI:
            case LOAD_MANAGER:
            case CLIMATE:
            case AUTOMATION:
                indexOffset = 0;
                break;
            case LOCAL_SCENE:
                indexOffset = LOCAL_SCENE_FROM_INDEX_PART;
                break;
            case GLOBAL_SCENE:
                indexOffset = GLOBAL_SCENE_FROM_INDEX_PART;
                break;
            case ROUTER:
                indexOffset = ROUTER_INDEX_PART;
                break;
            case GSM:
                indexOffset = GSM_INDEX_PART;
                break;
            case USB:
                indexOffset = USB_INDEX_PART;
                break;
            case WEB_SERVER:
                indexOffset = WEB_SERVER_PART;
                break;
            default:
                // An application outside the handled cases raises an unchecked RuntimeException
                // rather than the declared ApplicationLibrariesException; configuratorKey only
                // labels the message.
                throw new RuntimeException(
                        "Unhandled application \"" + application + "\" in Configurator (Byme 4M) ["
                            + configuratorKey + "].");
        }
        return indexOffset;
    }

    /**
     * Maps an index part to its application by range. Indexes 0, 480-512 and above 580 fall to the
     * exception.
     */
    static public ConfiguratorBean.ApplicationType getApplication(int configuratorKey, int indexPart)
            throws ApplicationLibrariesException {
        // The ranges do not overlap and are tested in ascending order, so the first match decides;
        // e.g. 40 is CLIMATE and 577 is ROUTER.
        if (SAI_FROM_INDEX_PART <= indexPart && indexPart <= SAI_TO_INDEX_PART) {
            return ConfiguratorBean.ApplicationType.SAI;
        }
        else if (LOAD_MANAGER_FROM_INDEX_PART <= indexPart && indexPart <= LOAD_MANAGER_TO_INDEX_PART) {
            return ConfiguratorBean.ApplicationType.LOAD_MANAGER;
        }
        else if (CLIMATE_FROM_INDEX_PART <= indexPart && indexPart <= CLIMATE_TO_INDEX_PART) {
            return ConfiguratorBean.ApplicationType.CLIMATE;
        }
        else if (AUTOMATION_FROM_INDEX_PART <= indexPart && indexPart  <= AUTOMATION_TO_INDEX_PART) {
            return ConfiguratorBean.ApplicationType.AUTOMATION;
        }
        else if (LOCAL_SCENE_FROM_INDEX_PART <= indexPart && indexPart <= LOCAL_SCENE_TO_INDEX_PART) {
            return ConfiguratorBean.ApplicationType.LOCAL_SCENE;
        }
        else if (GLOBAL_SCENE_FROM_INDEX_PART <= indexPart && indexPart <= GLOBAL_SCENE_TO_INDEX_PART) {
            return ConfiguratorBean.ApplicationType.GLOBAL_SCENE;
        }
        else if (ROUTER_INDEX_PART == indexPart) {
            return ConfiguratorBean.ApplicationType.ROUTER;
        }
        else if (GSM_INDEX_PART == indexPart) {
            return ConfiguratorBean.ApplicationType.GSM;
        }
        else if (USB_INDEX_PART == indexPart) {
            return ConfiguratorBean.ApplicationType.USB;
        }
        else if (WEB_SERVER_PART == indexPart) {
            return ConfiguratorBean.ApplicationType.WEB_SERVER;
        }
        else {
            // This is unchecked, so it passes through the IllegalArgumentException catch in
            // calculateGroupAddress and reaches the caller.
            throw new RuntimeException(
                "Unhandled index [" + indexPart + "] in Configurator (Byme 4M) ["
                    + configuratorKey + "].");
        }
    }

    /**
     * Holds DPT names whose group address is fixed rather than derived from an index;
     * calculateIndex rejects these names before any arithmetic.
     */
    public static final Set<String> UNKNOWN_GROUP_INDEX_DPTS = new HashSet<String>();
    /**
     * Returned by calculateGroupAddress when the DPT name is not a DPTypeStubAvailableDPTs
     * constant.
     */
    public static final int UNDEFINED_GROUP_ADDRESS = -1;

    static {
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDeviceStatus.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDeviceStatusBadge.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDeviceStatusTransponder.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDemand.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDemandTastierino.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDemandBadge.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTDemandTransponder.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTActivationDeactivationSAI.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTSystemStatusLed.name());
        UNKNOWN_GROUP_INDEX_DPTS.add(FixedGroupAddressDptsStub.DPTSystemSound.name());
    }

    /**
     * These fixed addresses are 0x0A02, 0x0A03, 0x0A04, 0x0A11 and 0x0A12 (2562, 2563, 2564, 2577
     * and 2578), all below the default base 2816.
     */
    public static final int TRANSPONDER_DEVICE_FIXED_GROUP_ADDRESS =
            Integer.parseInt("0A02", 16);
    public static final int TRANSPONDER_DEMAND_FIXED_GROUP_ADDRESS =
            Integer.parseInt("0A03", 16);
    public static final int SAI_FIXED_GROUP_ADDRESS =
            Integer.parseInt("0A04", 16);
    public static final int SYSTEM_STATUS_FIXED_GROUP_ADDRESS =
            Integer.parseInt("0A11", 16);
    public static final int SYSTEM_SOUND_FIXED_GROUP_ADDRESS =
            Integer.parseInt("0A12", 16);

    /**
     * Offsets added to the base: local scenes occupy base+0 to base+31, and the per-index blocks
     * start at base+64 with 8 consecutive addresses per index. Global scenes use 32 on its own,
     * without the base.
     */
    static final public int BYME_LOCAL_SCENES_ADDRESS_OFFSET = 0;
    static final public int BYME_GLOBAL_SCENES_ADDRESS_OFFSET = 32;
    static final public int BYME_GROUP_INDEXES_ADDRESS_OFFSET = 64;
    static final public int BYME_GROUP_INDEX_STEP = 8;

    /**
     * Applies the default base 2816.
     */
    public static int calculateIndex(int configuratorKey, int groupAddress, String dpt)
            throws ApplicationLibrariesException {
        return calculateIndex(configuratorKey, groupAddress, dpt, BYME_DEFAULT_GROUP_ADDRESS_BASE);
    }

    /**
     * Recovers the index part from a group address and DPT name. A null dpt passes the set check
     * and then throws NullPointerException at the scene test.
     */
    public static int calculateIndex(int configuratorKey, int groupAddress, String dpt,
            int baseOffset)
            throws ApplicationLibrariesException {
        // Checked before the scene test, so a fixed-address name is rejected whatever the address.
        if (UNKNOWN_GROUP_INDEX_DPTS.contains(dpt)) {
            throw new UnknownIndexStubException(groupAddress, dpt);
        }
        else {
            int groupAddressBase = baseOffset;
            int groupAddressOffset;
            int inferredIndexPart;
            // Scene addresses are tried as global first and then as local. An address in neither
            // window falls through to the block formula below, using the scene DPT offset 4.
            if (dpt.equals("DPTVimarScene")) {
                // Global scenes are not relative to the group address base
                groupAddressOffset = BYME_GLOBAL_SCENES_ADDRESS_OFFSET;
                int inferredIndexNotPart = groupAddress - groupAddressOffset;
                // Example: groupAddress 40 gives 40 - 32 + 545 = 553, which lies inside 545-576;
                // only addresses 32-63 land in that range.
                inferredIndexPart = inferredIndexNotPart + IndexOffsetStub.GLOBAL_SCENE_FROM_INDEX_PART;
                if (IndexOffsetStub.GLOBAL_SCENE_FROM_INDEX_PART <= inferredIndexPart
                        && inferredIndexPart <= IndexOffsetStub.GLOBAL_SCENE_TO_INDEX_PART) {
                    return inferredIndexPart;
                }
                else {
                    groupAddressOffset = BYME_LOCAL_SCENES_ADDRESS_OFFSET;
                    // Example: with base 2816, address 2820 gives 2820 - 2816 - 0 + 513 = 517;
                    // only addresses from base to base+31 map into 513-544.
                    inferredIndexNotPart = groupAddress - groupAddressBase - groupAddressOffset;
                    inferredIndexPart = inferredIndexNotPart + IndexOffsetStub.LOCAL_SCENE_FROM_INDEX_PART;
                    if (IndexOffsetStub.LOCAL_SCENE_FROM_INDEX_PART <= inferredIndexPart
                            && inferredIndexPart <= IndexOffsetStub.LOCAL_SCENE_TO_INDEX_PART) {
                        return inferredIndexPart;
                    }
                }
            }
            // Reached for every non-scene DPT and for scene addresses outside both scene windows.
            groupAddressOffset = BYME_GROUP_INDEXES_ADDRESS_OFFSET;
            try {
                // valueOf throws IllegalArgumentException for a name that is not a constant, and
                // the catch turns it into UnknownDPTException.
                DPTypeFactoryStub.DPTypeStubAvailableDPTs theDpt =
                        DPTypeFactoryStub.DPTypeStubAvailableDPTs.valueOf(dpt);
                int dptOffset = getDptOffset(theDpt);

                // Integer division drops the DPT offset within the 8-address block. Example:
                // DPTSwitch at 2889 with base 2816 gives (2889 - 2816 - 64 - 1) / 8 + 1 = 2.
                // Division truncates toward zero, so addresses below the block start can still
                // give 1 or less.
                inferredIndexPart =
                        ((groupAddress - groupAddressBase - groupAddressOffset - dptOffset) / BYME_GROUP_INDEX_STEP)
                        + 1;
                // Checked only when assertions are enabled; otherwise an out-of-range index is
                // returned as computed.
                assert (IndexOffsetStub.SAI_FROM_INDEX_PART <= inferredIndexPart
                        && inferredIndexPart <= IndexOffsetStub.AUTOMATION_TO_INDEX_PART) :
                    "Calculating index for groupAddress ["
                        + groupAddress + "] and dpt \"" + dpt + "\", "
                        + "obtained [" + inferredIndexPart + "]; "
                        + "expected in ["
                        + IndexOffsetStub.SAI_FROM_INDEX_PART + ","
                        + IndexOffsetStub.AUTOMATION_TO_INDEX_PART + "].";
                return inferredIndexPart;
            } catch (IllegalArgumentException exc) {
                // The IllegalArgumentException from valueOf is kept as the cause.
                throw new UnknownDPTException(
                        "ConfiguratorStub: " +
                        "Unhandled dpt \"" + dpt + "\", not available in \"DPTypeStubAvailableDPTs\".",
                        exc);
            }
        }
    }

    /**
     * Applies the default base 2816.
     */
    static public int calculateGroupAddress(int configuratorKey, int indexPart, String dpt)
            throws ApplicationLibrariesException {
        return calculateGroupAddress(configuratorKey, indexPart, dpt, BYME_DEFAULT_GROUP_ADDRESS_BASE);
    }

    /**
     * Builds the group address for an index part and DPT name. An unknown DPT name yields
     * UNDEFINED_GROUP_ADDRESS instead of an exception, unlike calculateIndex.
     */
    static public int calculateGroupAddress(int configuratorKey, int indexPart, String dpt,
            int baseOffset)
            throws ApplicationLibrariesException {
        // Stays -1 when valueOf fails and the catch swallows the exception.
        int groupAddress = UNDEFINED_GROUP_ADDRESS;
        try {
            DPTypeFactoryStub.DPTypeStubAvailableDPTs theDpt =
                    DPTypeFactoryStub.DPTypeStubAvailableDPTs.valueOf(dpt);
            int groupAddressBase = baseOffset;
            int groupAddressOffset = 0;
            if (theDpt.equals(DPTypeFactoryStub.DPTypeStubAvailableDPTs.DPTVimarScene)) {
                // Classifying first means an index outside every range throws getApplication's
                // RuntimeException, while a non-scene index reaches the UnknownDPTException below.
                ConfiguratorBean.ApplicationType sceneApp = getApplication(configuratorKey, indexPart);
                if (sceneApp.equals(ConfiguratorBean.ApplicationType.LOCAL_SCENE)) {
                    groupAddressOffset = BYME_LOCAL_SCENES_ADDRESS_OFFSET;
                    // Example: index 513 with base 2816 gives 2816 + 0 + 0 = 2816.
                    groupAddress = groupAddressBase + groupAddressOffset + (indexPart - LOCAL_SCENE_FROM_INDEX_PART);
                }
                else if (sceneApp.equals(ConfiguratorBean.ApplicationType.GLOBAL_SCENE)) {
                    groupAddressOffset = BYME_GLOBAL_SCENES_ADDRESS_OFFSET;
                    // Global scene addresses ignore the base. Example: index 545 gives 32 + 0 =
                    // 32, as calculateIndex expects for that index.
                    groupAddress = groupAddressOffset + (indexPart - GLOBAL_SCENE_FROM_INDEX_PART);
                }
                else {
                    // Reached when the scene DPT comes with a non-scene index, e.g. 1, which
                    // getApplication classifies as SAI.
                    throw new UnknownDPTException("ConfiguratorStub: " +
                            "Calculanting groupAddress, unhandled scene with index ["
                                + indexPart + "]; expected ["
                                + LOCAL_SCENE_FROM_INDEX_PART + "," + LOCAL_SCENE_TO_INDEX_PART + "] "
                                + "for local scenes or ["
                                + GLOBAL_SCENE_FROM_INDEX_PART + ", " + GLOBAL_SCENE_TO_INDEX_PART + "] "
                                + "for global scenes.");
                }
            }
            else {
                groupAddressOffset = BYME_GROUP_INDEXES_ADDRESS_OFFSET;
                int dptOffset = getDptOffset(theDpt);
                // Example: index 2 with DPTUpDown and base 2816 gives 8*1 + 2816 + 64 + 2 = 2890,
                // and calculateIndex maps 2890 back to 2.
                groupAddress = (BYME_GROUP_INDEX_STEP * (indexPart - 1)) + groupAddressBase + groupAddressOffset + dptOffset;
            }
        } catch (IllegalArgumentException exc) {
            /* The given dpt is not handled by the calculation: the undefined
             * group address is returned.
             */
        }
        return groupAddress;
    }

    /**
     * Gives a DPT's position inside an index's 8-address block. Every offset stays below
     * BYME_GROUP_INDEX_STEP, which lets calculateIndex recover the index by division. DPTs other
     * than the five listed raise UnknownDPTException.
     */
    static protected int getDptOffset(DPTypeFactoryStub.DPTypeStubAvailableDPTs theDpt)
            throws UnknownDPTException {
        int dptOffset = 0;
        switch (theDpt) {
            case DPTSwitch:
            case DPTStartStop:
                dptOffset = 1;
                break;
            case DPTControlDimming:
            case DPTUpDown:
                dptOffset = 2;
                break;
            case DPTVimarScene:
                dptOffset = 4;
                break;
            default:
                throw new UnknownDPTException(
                        "ConfiguratorStub: " +
                        "Calculanting groupAddress, unhandled dpt offset for dpt \"" + theDpt.name() + "\" found in \"AvailableDptsStub\".");
            }
        return dptOffset;
    }


}
