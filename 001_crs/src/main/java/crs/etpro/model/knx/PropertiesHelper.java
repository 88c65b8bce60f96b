package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.vimar.anomalousdevices.ByMeCustomizedPropertiesHandlerImpl;
import crs.etpro.model.vimar.anomalousdevices.IByMeCustomizedPropertiesHandler;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitOperations;
import crs.utils.BitSet;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/** Helper class to manage KNX Properties of the same Device (FunctionalBlock). */
class PropertiesHelper {
    // Max numOfElements per Property Part
    protected static final int MAX_ELEMENTS_PER_PROPERTY_PART = 4;
    // Hex char per startIndex
    protected static final int HEX_CHAR_PER_START_INDEX = 2;
    // Bits per startIndex
    protected static final int BITS_PER_START_INDEX = Byte.SIZE;
    // ByMe max numOfElements per Property Part
    protected static final int BYME_NUM_OF_ELEMENTS_PER_PROP_PART = 4;
    // Hex string used to fill a missing byte
    static final String BYME_BYTE_FILLING_HEX_STR = "00";

    // Filter providing the relevant Properties of a Device or of one of its Functional Blocks
    static DeviceFilter s_deviceFilter;
    static {
        s_deviceFilter = new DeviceFilter();
    }

    /** Custom Properties Handler. */
    IByMeCustomizedPropertiesHandler m_customizedPropertiesHandler;

    PropertiesHelper(IKnxIndexOffsetHandler indexOffsetHandler) {
        m_customizedPropertiesHandler = new ByMeCustomizedPropertiesHandlerImpl(indexOffsetHandler);
    }

