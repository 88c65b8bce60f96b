/*
 * Converts the stored properties of devices in one configuration (idConf) that match a given
 * device type and version, in one of two ways. The first public method selects the matching
 * devices through the DeviceDescription DAO and passes each physical address to
 * DbPropertyConverter, which works on stored data. The second takes a caller's list of
 * ChannelProperty and keeps only addresses that both appear in the list and belong to a matching
 * device. For each such address it groups the properties by the property ids the converter
 * accepts, converts each group and collects the results in Conversions. It returns the converted
 * and untouched properties merged in comparator order, and also sorts the caller's list in place.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/*
 * Converte le property dei dispositivi di una centrale selezionata
 */
public class DevicesPropertyConverter {

    /**
     * DAO used only to select devices by configuration, type and version; the selected devices are
     * not kept between calls.
     */
    private final IGenericDao<DeviceDescription, DeviceDescriptionQuery> devDescrDao;
    /**
     * Performs the actual conversion and decides which property ids qualify; every conversion path
     * in this class delegates to it.
     */
    private final DbPropertyConverter converter;

    public DevicesPropertyConverter(DbPropertyConverter converter) {
        // Obtains the DAO from the shared DB factory; the two-argument constructor lets a caller
        // supply its own DAO instead.
        this(converter, Utils.findDBFactory().getDao(DeviceDescription.class));
    }

    public DevicesPropertyConverter(
            DbPropertyConverter converter,
            IGenericDao<DeviceDescription, DeviceDescriptionQuery> devDescrDao
            ) {
        this.devDescrDao = devDescrDao;
        this.converter = converter;
    }

    /**
     * Converte le proprietà del dispositivo con l'id centrale, tipo e versione
     * referenziate.
     */
    public void convertAllDevicesProperties(final Integer idConf, final Integer deviceType, final Integer version) throws Exception {
        final List<DeviceDescription> devices = getDeviceWithTypeAndVersion(idConf, deviceType, version, devDescrDao);
        // Each device is converted separately by physical address; an exception from one device
        // ends the loop and leaves the later devices unconverted.
        convertDevicesProperties(idConf, devices);
    }

    private List<DeviceDescription> getDeviceWithTypeAndVersion(final int idConf, final Integer deviceType, final Integer version, 
            final IGenericDao<DeviceDescription, DeviceDescriptionQuery> devDescrDao) throws SQLException {
        final DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        // All three criteria are set on one query, so a device must match configuration, type and
        // version together.
        query.setIdCentraleByMe(idConf);
        query.setDeviceType(deviceType);
        query.setVersion(version);
        return devDescrDao.select(query);
    }

    private void convertDevicesProperties(int idConf, List<DeviceDescription> device) throws Exception {
        for (DeviceDescription deviceDescription : device) {
            converter.convertDbPropertyForDevice(idConf, deviceDescription.getPhysicalAddress());
        }
    }
    
/**
 * Converte le proprietà del dispositivo con l'id centrale, tipo e versione
 * referenziata. Le proprietà convertite sostituiscono le originali.
 * Anche le proprietà originali vengono ordinate.
 *
 * @param originalProperties le proprietà che verranno convertite
 * @return l'insieme delle proprietà convertite e non convertite. Ordinate con la stessa logica delle proprietà passate.
 */
    public List<ChannelProperty> convertAllDevicesProperties(final Integer idConf, final Integer deviceType, final Integer version, 
            final List<ChannelProperty> originalProperties) throws Exception{
        // Conversions pairs the original properties of each converted group with what the
        // converter returned for that group.
        final Conversions conversions = convertDevicesProperties(originalProperties, deviceType, version, idConf);
        final List<ChannelProperty> convertedProperties = extractConvertedProperties(conversions);
        final List<ChannelProperty> unconvertedProperties = extractUnconvertedProperties(originalProperties, conversions);
        return mergeAndSortProperties(convertedProperties, unconvertedProperties, originalProperties);
    }

    private List<ChannelProperty> extractConvertedProperties(Conversions conversions) {
        return new ArrayList<ChannelProperty>(conversions.getActuals());
    }

    private List<ChannelProperty> extractUnconvertedProperties(final List<ChannelProperty> properties, Conversions conversions) {
        // Works on a copy, so the removal below does not touch the caller's list.
        List<ChannelProperty> unchangedProperties = new ArrayList<>(properties);
        // removeAll relies on ChannelProperty.equals, and any property equal to an original that
        // went into a conversion is dropped. What remains are properties of other addresses and of
        // property ids the converter does not accept.
        unchangedProperties.removeAll(conversions.getOrigins());
        return unchangedProperties;
    }

    private List<Integer> deviceAddressToConvert(List<ChannelProperty> properties, Integer idConf, Integer deviceType, Integer version) throws SQLException{
        // Both sets are TreeSets, so the addresses come back sorted and without duplicates.
        Set<Integer> deviceAdressesToConvert = propertyDevicesAddress(properties);
        Set<Integer> deviceAddressWithTypeAndVersion = foundDeviceAddressWithTypeAndVersion(idConf, deviceType, version);
        // Intersection: if the list has addresses {3, 5, 7} and matching devices sit at {5, 7, 9},
        // only 5 and 7 are converted. Device 9 is skipped because the list has no properties for
        // it.
        deviceAdressesToConvert.retainAll(deviceAddressWithTypeAndVersion);
        return new ArrayList<Integer>(deviceAdressesToConvert);
    }

