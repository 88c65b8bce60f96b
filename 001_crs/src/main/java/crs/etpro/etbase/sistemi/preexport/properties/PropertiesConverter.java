/*
 * Holds one rewrite rule for ChannelProperty records, made of a set of filters and a set of
 * settings. isToConvert accepts a record only when every filter passes. An empty filter list
 * accepts any value, the version filter passes if any inclusive range holds the version, and the
 * data filter compares a substring of the data string. convert then writes the configured settings
 * in place and logs the result.
 */
package crs.etpro.etbase.sistemi.preexport.properties;

import crs.etpro.db.table.ChannelProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class PropertiesConverter {

    /**
     * Logs under PreExportProperties' simple name, so conversions appear among that class's log
     * entries.
     */
    static final Logger LOG = Logger.getLogger(PreExportProperties.class.getSimpleName());

    static final int ALL = -1;

    private List<Integer> filterForDeviceTypes = new ArrayList<Integer>();
    private List<RangeInteger> filterForVersions = new ArrayList<RangeInteger>();
    private List<Integer> filterForPropertyIds = new ArrayList<Integer>();
    private List<Integer> filterForIoIds = new ArrayList<Integer>();
    private List<Integer> filterForStartIndexes = new ArrayList<Integer>();
    private List<String> filterForChannels = new ArrayList<String>();
    private DataFilter filterForData = null;
    /**
     * A null setting means "leave unchanged"; convert writes only the settings that are present.
     */
    private Integer settingNumberOfElements = null;
    private boolean settingFbidToIo = false;
    private DataConverter settingsData = null;

    public PropertiesConverter() {
    }

    public void addToDeviceType(int... types) {
        filterForDeviceTypes.addAll(convertToIntegerList(types));
    }

    public void addToIncludedVersions(int min, int max) {
        filterForVersions.add(new RangeInteger(min, max));
    }

    public void addToPropId(int... propertyIds) {
        filterForPropertyIds.addAll(convertToIntegerList(propertyIds));
    }

    public void addToOiId(int... oiIds) {
        filterForIoIds.addAll(convertToIntegerList(oiIds));
    }

    public void addToStartIndex(int... startIndexes) {
        filterForStartIndexes.addAll(convertToIntegerList(startIndexes));
    }

    public void addToChannels(String... channels) {
        filterForChannels.addAll(Arrays.asList(channels));
    }

    /**
     * Only one data filter is kept: each call replaces the previous one, unlike the list filters,
     * which accumulate.
     */
    public void addToData(int offset, String byteValue) {
        filterForData = new DataFilter(offset, byteValue);
    }

    public void convertNumberOfElementTo(int numberOfElements) {
        settingNumberOfElements = numberOfElements;
    }

    public void convertFbidToIoEnable(boolean enable) {
        settingFbidToIo = enable;
    }

    public void convertData(int offset, String newValue) {
        settingsData = new DataConverter(offset, newValue);
    }
    
    /**
     * Filters are joined with && in the order listed, so the data filter, which can throw on short
     * data, runs only after all the others have passed.
     */
    public boolean isToConvert(
            int deviceType,
            int version,
            int propertyId,
            int ioId,
            int startIndex,
            String channel,
            String data
     ) {
        return isDeviceTypeAcepted(deviceType)
                && isVersionAcepted(version)
                && isPropertyIdAcepted(propertyId)
                && isIoIdAcepted(ioId)
                && isStartIndexAcepted(startIndex)
                && isChannelAcepted(channel)
                && isDataToFilterAccepted(data);
    }

    private boolean isDataToFilterAccepted(String data) {
        if (filterForData == null) {
            return true;
        }
        return filterForData.isAccepted(data);
    }

    private boolean isDeviceTypeAcepted(int deviceType) {
        return isAcepted(filterForDeviceTypes, deviceType);
    }

    private boolean isVersionAcepted(int version) {
        if (filterForVersions.isEmpty()) {
            return true;
        }
        return isAcceptedBySomeVersionRange(version);
    }

    private boolean isAcceptedBySomeVersionRange(int version) {
        for (RangeInteger range : filterForVersions) {
            if (range.isInclude(version)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPropertyIdAcepted(int propertyId) {
        return isAcepted(filterForPropertyIds, propertyId);
    }

    private boolean isIoIdAcepted(int ioId) {
        return isAcepted(filterForIoIds, ioId);
    }

    private boolean isStartIndexAcepted(int startIndex) {
        return isAcepted(filterForStartIndexes, startIndex);
    }

    private boolean isChannelAcepted(String channel) {
        return isAcepted(filterForChannels, channel);
    }

    // an empty filter list accepts every value
    private <T> boolean isAcepted(List<T> list, T t) {
        return list.isEmpty() || list.contains(t);
    }

    /**
     * Mutates the given property; PreExportProperties passes it a clone. The settings present are
     * written in this order: number of elements, functional block index, data.
     */
    void convert(ChannelProperty property) {
        initNumberOfElement(property);
        initSetFbidToIo(property);
        initData(property);
        
        LOG.log(Level.INFO, "Converted: {0}", property);
    }

    private void initNumberOfElement(ChannelProperty property) {
        if (settingNumberOfElements != null) {
            property.setNumberOfElements(settingNumberOfElements);
        }
    }

    private void initData(ChannelProperty property) {
        if (settingsData != null) {
            property.setData(settingsData.substitute(property.getData()));
        }
    }

    private void initSetFbidToIo(ChannelProperty property) {
        if (settingFbidToIo) {
            property.setFunctionalBlockIndex(property.getObjectId());
        }
    }

    /**
     * Boxes the varargs so the lists can be searched with contains, which compares Integer values
     * with equals.
     */
    private List<Integer> convertToIntegerList(int... types) {
        List<Integer> result = new ArrayList<Integer>(types.length);
        for (int intValue : types) {
            result.add(intValue);
        }
        return result;
    }

    class RangeInteger {

        private final Integer min;
        private final Integer max;

        public RangeInteger(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public RangeInteger(RangeInteger range) {
            this.min = range.min;
            this.max = range.max;
        }

        /**
         * Both ends are inclusive: [0, 128] accepts 0 and 128 but not -1 or 129.
         */
        public boolean isInclude(int version) {
            return (this.min.intValue()) <= version && (version <= this.max.intValue());
        }

        @Override
        public String toString() {
            return "[" + min + ", " + max + "]";
        }
    }

    ;
    
    class DataFilter {

        private final Integer offset;
        private final String byteValue;

        public DataFilter(int offset, String byteValue) {
            this.offset = offset;
            this.byteValue = byteValue;
        }

        @Override
        public String toString() {
            return "[" + offset + ", " + byteValue + "]";
        }

        /**
         * Reads offset and length through the enclosing converter's filterForData, which is this
         * same object when called from isDataToFilterAccepted. Example: with offset 4 and value
         * "00", data "0A0B0000" yields characters 4 to 5, "00", and is accepted. Data shorter than
         * offset plus value length makes substring throw StringIndexOutOfBoundsException, and null
         * data throws NullPointerException.
         */
        public boolean isAccepted(String data) {
            int lastIndex = PropertiesConverter.this.filterForData.offset.intValue()
                    + PropertiesConverter.this.filterForData.byteValue.length();
            String subData = data.substring(
                    PropertiesConverter.this.filterForData.offset.intValue(),
                    lastIndex);
            return subData.equals(byteValue);
        }
    }

    ;
    
    private static class DataConverter {

        private final Integer offset;
        private String newValue;

        public DataConverter(Integer offset, String newValue) {
            this.offset = offset;
            this.newValue = newValue;
        }

        /**
         * Overwrites as many characters as the new value has, starting at offset: offset 4 and
         * "01" turn "0A0B0000" into "0A0B0100". StringBuffer.replace clamps the end to the length,
         * so "0A0B" becomes "0A0B01", while an offset past the length throws
         * StringIndexOutOfBoundsException.
         */
        private String substitute(String data) {
            StringBuffer buf = new StringBuffer(data);
            int lastIndex = offset + newValue.length();
            buf.replace(offset, lastIndex, newValue);
            return buf.toString();
        }
    }

    ;
}