    protected Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos,
            DeviceBean device) {
        return getToUpdateProperties(infos, device, new HashMap<PropertyPartSpecification, String>());
    }

    /** Get all the properties (and relative PropertySpecification and propertyPart) found to be changed.<br/>
     * A property can be considered as changed when it is not yet present as <b>Property Part</b>, or it has
     * a different data value for one of its concerned parts (order and contiguity included).<br/>
     * Since any Property Part must have a maximum of 4 elements, those big data that exceed
     * such limit are split in multiple data before returned.
     * @param infos infos accumulator
     * @param device any Device in concern
     * @param existentRawData all the currently present Property Parts with their binded data
     * @return all the properties and their respective data to be updated*/
    protected Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos,
            DeviceBean device, Map<PropertyPartSpecification, String> existentRawData) {
        // Contiguous stored parts of each property are merged first, with no size limit, so a
        // datapoint spanning several stored parts is found in a single part. This also changes the
        // element counts of the caller's keys in place.
        Map<PropertyPartSpecification, String> unifiedExistentRawData = unifyProp(device, existentRawData);
        // Accumulator for all found properties to be updated and relative data
        Map<PropertyPartSpecification, String> toUpdateProperties = new HashMap<>();
        // All raw data binded to a property
        Set<PropertyPartSpecification> toCheckPropsKeys = new HashSet<>(unifiedExistentRawData.keySet());
        // An fbIndex of -1 selects the device-level properties. Each functional block is then
        // scanned with its own fbid.
        toUpdateProperties
            .putAll(innerGetToUpdateProperties(toCheckPropsKeys, infos, device, -1, unifiedExistentRawData));
        int deviceAddress = device.getAddress();
        for (final FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            toUpdateProperties
                .putAll(innerGetToUpdateProperties(toCheckPropsKeys, infos, device, fb.getFbid(), unifiedExistentRawData));
        }
        // Alignment is applied only to the parts produced from datapoints. The unbound leftovers
        // are added after it, so they are never padded or split.
        toUpdateProperties = alignProps(deviceAddress, toUpdateProperties, MAX_ELEMENTS_PER_PROPERTY_PART);
        for (final PropertyPartSpecification unbindedProp : toCheckPropsKeys) {
            // An empty string marks a stored part that no current datapoint maps to.
            toUpdateProperties.put(unbindedProp, "");
        }
        return toUpdateProperties;
    }

    /** Get all the properties (and relative PropertySpecification and propertyPart) found to be changed in specific fbIndex.
     * @param toCheckPropsKeys all the currently present Property Parts
     * @param infos infos accumulator
     * @param device any Device in concern
     * @param fbIndex any Functional Block of concern
     * @param existentRawData all the currently present Property Parts with their binded data
     * @return all the properties and their respective data to be updated*/
    Map<PropertyPartSpecification, String> innerGetToUpdateProperties(
            Set<PropertyPartSpecification> toCheckPropsKeys, List<InfoBean> infos, DeviceBean device, int fbIndex,
            Map<PropertyPartSpecification, String> existentRawData) {
        return innerGetToUpdateProperties(toCheckPropsKeys, infos, device, fbIndex, existentRawData, false);
    }
    
    /** Get all the properties (and relative PropertySpecification and propertyPart) found to be changed in specific fbIndex.
     * @param toCheckPropsKeys all the currently present Property Parts
     * @param infos infos accumulator
     * @param device any Device in concern
     * @param fbIndex any Functional Block of concern
     * @param existentRawData all the currently present Property Parts with their binded data
     * @param bKeepUnchandedData flag to consider any datapoint of device/functional block regardless of its change state
     * @return all the properties and their respective data to be updated*/
    Map<PropertyPartSpecification, String> innerGetToUpdateProperties(
            Set<PropertyPartSpecification> toCheckPropsKeys, List<InfoBean> infos, DeviceBean device, int fbIndex,
            Map<PropertyPartSpecification, String> existentRawData, boolean bKeepUnchandedData) {
        // Working copy of the stored data. When a datapoint changes a part, the new hex is written
        // back here, so a later datapoint that shares the same part builds on top of that update
        // instead of the stale stored value.
        Map<PropertyPartSpecification, String> existentRawDataCopy = new HashMap<>(existentRawData);
        Map<PropertyPartSpecification, String> toUpdateProperties = new HashMap<>();
        // An fbIndex of -1 means device mode. This decides which filter is used and which key
        // constructor is called.
        boolean bDeviceMode = fbIndex == -1;
        String deviceName = device.getName();
        try {
            Map<PropertyDatapointBean, DatapointTypeBean> relevantPropDpts;
            if (bDeviceMode) {
                relevantPropDpts = s_deviceFilter.filterDeviceProperties(device);
            } else {
                relevantPropDpts = s_deviceFilter.filterFbProperties(device, fbIndex);
            }
            for (final Map.Entry<PropertyDatapointBean, DatapointTypeBean> aPropDpt : relevantPropDpts
                    .entrySet()) {
                PropertyDatapointBean propBean = aPropDpt.getKey();
                DatapointTypeBean dptBean = aPropDpt.getValue();
                String dptName = dptBean.getName();
                // Properties the customized handler rejects are skipped entirely. Their stored
                // parts stay in toCheckPropsKeys and are later emitted as unbound.
                if (!m_customizedPropertiesHandler.isToPersistProperty(deviceName, propBean.getPid(),
                        dptName)) {
                    continue;
                }
                int availPropOi = propBean.getOi();
                // If the start index cannot be resolved, a warning is recorded and 1 is used.
                int onDeviceStartIndex = getStartIndex(infos, propBean, device.getAddress());
                String availPropKnxPid = PropertyPartSpecification.getKnxPid(propBean.getPid());
                try {
                    DPType dpType = DPTypeCreator.factoryMethod(dptName);
                    // At this moment device raw data for Property Part is the whole concerned data
                    BitSet updatedOnDevicePropRawData = dpType.getRawData(dptBean.getValue());
                    // Elements are whole bytes, so the count is rounded up: 12 bits gives
                    // ceil(1.5) = 2 elements, 16 bits gives 2, 1 bit gives 1.
                    int onDeviceNumOfElements = (int)Math.ceil(dpType.getNumOfBits() / 8.0);
                    // Find property raw data rendered as stored
                    Pair<PropertyPartSpecification, BitSet> propPartExistentRawData = findPropRawData(
                            infos, device.getAddress(), fbIndex, availPropOi, availPropKnxPid,
                            onDeviceStartIndex, dptBean, dpType, existentRawDataCopy);
                    if (propPartExistentRawData != null) {
                        PropertyPartSpecification existentPropertPartKey = Pair.get1(propPartExistentRawData);
                        // At this moment raw data for Property Part is the whole concerned data
                        String existentPropChunkHexData = existentRawDataCopy.get(existentPropertPartKey);
                        BitSet existentPropPartRawData = Pair.get2(propPartExistentRawData);
                        // The slice taken from storage must be exactly as wide as the DPT. Any
                        // other width means the stored part and the datapoint disagree.
                        assert existentPropPartRawData.numOfSignificativeBits() == dpType.getNumOfBits() : "Invalid data raw with ["
                                + existentPropPartRawData.numOfSignificativeBits() + "] bits for DPType \""
                                + dptName + "\" found in deviceAddress [" + device.getAddress()
                                + "], Property [oi:" + propBean.getOi() + ",pid:" + propBean.getPid()
                                + "], expected [" + dpType.getNumOfBits() + "] bits";
                        // Only numOfElements * 2 hex chars belong to the part. Any extra trailing
                        // characters are dropped before parsing.
                        int maxUsedDataPos = existentPropertPartKey.getNumOfElements() * HEX_CHAR_PER_START_INDEX;
                        assert maxUsedDataPos <= existentPropChunkHexData
                            .length() : "While searching raw data for device [" + device.getAddress()
                                    + "], property part " + existentPropertPartKey
                                    + ", obtained a used Hex data maxUsedDataPos of [" + maxUsedDataPos
                                    + "]; expected maximum [" + existentPropChunkHexData.length()
                                    + "] for hex data \"" + existentPropChunkHexData + "\"." ;
                        existentPropChunkHexData = existentPropChunkHexData.substring(0,
                                maxUsedDataPos);
                        // The full stored chunk is parsed here. The datapoint's bits are then
                        // written into the selected window of it.
                        BitSet updatedPropChunkRawData = BitSet.parseBitSet(existentPropChunkHexData, existentPropertPartKey.getNumOfElements() * BITS_PER_START_INDEX);
                        // Once matched, this part is no longer a candidate for being emitted as
                        // unbound.
                        toCheckPropsKeys.remove(existentPropertPartKey);
                        // The datapoint is a slice when it starts later than the stored part, or
                        // when it covers fewer elements than the part.
                        boolean bPropertyPartSlice = onDeviceStartIndex != existentPropertPartKey
                                .getStartIndex()
                            || onDeviceNumOfElements < existentPropertPartKey.getNumOfElements();
                        int fromIndex = 0;
                        int toIndex = updatedPropChunkRawData.numOfSignificativeBits();
                        if (bPropertyPartSlice) {
                            assert onDeviceStartIndex >= existentPropertPartKey.getStartIndex() : "Found on-device startIndex ["
                                    + onDeviceStartIndex + "] not higher or equal to existent one ["
                                    + existentPropertPartKey.getStartIndex() + "].";
                            assert onDeviceStartIndex
                                    + onDeviceNumOfElements <= existentPropertPartKey.getStartIndex()
                                            + existentPropertPartKey.getNumOfElements() : "Found on-device numberOfElements ["
                                                    + onDeviceNumOfElements + "] that goes out of existent part ["
                                                    + existentPropertPartKey.getStartIndex() + ":"
                                                    + existentPropertPartKey.getNumOfElements() + "].";
                            // Slice start, counted in bits from the start of the parsed chunk.
                            // Example: a part at start 1 with 4 elements has 32 bits; a 1-element
                            // datapoint at start 2 gives 32 - (2 - 1 + 1) * 8 = 16.
                            fromIndex = updatedPropChunkRawData.numOfSignificativeBits()
                                    - (onDeviceStartIndex - existentPropertPartKey.getStartIndex() + onDeviceNumOfElements)
                                            * BITS_PER_START_INDEX;
                            assert fromIndex >= 0 : "Invalid data raw slice begin [" + fromIndex
                                    + "] with on-device startIndex [" + onDeviceStartIndex
                                    + "] and existent one [" + existentPropertPartKey.getStartIndex()
                                    + "].";
                            // Continuing that example, a 1-element datapoint gives toIndex = 16 +
                            // 8 = 24.
                            toIndex = fromIndex + onDeviceNumOfElements * BITS_PER_START_INDEX;
                            assert toIndex > fromIndex : "Invalid data raw slice end [" + toIndex
                                    + "] with on-device [" + onDeviceStartIndex + ":"
                                    + onDeviceNumOfElements + "] and existent one ["
                                    + existentPropertPartKey.getStartIndex() + ":"
                                    + existentPropertPartKey.getNumOfElements() + "].";
                            assert toIndex <= updatedPropChunkRawData
                                .numOfSignificativeBits() : "Invalid data raw slice end [" + toIndex
                                        + "] with on-device [" + onDeviceStartIndex + ":"
                                        + onDeviceNumOfElements + "] and existent one ["
                                        + existentPropertPartKey.getStartIndex() + ":"
                                        + existentPropertPartKey.getNumOfElements() + "].";
                        }
                        // The datapoint's fresh raw bits are compared against the bits extracted
                        // from storage, not against the whole chunk.
                        boolean bRawDataChanged = updatedOnDevicePropRawData
                            .compareTo(existentPropPartRawData) != 0;
                        // With bKeepUnchandedData set, unchanged datapoints are still written out,
                        // but the working copy is refreshed only when something actually changed.
                        if (bKeepUnchandedData || bRawDataChanged) {
                            // Updated Device Property Part found to be changed, to be written
                            BitSet.append(updatedPropChunkRawData, fromIndex, updatedOnDevicePropRawData);
                            String updatedPropChunkHexValue = BitOperations.getByteAlignedHexStr(updatedPropChunkRawData);
                            toUpdateProperties.put(existentPropertPartKey, updatedPropChunkHexValue);
                            // If we don't have changed data, no need updating current partial sum
                            if (bRawDataChanged) {
                                existentRawDataCopy.put(existentPropertPartKey, updatedPropChunkHexValue);
                            }
                        }
                        // Finished with already existent Property Part
                        continue;
                    }
                    // Updated Device Property Part found to be added, to be written
                    String updatedOnDevicePropValue = BitOperations
                        .getByteAlignedHexStr(updatedOnDevicePropRawData);
                    // No stored part covers this datapoint, so a new part is created. It starts at
                    // the datapoint's start index and is exactly as wide as its DPT.
                    PropertyPartSpecification onDevicePropertyPartKey;
                    if (bDeviceMode) {
                        onDevicePropertyPartKey = new PropertyPartSpecification(availPropOi,
                                availPropKnxPid, onDeviceStartIndex);
                    } else {
                        onDevicePropertyPartKey = new PropertyPartSpecification(fbIndex, availPropOi,
                                availPropKnxPid, onDeviceStartIndex);
                    }
                    onDevicePropertyPartKey.setNumOfElements(onDeviceNumOfElements);
                    toUpdateProperties.put(onDevicePropertyPartKey, updatedOnDevicePropValue);
                } catch (DPTypeException excDPType) {
                    // A DPT that cannot be instantiated is reported as a warning and skipped. Its
                    // stored part, if any, is left in toCheckPropsKeys.
                    infos.add(new WarningBean("Error creating instance for DPType \"" + dptName
                            + "\" found in deviceAddress [" + device.getAddress() + "], Property [oi:"
                            + propBean.getOi() + ",pid:" + propBean.getPid() + "] - " + excDPType));
                }
            }
        } catch (ModelException excModel) {
            // If filtering fails, a warning is recorded and whatever was collected so far is
            // returned.
            infos.add(new WarningBean("Error getting device properties for deviceAddress ["
                    + device.getAddress() + "] - " + excModel));
        }
        return toUpdateProperties;
    }

    /** Find persistent Property Part raw data corresponding to realted property data.
     * @param infos infos accumulator
     * @param deviceAddress the Device address in concern
     * @param relatedFbIndex the relaed Functional Block index of the Property Bean
     * @param propBeanRelatedOi the Property's related Bean object index
     * @param propBeanRelatedKnxPid the Property's related Bean KNX pid
     * @param propBeanRelatedStartIndex the Property's related Bean start index
     * @param dptBean the dpt bean
     * @param bindedDPType the binded DPType  to the Property
     * @param propertiesData persistent Property Part stored data for Device
     * @return the persistent data of the Property if any recorded previously, <i>null</i> otherwise
     * @throws AssertionError in case of Property Part coherence violation*/
    static Pair<PropertyPartSpecification, BitSet> findPropRawData(List<InfoBean> infos,
            int deviceAddress, int relatedFbIndex, int propBeanRelatedOi, String propBeanRelatedKnxPid,
            int propBeanRelatedStartIndex, DatapointTypeBean dptBean, DPType bindedDPType,
            Map<PropertyPartSpecification, String> propertiesData) {
        Pair<PropertyPartSpecification, BitSet> propPersistentRawData = null;
        PropertyPartSpecification containingPropSpec = null;
        BitSet propRawBitSet = null;

        // Alignment bits pad the DPT width up to whole bytes. Example: 12 bits gives remainder 4,
        // so 4 alignment bits; 16 bits gives 0.
        int numOfSignificantBits = bindedDPType.getNumOfBits();
        int remainder = numOfSignificantBits % BITS_PER_START_INDEX;
        int numOfByteAlignmentBits = remainder == 0 ? 0 : BITS_PER_START_INDEX - remainder;

        // Tracks the nearest earlier part that still contains the datapoint's start index.
        int minDistance = Integer.MAX_VALUE;
        for (final Map.Entry<PropertyPartSpecification, String> curProp : propertiesData.entrySet()) {
            PropertyPartSpecification curPropKey = curProp.getKey();
            // The pid is normalized again on every entry so the case-insensitive comparison is
            // done on the same representation.
            String propKnxPid = PropertyPartSpecification.getKnxPid(propBeanRelatedKnxPid);
            boolean bRelevantProp = relatedFbIndex == curPropKey.getFbIndex()
                    && propBeanRelatedOi == curPropKey.getOi()
                    && propKnxPid.equalsIgnoreCase(curPropKey.getKnxPid());
            if (!bRelevantProp) {
                continue;
            }
            // Found curProp can start before or within propBean
            int curIndexDistance = propBeanRelatedStartIndex - curPropKey.getStartIndex();
            boolean bExactMatch = curIndexDistance == 0;
            // A part that starts earlier qualifies only if it still reaches the datapoint's start:
            // numOfElements must be greater than the distance.
            boolean bBetterContainingProp = curIndexDistance > 0
                && curPropKey.getNumOfElements() > curIndexDistance && curIndexDistance < minDistance;
            if (bExactMatch || bBetterContainingProp) {
                String givenPropHexData = curProp.getValue();
                String curPropHexData = getAdaptedData(curPropKey, givenPropHexData);
                try {
                    propRawBitSet = getRelevantBits(deviceAddress, curPropKey, curPropHexData, numOfSignificantBits, curIndexDistance, numOfByteAlignmentBits);
                    containingPropSpec = curPropKey;
                    // An exact start match ends the search immediately. A containing match keeps
                    // scanning in case an exact one follows.
                    if (!bExactMatch) {
                        continue;
                    }
                } catch (NumberFormatException excNumberFormat) {
                    // Stored hex that cannot be parsed produces a warning, and the loop moves on
                    // to the next entry.
                    infos.add(new WarningBean("Error restoring Property persistent hex value \"" + givenPropHexData
                            + "\" (adapted to \"" + curPropHexData + "\") found in deviceAddress [" + deviceAddress + "], Property [oi:"
                            + propBeanRelatedOi + ",pid:" + curPropKey.getVimarPid() + "]; expected an hexadecimal representation."));
                    continue;
                }
                break;
            } 
        }
        // If no part matched, null is returned, and the caller treats the datapoint as a new part.
        if (containingPropSpec != null) {
            // containingPropSpec contains existing propertyPart that fully contains, but can start at an distance, with propBean which generates DPT
            propPersistentRawData = new Pair<>(containingPropSpec, propRawBitSet);
        }
        return propPersistentRawData;
    }

    /**
     * Extracts numOfSignificantBits from the stored hex of a part, given the datapoint's element
     * distance into that part.
     */
    protected static BitSet getRelevantBits(int deviceAddress, PropertyPartSpecification curPropKey,
            String curPropHexData, int numOfSignificantBits, int curIndexDistance, final int numOfByteAlignmentBits) {
        // Each hex char represents 4 bits
        int numOfAllBits = curPropHexData.length() * 4;
        BitSet propRawBitSet = BitSet.parseBitSet(curPropHexData, numOfAllBits);
        // Example: a part of 4 elements, a distance of 1 and a 16-bit DPT give fromIndex = (4 - 1)
        // * 8 - 16 - 0 = 8 and toIndex = 24. A 12-bit DPT at distance 0 in a 2-element part gives
        // 16 - 12 - 4 = 0.
        int fromIndex = (curPropKey.getNumOfElements() - curIndexDistance)
                * BITS_PER_START_INDEX - numOfSignificantBits - numOfByteAlignmentBits;
        if (fromIndex < 0) {
            System.out.println("mandi");
        }
        int toIndex = fromIndex + numOfSignificantBits;
        assert fromIndex >= 0 : "While searching raw data for device ["
                + deviceAddress + "], property part " + curPropKey
                + ", obtained a split with fromIndex [" + fromIndex
                + "]; expected a zero or positive value; available [" + propRawBitSet
                        .numOfSignificativeBits() + "] bits splitting \"" + curPropHexData + "\".";
        assert fromIndex < propRawBitSet.numOfSignificativeBits() : "While searching raw data for ["
                        + deviceAddress + "], property part " + curPropKey
                                + ", obtained a split with fromIndex [" + fromIndex
                                + "] greater than available [" + propRawBitSet.numOfSignificativeBits()
                                + "] bits splitting \"" + curPropHexData + "\".";
        assert toIndex <= propRawBitSet.numOfSignificativeBits() : "While searching raw data for ["
                        + deviceAddress + "], property part " + curPropKey
                                + ", obtained a split with toIndex [" + toIndex
                                + "] greater than available [" + propRawBitSet.numOfSignificativeBits()
                                + "] bits splitting \"" + curPropHexData + "\".";
         
        propRawBitSet = propRawBitSet.get(fromIndex, toIndex);
        return propRawBitSet;
    }

    /** Get Property startIndex while managing encapsulated exception.
     * @param infos infos accumulator
     * @param propBean the Property Bean
     * @param deviceAddress the Device address in concern
     * @return Property startIndex*/
    static int getStartIndex(List<InfoBean> infos, PropertyDatapointBean propBean, int deviceAddress) {
        // This default of 1 is returned whenever the pid's start index cannot be read.
        int startIndex = 1;
        try {
            startIndex = PropertyPartSpecification.getStartIndex(propBean.getPid());
        } catch (ModelException excModel) {
            infos.add(new WarningBean("Error getting Vimar peculiar startIndex in property for deviceAddress ["
                    + deviceAddress + "], Property [oi:" + propBean.getOi() + ",pid:" + propBean.getPid()
                    + "] - " + excModel.getMessage()));
        }
        return startIndex;
    }

    /**
     * @param deviceAddress any Device in concern
     * @param existingProperties Property Parts already existing in Device
     * @param maxNumOfElementsPerPropPart the maximum number Property of Element allowed in a Property Part
     * @return at <u>one</u> Property the aligned Property Parts built upon the existent Property Parts so that all of them have the same numOfElement (if available), are sequential (whithout gaps) and
     *         do not overcome the maximum numOfElement allowed.*/
    protected Map<PropertyPartSpecification, String> alignProps(int deviceAddress,
            Map<PropertyPartSpecification,String> existingProperties, int maxNumOfElementsPerPropPart) {
        // Alignment is grouped by property identity (fbIndex, oi, int pid). The
        // maxNumOfElementsPerPropPart argument is not used here; the ByMe limit of 4 applies
        // instead.
        Map<PropertyPartSpecification, String> alignedProperties = new HashMap<>();
        Set<Triple<Integer, Integer, Integer>> toCheckPropIds = new HashSet<>();
        for (final PropertyPartSpecification curPropPart : existingProperties.keySet()) {
            Triple<Integer, Integer, Integer> curPropId = new Triple<>(curPropPart.getFbIndex(), curPropPart.getOi(), curPropPart.getIntKnxPid());
            toCheckPropIds.add(curPropId);
        }
        for (final Triple<Integer, Integer, Integer> curPropId : toCheckPropIds) {
            Map<PropertyPartSpecification, String> relatedExistingProperties = filterProps(existingProperties, curPropId);
            alignedProperties.putAll(byMeInnerAlignProp(deviceAddress, relatedExistingProperties));
        }
        return alignedProperties;
    }

    /** Provide a portion of the given Properties based on related Property identifictor FunctionalBlock index, Object index and KNX pid.
     * @param existingProperties Propertyies to be filtered
     * @param curPropId Propertyto be found
     * @return all the Property related Parts with their binded data corresponding to given Propertyid*/
    private static Map<PropertyPartSpecification, String> filterProps(Map<PropertyPartSpecification, String> existingProperties,
            Triple<Integer, Integer, Integer> curPropId) {
        Map<PropertyPartSpecification, String> filteredProps = new HashMap<>();
        FbPropCrit crit = new FbPropCrit(curPropId);
        for (final PropertyPartSpecification curPropPart : existingProperties.keySet()) {
            if (crit.passes(curPropPart)) {
                filteredProps.put(curPropPart, existingProperties.get(curPropPart));
            }
        }
        return filteredProps;
    }

    /**
     * @param existingPropParts Property Parts already existing
     * @param maxNumOfElementsPerPropPart the maximum number Property of Element allowed in a Property Part
     * @return at <u>one</u> Property the aligned Property Parts built upon the existent Property Parts so that all of them have the same numOfElement (if available), are sequential (whithout gaps) and
     *         do not overcome the maximum numOfElement allowed.*/
    protected Map<PropertyPartSpecification, String> innerAlignProp(
            Map<PropertyPartSpecification,String> existingPropParts, int maxNumOfElementsPerPropPart) {
        // Splits parts larger than the limit and packs contiguous parts into chunks of at most
        // maxNumOfElementsPerPropPart elements. Both the input keys and the input map are
        // modified.
        Map<PropertyPartSpecification, String> alignedProps = new HashMap<>();
        List<PropertyPartSpecification>  propParts = new ArrayList<>(existingPropParts.keySet());
        Collections.sort(propParts);
        if (!existingPropParts.isEmpty()) {
            // At least one part exists
            ListIterator<PropertyPartSpecification> curPropPartIter = propParts.listIterator();
            PropertyPartSpecification curChunkPropPart = curPropPartIter.next();
            int curChunkStartIndex = curChunkPropPart.getStartIndex();
            String curChunkHexData = existingPropParts.get(curChunkPropPart);
            // Check if curChunkPropPartKey has more than MAX_ELEMENTS_PER_PROPERTY_PART, in case subdivide in more chunks
            int curChunkSize = curChunkPropPart.getNumOfElements();
            // Only the first part is split here. Later oversized parts are split inside
            // composeLimitedNextProp.
            if (curChunkSize > maxNumOfElementsPerPropPart) {
                // Get maximum allowed numOfElements which can be represented with related data
                int newSubdividedPartStartIndex = curChunkStartIndex + maxNumOfElementsPerPropPart;
                // New created chunk has now maximum allowed numOfElements and all references referring available data
                int newSubdividedPartNumOfElements = curChunkSize - maxNumOfElementsPerPropPart;
                // Example: a 6-element part at start 1 with a limit of 4 keeps 8 hex chars for
                // start 1. The remaining 2 elements (4 chars) become a new part at start 5.
                String fullChunkHexData = curChunkHexData.substring(0, maxNumOfElementsPerPropPart * HEX_CHAR_PER_START_INDEX);
                curChunkPropPart.setNumOfElements(maxNumOfElementsPerPropPart);
                PropertyPartSpecification newSubdividedPart = new PropertyPartSpecification(getPropPartIndex(curChunkPropPart),
                        curChunkPropPart.getOi(), curChunkPropPart.getKnxPid(), newSubdividedPartStartIndex
                        );
                newSubdividedPart.setNumOfElements(newSubdividedPartNumOfElements);
                String newSubdividedPartHexData = curChunkHexData.substring(maxNumOfElementsPerPropPart * HEX_CHAR_PER_START_INDEX);
                curChunkHexData = fullChunkHexData;
                // Add a new subdivided property part for current
                curPropPartIter.add(newSubdividedPart);
                // newSubdividedPart is branded wht new iterator pointer, so we cannot obtain it from parts.next()
                curPropPartIter.previous();
                // The data for the new split-off part must be in this map, because later merging
                // looks its data up here.
                existingPropParts.put(newSubdividedPart, newSubdividedPartHexData);
            }
            alignedProps.put(curChunkPropPart, curChunkHexData);
            // curChunkPropPart contains only elements at maxNumOfElementsPerPropPart, so the iteration must be driven by curChunkPropPart
            while (curPropPartIter.hasNext()) {
                PropertyPartSpecification nextPropPart = curPropPartIter.next();
                int nextPartStartIndex = nextPropPart.getStartIndex();
                int curChunkPartEndIndex = curChunkPropPart.getStartIndex() + curChunkPropPart.getNumOfElements();
                if (nextPartStartIndex == curChunkPartEndIndex) {
                    // Next part is contiguous: merge it into the current chunk
                    curChunkPropPart = composeLimitedNextProp(alignedProps, existingPropParts,
                            curChunkPropPart, nextPropPart, maxNumOfElementsPerPropPart);
                } else {
                    // We have new chunk for next part, in case partly filling the previous
                    curChunkPropPart = new PropertyPartSpecification(getPropPartIndex(nextPropPart), nextPropPart.getOi(),
                        nextPropPart.getKnxPid(), nextPropPart.getStartIndex());
                    // A gap starts a fresh empty chunk at the next part's start. Composing then
                    // fills it from that part.
                    curChunkHexData = "";
                    alignedProps.put(curChunkPropPart, curChunkHexData);
                    curChunkPropPart = composeLimitedNextProp(alignedProps, existingPropParts,
                            curChunkPropPart, nextPropPart, maxNumOfElementsPerPropPart);
                }
            }
        }
        return alignedProps;
    }

    /** Given an array of {@link PropertyPartSpecification}, representing the prard of some {@link Datapoint} Property Part related to the given deviceAddress,
     * aligns these parts respecting ByMe specificity (numOfElements per Property Part and startIndex compliance)
     * @param deviceAddress the Device address of the Property data     
     * @param existingPropParts the {@link PropertyPartSpecification} subdivision of the {@link Datapoint}.
     * Note that any given {@link PropertyPartSpecification} can be modified
     * @return the aligned Property Part map respecting ByMe specificity regarding startIndex compliance,
     * and numOfElements per Property Part {@link #BYME_NUM_OF_ELEMENTS_PER_PROP_PART}*/
    protected Map<PropertyPartSpecification, String> byMeInnerAlignProp(int deviceAddress,
            Map<PropertyPartSpecification,String> existingPropParts) {
        // Like innerAlignProp, but every chunk must start at an index of the form 4k + 1 and hold
        // exactly 4 elements. Gaps and edges are padded with "00" bytes.
        int maxNumOfElementsPerPropPart = BYME_NUM_OF_ELEMENTS_PER_PROP_PART;
        Map<PropertyPartSpecification, String> alignedProps = new HashMap<>();
        List<PropertyPartSpecification>  propParts = new ArrayList<>(existingPropParts.keySet());
        Collections.sort(propParts);
        if (!existingPropParts.isEmpty()) {
            // At least one part exists
            ListIterator<PropertyPartSpecification> curPropPartIter = propParts.listIterator();
            PropertyPartSpecification curChunkPropPart = curPropPartIter.next();
            String curChunkHexData = existingPropParts.get(curChunkPropPart);
            // The first part may not start at a ByMe compliant startIndex: fill the leading gap
            Pair<PropertyPartSpecification, String> adjustedLeadingData = byMeFillLeadingChunkData(curChunkPropPart, curChunkHexData);
            curChunkPropPart = Pair.get1(adjustedLeadingData);
            int curChunkStartIndex = curChunkPropPart.getStartIndex();
            curChunkHexData = Pair.get2(adjustedLeadingData);
            // Check if curChunkPropPartKey has more than MAX_ELEMENTS_PER_PROPERTY_PART, in case subdivide in more chunks
            int curChunkSize = curChunkPropPart.getNumOfElements();
            if (curChunkSize > maxNumOfElementsPerPropPart) {
                // Get maximum allowed numOfElements which can be represented with related data
                int newSubdividedPartStartIndex = curChunkStartIndex + maxNumOfElementsPerPropPart;
                // New created chunk has now maximum allowed numOfElements and all references referring available data
                int newSubdividedPartNumOfElements = curChunkSize - maxNumOfElementsPerPropPart;
                String fullChunkHexData = curChunkHexData.substring(0, maxNumOfElementsPerPropPart * HEX_CHAR_PER_START_INDEX);
                curChunkPropPart.setNumOfElements(maxNumOfElementsPerPropPart);
                PropertyPartSpecification newSubdividedPart = new PropertyPartSpecification(getPropPartIndex(curChunkPropPart),
                        curChunkPropPart.getOi(), curChunkPropPart.getKnxPid(), newSubdividedPartStartIndex
                        );
                newSubdividedPart.setNumOfElements(newSubdividedPartNumOfElements);
                String newSubdividedPartHexData = curChunkHexData.substring(maxNumOfElementsPerPropPart * HEX_CHAR_PER_START_INDEX);
                curChunkHexData = fullChunkHexData;
                // Add a new subdivided property part for current
                curPropPartIter.add(newSubdividedPart);
                // newSubdividedPart is branded wht new iterator pointer, so we cannot obtain it from parts.next()
                curPropPartIter.previous();
                existingPropParts.put(newSubdividedPart, newSubdividedPartHexData);
                // After splitting, the first chunk holds exactly 4 elements.
                assert curChunkPropPart.getNumOfElements() == maxNumOfElementsPerPropPart
                        : "While subdividing first too long chunk, obtained first part with length ["
                        + curChunkPropPart.getNumOfElements() + "]; expected ["
                        + maxNumOfElementsPerPropPart + "].";
            }
            alignedProps.put(curChunkPropPart, curChunkHexData);
            // Tracks the chunk that will receive trailing padding once all parts are consumed.
            PropertyPartSpecification lastAddedChunk = curChunkPropPart;
            // curChunkPropPart contains only elements at maxNumOfElementsPerPropPart, so the iteration must be driven by curChunkPropPart
            while (curPropPartIter.hasNext()) {
                PropertyPartSpecification nextPropPart = curPropPartIter.next();
                String nextPropPartHexData = existingPropParts.get(nextPropPart);
                Pair<PropertyPartSpecification, String> adjustedCurChunk = byMeComposeNextProp(alignedProps, existingPropParts,
                        curChunkPropPart, curChunkHexData, nextPropPart, nextPropPartHexData);
                curChunkPropPart = Pair.get1(adjustedCurChunk);
                curChunkHexData = Pair.get2(adjustedCurChunk);
                lastAddedChunk = curChunkPropPart;
            }
            String lastAddedChunkHexData = alignedProps.get(lastAddedChunk);
            // The last chunk is padded with "00" up to 4 elements. The spec object is mutated in
            // place, so the old map entry is removed and then re-put.
            Pair<PropertyPartSpecification, String> adjustedTrailingCurChunk = byMeFillTrailingChunkData(lastAddedChunk, lastAddedChunkHexData);
            if (!Pair.get2(adjustedTrailingCurChunk).equals(lastAddedChunkHexData)) {
                alignedProps.remove(lastAddedChunk);
                alignedProps.put(Pair.get1(adjustedTrailingCurChunk), Pair.get2(adjustedTrailingCurChunk));
            }
        }
        return alignedProps;
    }

    /** Given a {@link PropertyPartSpecification} and the related hexadecimal data, adjust the chunk respecting ByMe restrictions about leading object offset.
     * Those restriction makes allowed starting indexes with a value that, with module 4, gives remainder equal to 1 (i.e.: {1,5,9,...} arithmetic progression).
     * @param curChunkPropPart the Property Part to be adjusted
     * @param curChunkHexData data associated to the chunk
     * @return the adjusted leading chunk representation*/
    protected Pair<PropertyPartSpecification, String> byMeFillLeadingChunkData(PropertyPartSpecification curChunkPropPart, String curChunkHexData) {
        Pair<PropertyPartSpecification, String> adjustedLeadingChunk = new Pair<>(curChunkPropPart, curChunkHexData);
        int curChunkStartIndex = curChunkPropPart.getStartIndex();
        // A start of 4k + 1 is compliant. Example: start 3 gives remainder 3, so 2 bytes are
        // prepended and the chunk starts at 1. Start 4 gives remainder 0, so 3 bytes are prepended
        // and it starts at 1. Start 7 becomes 5.
        int remainder = curChunkStartIndex % BYME_NUM_OF_ELEMENTS_PER_PROP_PART;
        // Start index not yet ByMe compliant
        if (remainder != 1) {
            int toFillLeadingBytes = remainder - 1;
            if (remainder == 0) {
                toFillLeadingBytes = BYME_NUM_OF_ELEMENTS_PER_PROP_PART - 1;
            }
            // Padding is prepended, so the original bytes keep their index positions within the
            // widened chunk.
            String adjustedLeadingChunkHexData = PropertiesHelper.getFillingBytes(toFillLeadingBytes).concat(curChunkHexData);
            int curChunkNumOfElements = curChunkPropPart.getNumOfElements();
            int adjustedLeadingNumOfElements = curChunkNumOfElements + toFillLeadingBytes;
            assert (adjustedLeadingChunkHexData.length() / HEX_CHAR_PER_START_INDEX) == adjustedLeadingNumOfElements
                    : "While adjusting leading data for ByMe compliance for " + curChunkPropPart  + " with data \""
                            + curChunkHexData + "\", calculated [" + adjustedLeadingNumOfElements + "] numOfElements, but adjusted leading to \""
                            + adjustedLeadingChunkHexData + "\".";
            int adjustedLeadingStartIndex = curChunkStartIndex - toFillLeadingBytes;
            assert adjustedLeadingStartIndex > 0
                : "While adjusting leading data for ByMe compliance for " + curChunkPropPart  + " with data \""
                        + curChunkHexData + "\", calculated not positive startIndex [" + adjustedLeadingStartIndex + "].";
            // A new spec is returned, and the caller's spec is left untouched.
            PropertyPartSpecification adjustedLeadingChunkPropPart = new PropertyPartSpecification(getPropPartIndex(curChunkPropPart),
                    curChunkPropPart.getOi(), curChunkPropPart.getKnxPid(), adjustedLeadingStartIndex
                    );
            adjustedLeadingChunkPropPart.setNumOfElements(adjustedLeadingNumOfElements);
            adjustedLeadingChunk = new Pair<>(adjustedLeadingChunkPropPart, adjustedLeadingChunkHexData);
        }
        return adjustedLeadingChunk;
    }

    /** Get (related to the implementationty) the index of a Property Part representation.<br/>
     * By default it is here, as a Functional Block possible index.
     * @param curChunkPropPart curChunkPropPart related Property Part
     * @return an index of the Property Part (by default, related Functional Block index)*/
    protected int getPropPartIndex(PropertyPartSpecification curChunkPropPart) {
        // Subclasses may override this to change which index is put into parts created during
        // alignment.
        return curChunkPropPart.getFbIndex();
    }
    
    /** Given a {@link PropertyPartSpecification} and the related hexadecimal data, adjust it respecting ByMe restrictions about trailing object offset.
     * Those restriction makes mandatory to have {@value #BYME_NUM_OF_ELEMENTS_PER_PROP_PART} elements.
     * In case of absent trailing data, a sequence 00 chunk is building to fill the gap.
     * @param curChunkPropPart the Property Part to be adjusted
     * @param curChunkHexData data associated to the chunk
     * @return the adjusted trailing chunk representation*/
    protected static Pair<PropertyPartSpecification, String> byMeFillTrailingChunkData(PropertyPartSpecification curChunkPropPart, String curChunkHexData) {
        Pair<PropertyPartSpecification, String> adjustedTrailingChunk = new Pair<>(curChunkPropPart, curChunkHexData);
        // Example: a 2-element chunk gets "0000" appended and becomes 4 elements. Chunks already at
        // 4 or more elements are returned unchanged.
        int toFillTrailingBytes = BYME_NUM_OF_ELEMENTS_PER_PROP_PART - curChunkPropPart.getNumOfElements();
        // Chunk shorter than required by ByMe
        if (toFillTrailingBytes > 0) {
            String adjustedTrailingChunkHexData = curChunkHexData.concat(PropertiesHelper.getFillingBytes(toFillTrailingBytes));
            int curChunkNumOfElements = curChunkPropPart.getNumOfElements();
            int adjustedTrailingNumOfElements = curChunkNumOfElements + toFillTrailingBytes;
            assert (adjustedTrailingChunkHexData.length() / HEX_CHAR_PER_START_INDEX) == adjustedTrailingNumOfElements
                    : "While adjusting trailing data for ByMe compliance for " + curChunkPropPart  + " with data \""
                            + curChunkHexData + "\", calculated [" + adjustedTrailingNumOfElements + "] numOfElements, but adjusted trailing to \""
                            + adjustedTrailingChunkHexData + "\".";
            // Unlike the leading fill, this mutates the given spec's element count.
            curChunkPropPart.setNumOfElements(adjustedTrailingNumOfElements);
            adjustedTrailingChunk = new Pair<>(curChunkPropPart, adjustedTrailingChunkHexData);
        }
        return adjustedTrailingChunk;
    }
    
    /** Given current, and next Property Part specifications, respecting ByMe restrictions adjust the data and the corresponding {@link PropertyPartSpecification}.
     * Newly created parts are registered as such related data
     * @param alignedProps the aligned Property Part map of which modifications are tracked through coherently added (removed) or updated (into) newly created (dropped) datapoints
     * @param existingPropParts the datpoint subdivision in newly created chunks, if dropped
     * @param curChunkPropPart curChunkPropPart related Property Part
     * @param curChunkHexData the data <b>actually</b> currently present in alignedProps associated to curChunkPropPart.
     * Note that those data can be different from what registered in existingPropParts
     * @param nextPropPart the next Property Part
     * @param nextPartHexData the existing data associated to nextPropPart
     * @return the (for ByMe adjusted) curChunkPropPart, and curChunkHexData to be used for subsequent method invocation*/
    private Pair<PropertyPartSpecification, String> byMeComposeNextProp(Map<PropertyPartSpecification, String> alignedProps,
            Map<PropertyPartSpecification,String> existingPropParts,
            PropertyPartSpecification curChunkPropPart, String curChunkHexData,
            PropertyPartSpecification nextPropPart, String nextPartHexData) {
        int curChunkStartIndex = curChunkPropPart.getStartIndex();
        int nextPartStartIndex = nextPropPart.getStartIndex();
        int startIndexesDistance = nextPartStartIndex - curChunkStartIndex;
         
        // Next starts within 4 of the current chunk's start, so part or all of it may be packed
        // into the current chunk, with padding between them.
        if (startIndexesDistance < BYME_NUM_OF_ELEMENTS_PER_PROP_PART) {
            // Potential union between two distant chunks (up to the number of BYME_NUM_OF_ELEMENTS_PER_PROP_PART)
            Pair<PropertyPartSpecification, String> newNextChunk = byMeFillMiddleChunkData(alignedProps, curChunkPropPart, curChunkHexData, startIndexesDistance,
                    nextPropPart, nextPartHexData);
            nextPropPart = Pair.get1(newNextChunk);
            nextPartHexData = Pair.get2(newNextChunk);
            // The middle fill returns the current chunk's own start when next was fully absorbed.
            // In that case there is nothing left to place.
            if (nextPropPart.getStartIndex() == curChunkPropPart.getStartIndex()) {
                return newNextChunk;
            }
        } else {
            // Next lies beyond this chunk's 4-element window, so the current chunk is closed by
            // padding it to 4.
            Pair<PropertyPartSpecification, String> adjustedTrailingCurChunk = byMeFillTrailingChunkData(curChunkPropPart, curChunkHexData);
            if (!Pair.get2(adjustedTrailingCurChunk).equals(curChunkHexData)) {
                alignedProps.remove(curChunkPropPart);
                alignedProps.put(Pair.get1(adjustedTrailingCurChunk), Pair.get2(adjustedTrailingCurChunk));
            }
        }
        // The remainder of next starts a new chunk, first padded back to a 4k + 1 start. Example:
        // next at start 7 yields a chunk at 5 with "0000" and 2 elements before next's data is
        // appended.
        PropertyPartSpecification newEmptyChunk = new PropertyPartSpecification(getPropPartIndex(nextPropPart),
                nextPropPart.getOi(), nextPropPart.getKnxPid(), nextPropPart.getStartIndex()
                );
        Pair<PropertyPartSpecification, String> adjustedLeadingNewChunk = byMeFillLeadingChunkData(newEmptyChunk, "");
        curChunkPropPart = Pair.get1(adjustedLeadingNewChunk);
        curChunkHexData = Pair.get2(adjustedLeadingNewChunk);
        int elementsToAdd = nextPropPart.getNumOfElements();
        while (elementsToAdd > 0) {
            int curChunkSize = curChunkPropPart.getNumOfElements();
            // Room is measured against MAX_ELEMENTS_PER_PROPERTY_PART, which has the same value
            // (4) as the ByMe limit.
            int curChunkEmptySize = MAX_ELEMENTS_PER_PROPERTY_PART - curChunkSize;
            if (curChunkEmptySize > 0) {
                // Current chunk has room for further elements of nextPartData
                if (elementsToAdd >= curChunkEmptySize) {
                    // Hex string take two char per element
                    curChunkHexData = curChunkHexData + nextPartHexData.substring(0, curChunkEmptySize * HEX_CHAR_PER_START_INDEX);
                    curChunkPropPart.setNumOfElements(curChunkPropPart.getNumOfElements() + curChunkEmptySize);
                    int remainingPartNumOfElements = nextPropPart.getNumOfElements() - curChunkEmptySize;
                    if (remainingPartNumOfElements > 0) {
                        // Update nextPropPart
                        int remainingPropPartStartIndex = curChunkPropPart.getStartIndex() + curChunkPropPart.getNumOfElements();
                        nextPropPart = new PropertyPartSpecification(getPropPartIndex(nextPropPart), nextPropPart.getOi(),
                                nextPropPart.getKnxPid(), remainingPropPartStartIndex
                                );
                        nextPropPart.setNumOfElements(remainingPartNumOfElements);
                        nextPartHexData = nextPartHexData.substring(curChunkEmptySize * HEX_CHAR_PER_START_INDEX);
                        // The leftover of next is registered in existingPropParts under its new
                        // start, so the branch below can look it up.
                        existingPropParts.put(nextPropPart, nextPartHexData);
                    }
                    elementsToAdd -= curChunkEmptySize;
                } else {
                    // We have enough space to host all the nextPartData
                    curChunkHexData = curChunkHexData + nextPartHexData;
                    curChunkPropPart.setNumOfElements(curChunkPropPart.getNumOfElements() + nextPropPart.getNumOfElements());
                    elementsToAdd = 0;
                }
            } else {
                // The current chunk is full. The rest of next becomes its own chunk; if it is
                // still longer than 4, it starts empty and the loop fills it.
                curChunkPropPart = new PropertyPartSpecification(getPropPartIndex(nextPropPart), nextPropPart.getOi(),
                    nextPropPart.getKnxPid(), nextPropPart.getStartIndex());
                if (nextPropPart.getNumOfElements() <= MAX_ELEMENTS_PER_PROPERTY_PART) {
                    curChunkHexData = existingPropParts.get(nextPropPart);
                    curChunkPropPart.setNumOfElements(nextPropPart.getNumOfElements());
                    elementsToAdd = 0;
                } else {
                    curChunkHexData = "";
                }
            }
            alignedProps.put(curChunkPropPart, curChunkHexData);
        }
        return new Pair<>(curChunkPropPart, curChunkHexData);
    }

    /** Given two chunks (the current one and the next one) represented as {@link PropertyPartSpecification}, invested by related data,
     * provide, if coherently possibile, a further merging for some elements from nextPropPart into curChunkPropPart.
     * @param alignedProps the aligned Property Part map of which modifications are tracked through coherently added (removed) or updated (into) newly created (dropped) datapoints
     * @param curChunkPropPart current chunk considered as temporary limit to which nextPropPart is merged (if possible)
     * @param curChunkHexData curChunkHexData current data associated to curChunkPropPart
     * @param startIndexesDistance distance between start indexs of the chunks
     * @param nextPropPart next chunk from which elements can be merged (up to BYME_NUM_OF_ELEMENTS_PER_PROP_PART) in curChunkPropPart
     * @param nextChunkHexData nextChunkHexData data associated to nextPropPart
     * @return a pair composed of a chunk and an associated {@link String} representing that chunk, such pair can be the initially given {@link PropertyPartSpecification}, or a new
     * {@link PropertyPartSpecification} built upon nextPropPart limiting the offset by steps of BYME_NUM_OF_ELEMENTS_PER_PROP_PART*/
    private Pair<PropertyPartSpecification, String> byMeFillMiddleChunkData(Map<PropertyPartSpecification, String> alignedProps, PropertyPartSpecification curChunkPropPart,
            String curChunkHexData, int startIndexesDistance, PropertyPartSpecification nextPropPart, String nextChunkHexData) {
        // If no merge is possible, next is returned as given.
        Pair<PropertyPartSpecification, String> newNextChunk = new Pair<>(nextPropPart, nextChunkHexData);
        int curChunkStartIndex = curChunkPropPart.getStartIndex();
        int numOfCurChunkElements = curChunkPropPart.getNumOfElements();
        int nextStartIndex = nextPropPart.getStartIndex();
        int toFillMiddleBytes = 0;
        if (nextStartIndex != (curChunkStartIndex + numOfCurChunkElements)) {
            int endOfCurChunkIndex = curChunkStartIndex + numOfCurChunkElements;
            int chunksDistance = nextStartIndex - endOfCurChunkIndex; 
            // The padding between the chunks is capped by the room left in the current chunk.
            // Example: current chunk at 1 with 2 elements, next at 4: gap 1, room 2, so 1 filler
            // byte.
            toFillMiddleBytes = Math.min(chunksDistance, MAX_ELEMENTS_PER_PROPERTY_PART - numOfCurChunkElements);
        }
        int potentialNextStartIndex =  curChunkStartIndex + numOfCurChunkElements + toFillMiddleBytes;
        // Position is feasible
        if (toFillMiddleBytes >= 0) {
            // Next chunk starts within the reachable end of current chunk
            if (nextStartIndex <= potentialNextStartIndex) {
                int numOfNextChunkElements = nextPropPart.getNumOfElements();
                // Continuing the example: 4 - 2 - 1 = 1 element of next fits, and the other 2
                // elements of next remain at start 5.
                int maxNumOfNextInCur = MAX_ELEMENTS_PER_PROPERTY_PART - numOfCurChunkElements - toFillMiddleBytes;
                int numOfNextInCur = Math.min(numOfNextChunkElements, maxNumOfNextInCur);
                assert numOfNextInCur >= 0 : "While adjusting middle data for ByMe compliance for "
                        + curChunkPropPart + " with data \"" + curChunkHexData + "\" and next " + nextPropPart
                        + ", calculated [" + numOfNextInCur + "] elements of next to be merged in current; expected a zero or positive value.";
                assert numOfNextInCur <= numOfNextChunkElements : "While adjusting middle data for ByMe compliance for "
                        + curChunkPropPart + " with data \"" + curChunkHexData + "\" and next " + nextPropPart
                        + ", calculated [" + numOfNextInCur + "] elements of next to be merged in current; expected a value less or equal to ["
                        + numOfNextChunkElements + "].";
                String nextInCurData = nextChunkHexData.substring(0, numOfNextInCur * HEX_CHAR_PER_START_INDEX);
                // Remaining after part of next chunk to be merged in cur chunk
                int newNextNumOfElements = numOfNextChunkElements - numOfNextInCur;
                assert newNextNumOfElements >= 0 : "While adjusting middle data for ByMe compliance for "
                        + curChunkPropPart + " with data \"" + curChunkHexData + "\" and next " + nextPropPart
                        + ", calculated remaining [" + newNextNumOfElements + "] elements of next; expected a value greater or equal to zero.";
                if (newNextNumOfElements > 0) {
                    int newNextStartIndex = nextStartIndex + numOfNextInCur;
                    assert (newNextStartIndex % BYME_NUM_OF_ELEMENTS_PER_PROP_PART) == 1
                            : "While adjusting middle data for ByMe compliance for "
                                    + curChunkPropPart + " with data \"" + curChunkHexData + "\" and next " + nextPropPart
                                    + ", calculated new next startIndex [" + newNextStartIndex + "]; expected a value in arithmetic progression {1,4,5,9,...}.";
                    PropertyPartSpecification newNextPropPart = new PropertyPartSpecification(
                            getPropPartIndex(nextPropPart), nextPropPart.getOi(), nextPropPart.getKnxPid(), newNextStartIndex
                        );
                    newNextPropPart.setNumOfElements(newNextNumOfElements);
                    String newNextChunkHexData = nextChunkHexData.substring(numOfNextInCur * HEX_CHAR_PER_START_INDEX);
                    newNextChunk = new Pair<>(newNextPropPart, newNextChunkHexData);
                }
                // Current chunk grows up to BYME_NUM_OF_ELEMENTS_PER_PROP_PART
                int adjustedMiddleChunkNumOfElements = numOfCurChunkElements + toFillMiddleBytes + numOfNextInCur;
                assert adjustedMiddleChunkNumOfElements <= BYME_NUM_OF_ELEMENTS_PER_PROP_PART
                    : "While adjusting middle data for ByMe compliance for "
                        + curChunkPropPart + " with data \"" + curChunkHexData + "\" and next " + nextPropPart
                        + ", obtained a chunk with [" + numOfNextInCur + "] elements of next to be merged in current; expected a value less or equal to ["
                        + adjustedMiddleChunkNumOfElements + "].";
                
                // Merged data is laid out as current data, then "00" filler, then the first
                // elements of next, in index order.
                String adjustedMiddleChunkData = curChunkHexData.concat(getFillingBytes(toFillMiddleBytes)).concat(nextInCurData);
                assert adjustedMiddleChunkData.length() / HEX_CHAR_PER_START_INDEX == adjustedMiddleChunkNumOfElements
                    : "While adjusting middle data for ByMe compliance for "
                        + curChunkPropPart + " with data \"" + curChunkHexData + "\" and next " + nextPropPart
                        + ", obtained a chunk data with [" + adjustedMiddleChunkData.length()
                        + "] elements in merged current; expected [" + adjustedMiddleChunkNumOfElements + "].";
                PropertyPartSpecification adjustedMiddleCurChunkPart = new PropertyPartSpecification(
                        getPropPartIndex(curChunkPropPart), curChunkPropPart.getOi(), curChunkPropPart.getKnxPid(), curChunkPropPart.getStartIndex()
                    );
                adjustedMiddleCurChunkPart.setNumOfElements(adjustedMiddleChunkNumOfElements);
                // The current entry is replaced by a widened spec. Its element count is now
                // current + filler + the number of elements taken from next.
                alignedProps.remove(curChunkPropPart);
                alignedProps.put(adjustedMiddleCurChunkPart, adjustedMiddleChunkData);
                // If next was consumed completely, the widened current chunk is returned. The
                // caller recognizes this by its unchanged start index.
                if (newNextNumOfElements == 0) {
                    newNextChunk = new Pair<>(adjustedMiddleCurChunkPart, adjustedMiddleChunkData);
                }
            } else {
                // Existent chunks have a distance beyond fillable by ByMe interface 
                newNextChunk = new Pair<>(nextPropPart, nextChunkHexData);
            }
        }
        return newNextChunk;
    }
       
    /**
     * Each byte is written as "00". Example: 3 gives "000000"; 0 or a negative count gives "".
     */
    static String getFillingBytes(int toFillBytes) {
        StringBuilder strBuf = new StringBuilder();
        for (int i = 0; i < toFillBytes; i++) {
            strBuf.append(BYME_BYTE_FILLING_HEX_STR);
        }
        return strBuf.toString();
    }

    /** Given current and next chunks, considering the maximum allowed numOfElements in a Property Part, coherently merges part of next to current, registring such new merges in given arguments.
     * Importante preconditon: curChunkPropPart.getStartIndex() + curChunkPropPart.getNumOfElements() == nextPropPart.getStartIndex()
     * @param alignedProps the up to date aligned Property Part map, already containing curChunkPropPart and it's related reference to
     * corresponding data for Object-START_INDEX coordinates
     * @param existingPropParts the up to date existent map between {@link PropertyPartSpecification} and related stored data
     * @param curChunkPropPart current chunk to which, if necessary, merging other partial data from next chunk
     * @param nextPropPart next chunk to be iterated
     * @param maxNumOfElementsPerPropPart the maximum allowed numOfElements in a Property Part
     * @return the current chunk after eventual addition of further data, its numOfElements length, and consequently its data, will be increased*/
    private PropertyPartSpecification composeLimitedNextProp(
            Map<PropertyPartSpecification, String> alignedProps,
            Map<PropertyPartSpecification,String> existingPropParts,
            PropertyPartSpecification curChunkPropPart,
            PropertyPartSpecification nextPropPart,
            int maxNumOfElementsPerPropPart) {
        // Precondition: next starts exactly where the current chunk ends. The current chunk's data
        // must already be in alignedProps.
        int elementsToAdd = nextPropPart.getNumOfElements();
        String curChunkHexData = alignedProps.get(curChunkPropPart);
        while (elementsToAdd > 0) {
            String nextPartHexData = existingPropParts.get(nextPropPart);
            int curChunkSize = curChunkPropPart.getNumOfElements();
            int curChunkEmptySize = maxNumOfElementsPerPropPart- curChunkSize;
            if (curChunkEmptySize > 0) {
                // Current chunk has room for further elements
                if (elementsToAdd >= curChunkEmptySize) {
                    // Hex string take two char per element
                    curChunkHexData = curChunkHexData + nextPartHexData.substring(0, curChunkEmptySize * HEX_CHAR_PER_START_INDEX);
                    curChunkPropPart.setNumOfElements(curChunkPropPart.getNumOfElements() + curChunkEmptySize);
                    int remainingPartNumOfElements = nextPropPart.getNumOfElements() - curChunkEmptySize;
                    if (remainingPartNumOfElements > 0) {
                        // Update nextPropPart
                        int remainingPropPartStartIndex = curChunkPropPart.getStartIndex() + curChunkPropPart.getNumOfElements();
                        nextPropPart = new PropertyPartSpecification(
                                getPropPartIndex(nextPropPart), nextPropPart.getOi(), nextPropPart.getKnxPid(), remainingPropPartStartIndex
                            );
                        nextPropPart.setNumOfElements(remainingPartNumOfElements);
                        nextPartHexData = nextPartHexData.substring(curChunkEmptySize * HEX_CHAR_PER_START_INDEX);
                        // The leftover of next is stored under a new key, so the next loop
                        // iteration can read its data from existingPropParts.
                        existingPropParts.put(nextPropPart, nextPartHexData);
                    }
                    elementsToAdd -= curChunkEmptySize;
                } else {
                    // We have enough space to host all the nextPartData to curChunkData
                    curChunkHexData = curChunkHexData + nextPartHexData;
                    curChunkPropPart.setNumOfElements(curChunkPropPart.getNumOfElements() + nextPropPart.getNumOfElements());
                    elementsToAdd = 0;
                }
            } else {
                // The current chunk is full, so a new chunk starts at the leftover's start index
                // and is put into alignedProps at the bottom of the loop.
                curChunkPropPart = new PropertyPartSpecification(getPropPartIndex(nextPropPart), nextPropPart.getOi(),
                    nextPropPart.getKnxPid(), nextPropPart.getStartIndex());
                if (nextPropPart.getNumOfElements() <= maxNumOfElementsPerPropPart) {
                    curChunkHexData = existingPropParts.get(nextPropPart);
                    curChunkPropPart.setNumOfElements(nextPropPart.getNumOfElements());
                    elementsToAdd = 0;
                } else {
                    // A leftover still longer than the limit starts an empty chunk. The following
                    // iteration fills it up to the limit and splits the rest again.
                    curChunkHexData = "";
                }
            }
            alignedProps.put(curChunkPropPart, curChunkHexData);
        }
        return curChunkPropPart;
    }

    /**
     * @param device any Device in concern
     * @param existingProperties Property Parts already existing in Device
     * @return at <u>one</u> Property the aligned Property Parts built upon the existent Property Parts so that all of them have the same numOfElement (if available), and
     *         are sequential (whithout gaps).*/
    protected Map<PropertyPartSpecification, String> unifyProp(DeviceBean device, Map<PropertyPartSpecification,String> existingProperties) {
        // Groups parts by (fbIndex, oi, int pid) and merges each group's contiguous parts, with no
        // size limit.
        Map<PropertyPartSpecification, String> unifiedProperties = new HashMap<>();
        Set<Triple<Integer, Integer, Integer>> toCheckPropIds = new HashSet<>();
        for (final PropertyPartSpecification curPropPart : existingProperties.keySet()) {
            Triple<Integer, Integer, Integer> curPropId = new Triple<>(curPropPart.getFbIndex(), curPropPart.getOi(), curPropPart.getIntKnxPid());
            toCheckPropIds.add(curPropId);
        }
        for (final Triple<Integer, Integer, Integer> curPropId : toCheckPropIds) {
            Map<PropertyPartSpecification, String> relatedExistingProperties = filterProps(existingProperties, curPropId);
            unifiedProperties.putAll(innerUnifyProp(relatedExistingProperties));
        }
        return unifiedProperties;
    }

    /**
     * Adjust the length of <u>existent</u> data (without wiring).
     *
     * @param existingProperties Property Parts already existing
     */
    protected void adaptDataLength(Map<PropertyPartSpecification,String> existingProperties) {
        for (final Map.Entry<PropertyPartSpecification, String> prop : existingProperties.entrySet()) {
            PropertyPartSpecification propPartSpec = prop.getKey();
            String data = prop.getValue();
            String adaptedData = getAdaptedData(propPartSpec, data);
            // Only existing keys have their values replaced, so the map's structure does not
            // change during the iteration.
            existingProperties.put(propPartSpec, adaptedData);
        }
    }

    /** Given a PropertyPartSpecification provide acomputed hexdata string adjusted in length consistent with the expected one.
     * @param propPartSpec a PropertyPartSpecification used as reference to infer the length of which adjusting the given data.
     * The expected hexData length is intended as 2 hex chars for any numOfElements of the given propPartSpec
     * @param data a string representing the hexadecimal data to be adjusted
     * @return the input hexString in length, or truncated if it exceeds, to be consistent with the expected one*/
    protected static String getAdaptedData(PropertyPartSpecification propPartSpec, String data) {
        // Expected length is 2 hex chars per element; example: 3 elements need 6 chars. Longer
        // data is cut to that length, and shorter data fails the assertion.
        int curDataLength = data.length();
        int expectedDataLength = propPartSpec.getNumOfElements() * HEX_CHAR_PER_START_INDEX;
        assert curDataLength >= expectedDataLength : "Adapting existing data for Property Part Specification " + propPartSpec
                + ", found data \"" + data + "\" with length [" + curDataLength
                + "]; expected [" + expectedDataLength + "] at least.";
        if (curDataLength > expectedDataLength) {
            data = data.substring(0, expectedDataLength);
        }
        return data;
    }
    
    /**
     * @param existingPropParts PropertyPart already existing
     * @return the aligned Property Parts built upon the existent Property Parts so that all of them are sequential (whithout gaps).*/
    protected Map<PropertyPartSpecification, String> innerUnifyProp(
            Map<PropertyPartSpecification, String> existingPropParts) {
        Map<PropertyPartSpecification, String> unifiedProps = new HashMap<>();
        List<PropertyPartSpecification> propParts = new ArrayList<>(existingPropParts.keySet());
        Collections.sort(propParts);
        if (!existingPropParts.isEmpty()) {
            // At least one part exists
            ListIterator<PropertyPartSpecification> curPropPartIter = propParts.listIterator();
            // The first part is used as the running key and is widened in place by later merges,
            // so the input key objects change.
            PropertyPartSpecification curUnifiedPropPart = curPropPartIter.next();
            String curUnifiedHexData = existingPropParts.get(curUnifiedPropPart);
            String curAdatedUnifiedHexData = getAdaptedData(curUnifiedPropPart, curUnifiedHexData);
            unifiedProps.put(curUnifiedPropPart, curAdatedUnifiedHexData);
            while (curPropPartIter.hasNext()) {
                PropertyPartSpecification nextPropPart = curPropPartIter.next();
                int nextPartStartIndex = nextPropPart.getStartIndex();
                int curUnifiedPartEndIndex = curUnifiedPropPart.getStartIndex() + curUnifiedPropPart.getNumOfElements();
                if (nextPartStartIndex == curUnifiedPartEndIndex) {
                    // Next part is contiguous: merge it into the current one
                    curUnifiedPropPart = composeUnlimitedNextProp(unifiedProps, existingPropParts,
                            curUnifiedPropPart, nextPropPart);
                } else {
                    // We have new chunk for next part
                    curUnifiedPropPart = new PropertyPartSpecification(nextPropPart.getFbIndex(), nextPropPart.getOi(),
                        nextPropPart.getKnxPid(), nextPropPart.getStartIndex());
                    // A gap starts a new entry with empty data. The following compose call then
                    // copies the next part's data into it.
                    curAdatedUnifiedHexData = "";
                    unifiedProps.put(curUnifiedPropPart, curAdatedUnifiedHexData);
                    curUnifiedPropPart = composeUnlimitedNextProp(unifiedProps, existingPropParts,
                            curUnifiedPropPart, nextPropPart);
                }
            }
        }
        return unifiedProps;
    }

    /** Add to the current aligned Property Part chunk, the partial Data to efficiently compose it, disregarding eventual maximum number of Property Elements.
     * Important précondition: curChunkPropPart.getStartIndex() + curChunkPropPart.getNumOfElements() == nextPropPart.getStartIndex()
     * @param alignedProps aligned chunks to be returned while preserving integrity between chunks and their data
     * @param existingPropParts the existent map between Property Parts and their data
     * @param curChunkPropPart the current chunk Property Part representation
     * @param nextPropPart the next chunk to be emerge in the current chunk
     * @return the updated current aligned Property Part chunk built with all the related data belonging to merged elements in alignedProps*/
    private static PropertyPartSpecification composeUnlimitedNextProp(
            Map<PropertyPartSpecification, String> alignedProps,
            Map<PropertyPartSpecification,String> existingPropParts,
            PropertyPartSpecification curChunkPropPart,
            PropertyPartSpecification nextPropPart) {
        int elementsToAdd = nextPropPart.getNumOfElements();
        String curChunkHexData = alignedProps.get(curChunkPropPart);
        // A part with 0 elements adds nothing and leaves the current chunk unchanged.
        if (elementsToAdd > 0) {
            String nextPartHexData = existingPropParts.get(nextPropPart);
            // Data is concatenated without trimming, so the next part's stored hex must already be
            // exactly 2 chars per element.
            curChunkHexData = curChunkHexData + nextPartHexData;
            curChunkPropPart.setNumOfElements(curChunkPropPart.getNumOfElements() + nextPropPart.getNumOfElements());
            alignedProps.put(curChunkPropPart, curChunkHexData);
        }
        return curChunkPropPart;
    }

    /** Produce an empty data chunk (numOfElements = 0).
     * @param curChunkPropPart an already existing {@link PropertyPartSpecification}
     * @return an empty chunk preserving the same startIndex of the current chunk, with related empty data*/
    private static Pair<PropertyPartSpecification, String> getEmpty(PropertyPartSpecification curChunkPropPart) {
        // This mutates the given spec's element count to 0 instead of making a copy.
        curChunkPropPart.setNumOfElements(0);
        return new Pair<>(curChunkPropPart, "");
    }

    /** Whether the PropertyPartSpecification has numOfElements = 0, consequently, it's related data is empty.
     * @param curChunkPropPart a {@link PropertyPartSpecification}.
     * Note that this method <u>does not</u> traverse any internal structure, so it is mandatory to have aligned related Property Part before any invocation
     * @return whether it represents a chunk with no element*/
    private static boolean isEmpty(PropertyPartSpecification curChunkPropPart) {
        return curChunkPropPart.getNumOfElements() == 0;
    }

}