    private Set<Integer> foundDeviceAddressWithTypeAndVersion(Integer idConf, Integer deviceType, Integer version) throws SQLException {
        List<DeviceDescription> deviceWithTypeAndVersion = getDeviceWithTypeAndVersion(idConf, deviceType, version, devDescrDao);
        return estractAddressesToSet(deviceWithTypeAndVersion);
    }

    private Set<Integer> propertyDevicesAddress(List<ChannelProperty> properties) {
        Set<Integer> addresses = new TreeSet<Integer>();
        for (ChannelProperty channelProperty : properties) {
            addresses.add(channelProperty.getPhysicalAddress());
        }
        return addresses;
    }

    private List<ChannelProperty> mergeAndSortProperties(final List<ChannelProperty> convertedProperties,
            final List<ChannelProperty> unconvertedProperties, final List<ChannelProperty> originalProperties) {
        final List<ChannelProperty> resultedProperty = mergeProperties(convertedProperties, unconvertedProperties);
        // The returned list is the newly merged one. This call only reorders the caller's
        // originalProperties in place, as a side effect on the argument.
        sortInPlaceProperties(originalProperties);
        return resultedProperty;
    }

    private List<ChannelProperty> mergeProperties(List<ChannelProperty>... properties) {
        List<ChannelProperty> mergedProperties = new ArrayList<ChannelProperty>();
        for (List<ChannelProperty> propertiesToMerge : properties) {
            mergedProperties.addAll(propertiesToMerge);
        }
        // Converted and unconverted entries are interleaved by ChannelPropertyComparator rather
        // than kept as two blocks.
        Collections.sort(mergedProperties, new ChannelPropertyComparator());
        return mergedProperties;
    }

    private void sortInPlaceProperties(List<ChannelProperty> properties) {
        Collections.sort(properties, new ChannelPropertyComparator());
    }

    private Conversions convertDevicesProperties(List<ChannelProperty> properties, Integer deviceType, Integer version, int idConf) throws Exception {
        Conversions conversions = new Conversions();
        // deviceAddressToConvert runs one DAO query, and it completes before any conversion
        // starts.
        for (Integer address : deviceAddressToConvert(properties, idConf, deviceType, version)) {
            // Each address's group is filtered from the full list, so the whole list is scanned
            // once per address.
            conversions.add(convertPropertiesForId(filterPropertiesForDevice(address, properties), idConf, address));
        }
        return conversions;
    }

    private Conversions convertPropertiesForId(Set<ChannelProperty> properties, int idConf, Integer address) throws Exception {
        Conversions conversions = new Conversions();
        // Only ids accepted by the converter are visited, in ascending order. Properties with
        // other ids never enter any Conversions, so they come back as unconverted.
        for (Integer pid : extractAllPropertyIdsToConvert(properties)) {
            conversions.add(convertProperties(idConf, address, filterForPid(properties, pid)));
        }
        return conversions;
    }

    private Conversions convertProperties(int idConf, Integer address, SortedSet<ChannelProperty> properties) throws Exception {
        // The group goes to the converter as an array in comparator order. The same set is
        // recorded as the origins that extractUnconvertedProperties later removes.
        return new Conversions(
                properties,
                converter.convertPropertyForDevice(idConf, address, toArray(properties)));
    }

    private Set<Integer> extractAllPropertyIdsToConvert(Set<ChannelProperty> properties){
        Set<Integer> propertyIds = new TreeSet<Integer>();
        for (ChannelProperty channelProperty : properties) {
            final int pid = channelProperty.getPropertyId(); 
            if(isPidToConvert(pid)){
                propertyIds.add(pid);                
            }
        }
        return propertyIds;
    }

    private boolean isPidToConvert(int pid) {
        return converter.isPidToConvert(pid);
    }

    private SortedSet<ChannelProperty> filterForPid(Set<ChannelProperty> properties, Integer pid) {
        // A comparator-backed TreeSet keeps only one entry among properties that compare as equal,
        // and iteration follows comparator order.
        SortedSet<ChannelProperty> result = new TreeSet<ChannelProperty>(new ChannelPropertyComparator());
        for (ChannelProperty channelProperty : properties) {
            if (isTheRequiredProperty(channelProperty, pid)) {
                result.add(channelProperty);
            }
        }
        return result;
    }

    private boolean isTheRequiredProperty(ChannelProperty channelProperty, Integer pid) {
        return pid.equals(channelProperty.getPropertyId());
    }

    private Set<ChannelProperty> filterPropertiesForDevice(int address, List<ChannelProperty> properties) {
        // Uses the same comparator as the pid filter, so the per-device set and its per-pid
        // subsets share one order.
        SortedSet<ChannelProperty> result = new TreeSet<ChannelProperty>(new ChannelPropertyComparator());
        for (ChannelProperty channelProperty : properties) {
            if (address == channelProperty.getPhysicalAddress()) {
                result.add(channelProperty);
            }
        }
        return result;
    }

    private Set<Integer> estractAddressesToSet(List<DeviceDescription> deviceWithTypeAndVersion) {
        Set<Integer> result = new TreeSet<Integer>();
        for (DeviceDescription deviceDescription : deviceWithTypeAndVersion) {
            result.add(deviceDescription.getPhysicalAddress());
        }
        return result;
    }

    private ChannelProperty[] toArray(SortedSet sortedChannelPropertise) {
        // The parameter is a raw SortedSet, so the array result needs this cast; an empty set
        // gives an empty array.
        return (ChannelProperty[]) sortedChannelPropertise.toArray(new ChannelProperty[0]);
    }
}
