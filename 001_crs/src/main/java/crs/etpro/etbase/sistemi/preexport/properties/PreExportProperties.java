/*
 * Rewrites ChannelProperty records before export by running each one through a fixed, ordered
 * table of PropertiesConverter rules. For each record, the device is looked up by physical
 * address. Its type and version, plus the property's id, object id, start index, channel and data,
 * are tested against every rule, and each rule that matches is applied to a clone. The channel is
 * resolved through the KNX plant library by chaining property datapoint, datapoint type and
 * functional block. When that fails, the channel falls back to UNKNOWN_CHANNEL and a warning alert
 * is raised. isToConvert answers true only for the ChannelProperty table when at least one record
 * matches some rule.
 */
package crs.etpro.etbase.sistemi.preexport.properties;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.AlertFactory;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.preexport.IPreExportOperation;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.openide.util.Lookup;

public class PreExportProperties implements IPreExportOperation {

    /**
     * Channel value handed to the rules when the functional block can't be resolved, so the rule
     * check still runs for that record instead of failing.
     */
    private static final String UNKNOWN_CHANNEL = "UNKNOWN_CHANNEL";

    // empty filter: any start index is accepted
    private static final int[] ALL = new int[]{};
    /**
     * Device type values compared with the looked-up device's type; each one is referenced only
     * from the rule table below.
     */
    private static final int DIMMER_WHITE_DIN = 170;
    private static final int TRASFORMATORE_DIMMER_RGB = 169;
    private static final int DUE_BASCULANTI_RELE = 97;
    private static final int DUE_BASCULANTI_1W = 153;
    private static final int DUE_BASCULANTI_DIMMER_WHITE_RGB = 168;
    private static final int TRE_BASCULANTI_DIMMER_WHITE_RGB = 171;
    private static final int RICEVITORE_IR = 106;
    private static final int SENSORE_IR = 1;
    private static final int RADIO_FM = 155;
    private static final int MODULO_CHIAMATA = 156;
    private static final int TERMOSTATO_FANCOIL = 144;
    private static final int INTERFACCIA_CONTATTI_2_ZONE = 174;
    private static final int MISURATORE_3INGRESSI_1M_DIN = 177;
    private static final int MISURATORE_SINGOLO_CARICO = 179;
    private static final int ATTUATORE_1M_DIN = 178;
    private static final int ATTUATORE_2M_DIN = 180;
    private static final int CONTA_IMPULSI = 181;
    private static final int BYME_COMANDO_2_MODULI_TOUCH = 182;
    private static final int BYME_COMANDO_3_MODULI_TOUCH = 183;
    private static final int DOCKING_STATION = 159;
    private static final int DUE_TAPPARELLE_DIN = 117;

    /**
     * Rules are checked in this order and every match is applied to the same clone, so when
     * several rules match one record, later rules overwrite any setting they share with earlier
     * ones. For example, a type 97 record with property 254 and start index 1 gets one element
     * from its own rule, and the last rule then also sets its functional block index to its object
     * id.
     */
    private PropertiesConverter[] converters = new PropertiesConverter[]{

        converter(DUE_BASCULANTI_RELE).withStartIndex(1).withPropId(254).toNumberOfElement(1).build(),
        converter(DUE_BASCULANTI_1W).withStartIndex(1).withPropId(254).toNumberOfElement(1).build(),
        converter(RICEVITORE_IR).withStartIndex(1).withPropId(254).toNumberOfElement(1).build(),
        converter(DIMMER_WHITE_DIN).withStartIndex(17).withPropId(101).toNumberOfElement(3).build(),
        converter(TRASFORMATORE_DIMMER_RGB).withStartIndex(33).withPropId(101).toNumberOfElement(3).build(),
        converter(TRE_BASCULANTI_DIMMER_WHITE_RGB).withPropId(101, 102, 103).withStartIndex(5).toNumberOfElement(2).build(),
        converter(TRE_BASCULANTI_DIMMER_WHITE_RGB).withPropId(104).withStartIndex(17).toNumberOfElement(3).build(),
        converter(DUE_BASCULANTI_DIMMER_WHITE_RGB).withStartIndex(5).withPropId(101, 102).toNumberOfElement(2).build(),

        converter(TRE_BASCULANTI_DIMMER_WHITE_RGB).withPropId(101, 102, 103).withStartIndex(1).withData(4, "00").toData(4, "01").build(),
        converter(TRE_BASCULANTI_DIMMER_WHITE_RGB).withPropId(101, 102, 103).withStartIndex(1).withData(6, "00").toData(6, "01").build(),

        converter(DUE_BASCULANTI_DIMMER_WHITE_RGB).withPropId(101, 102).withStartIndex(1).withData(4, "00").toData(4, "01").build(),
        converter(DUE_BASCULANTI_DIMMER_WHITE_RGB).withPropId(101, 102).withStartIndex(1).withData(6, "00").toData(6, "01").build(),

        converter(RADIO_FM).withPropId(101).withStartIndex(9).toNumberOfElement(3).build(),

        converter(MODULO_CHIAMATA).withPropId(102).withStartIndex(29).toNumberOfElement(1).build(),
        converter(MODULO_CHIAMATA).withPropId(101).withIoId(0).withStartIndex(5).toNumberOfElement(1).build(),

        converter(SENSORE_IR).withPropId(2).withStartIndex(ALL).toNumberOfElement(1).build(),
        converter(SENSORE_IR).withPropId(4).withStartIndex(ALL).toNumberOfElement(1).build(),
        converter(SENSORE_IR).withPropId(6).withStartIndex(ALL).toNumberOfElement(1).build(),
        converter(SENSORE_IR).withPropId(8).withStartIndex(ALL).toNumberOfElement(1).build(),
        converter(SENSORE_IR).withPropId(12).withStartIndex(ALL).toNumberOfElement(2).build(),
        converter(SENSORE_IR).withPropId(49).withStartIndex(ALL).toNumberOfElement(1).build(),
        converter(SENSORE_IR).withVersions(0, 128).withPropId(201).withStartIndex(5).toNumberOfElement(3).build(),
        converter(SENSORE_IR).withPropId(51).withIoId(50).withStartIndex(1).toNumberOfElement(1).build(),

        converter(INTERFACCIA_CONTATTI_2_ZONE).withPropId(103).withStartIndex(1).toNumberOfElement(3).build(),
        converter(INTERFACCIA_CONTATTI_2_ZONE).withPropId(104).withStartIndex(1).toNumberOfElement(3).build(),

        converter(TERMOSTATO_FANCOIL).withPropId(201).withIoId(1).withStartIndex(5).toNumberOfElement(1).build(),

        converter(MISURATORE_3INGRESSI_1M_DIN).withPropId(101).withIoId(0).withStartIndex(37).toNumberOfElement(1).build(),
        converter(MISURATORE_3INGRESSI_1M_DIN).withPropId(102).withIoId(0).withStartIndex(37).toNumberOfElement(1).build(),
        converter(MISURATORE_3INGRESSI_1M_DIN).withPropId(103).withIoId(0).withStartIndex(37).toNumberOfElement(1).build(),

        converter(MISURATORE_SINGOLO_CARICO).withPropId(101).withIoId(0).withStartIndex(37).toNumberOfElement(1).build(),

        converter(ATTUATORE_1M_DIN).withPropId(101).withIoId(0).withStartIndex(21).toNumberOfElement(3).build(),
        converter(ATTUATORE_1M_DIN).withPropId(102).withIoId(0).withStartIndex(37).toNumberOfElement(1).build(),

        converter(ATTUATORE_2M_DIN).withPropId(101).withIoId(0).withStartIndex(17).toNumberOfElement(1).build(),
        converter(ATTUATORE_2M_DIN).withPropId(102).withIoId(0).withStartIndex(37).toNumberOfElement(1).build(),

        converter(CONTA_IMPULSI).withPropId(101).withIoId(0).withStartIndex(21).toNumberOfElement(2).build(),

        converter(BYME_COMANDO_2_MODULI_TOUCH).withPropId(101).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),
        converter(BYME_COMANDO_2_MODULI_TOUCH).withPropId(102).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),
        converter(BYME_COMANDO_2_MODULI_TOUCH).withPropId(211).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),

        converter(BYME_COMANDO_3_MODULI_TOUCH).withPropId(101).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),
        converter(BYME_COMANDO_3_MODULI_TOUCH).withPropId(102).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),
        converter(BYME_COMANDO_3_MODULI_TOUCH).withPropId(103).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),
        converter(BYME_COMANDO_3_MODULI_TOUCH).withPropId(211).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),

        converter(DOCKING_STATION).withPropId(101).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),

        converter(DUE_TAPPARELLE_DIN).withVersions(129, 255).withPropId(101).withIoId(0).withStartIndex(5).toNumberOfElement(2).build(),

        // any device type: property 254 gets one element and the functional block index set to the object id
        converter().withPropId(254).toNumberOfElement(1).changeFbidToIo(true).build(),
    };

    /**
     * Builds a new list of the same size and order as the input. Non-ChannelProperty records and
     * records whose conversion hits a SQLException are added as they are; the rest are added as
     * their converted clone.
     */
    @Override
    public <T extends IGenericRecord> List<T> exportConvert(List<T> records) {
        List<T> results = new ArrayList<T>(records.size());
        for (T record : records) {
            T converted = convertRecord(record);
            results.add(converted);
        }
        return results;
    }

    /**
     * The unchecked cast back to T holds because convertProperty returns either the
     * ChannelProperty itself or a clone of it. On SQLException the error is reported and the
     * original record is returned, so the export continues with it unchanged.
     */
    private <T extends IGenericRecord> T convertRecord(T record) {
        if (isChannelProperty(record)) {
            try {
                return (T) convertProperty((ChannelProperty) record);
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(new RuntimeException("Can not convert the Properties: " + record, ex));
            }
        }
        return record;
    }

    private IGenericRecord convertProperty(ChannelProperty property) throws SQLException {
        // Records whose physical address maps to no device are returned as they are, without being
        // cloned.
        DeviceDescription device = getDevice(property);
        if (device == null) {
            return property;
        }
        // Conversions are written to the clone, while the rule arguments below are read from the
        // original, so one rule's change can't make a later rule match or fail to match.
        ChannelProperty propertyClone = property.clone();
        for (PropertiesConverter converter : converters) {
            // All arguments, including the channel lookup, are recomputed for each rule, so a
            // record whose channel can't be resolved raises one warning alert per rule in the
            // table.
            if (converter.isToConvert(
                    getDeviceType(device),
                    getVersion(device),
                    getPropertyId(property),
                    getIoId(property),
                    getStartIndex(property),
                    getChannel(property, device),
                    getData(property))) {
                // Example with the two type 171 rules for properties 101-103 and start index 1
                // that test and rewrite offsets 4 and 6: original data "0A0B0000" has "00" at both
                // offsets, so both rules match and the clone becomes "0A0B0100" and then
                // "0A0B0101".
                converter.convert(propertyClone);
            }
        }
        return propertyClone;
    }

    @Override
    public <T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records) {
        try {
            return isChannelPropertyTable(tableName) && containsPropertyToConvert(records);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(new RuntimeException("Can not convert the Properties", ex));
            return false;
        }
    }

    private boolean isChannelPropertyTable(String tableName) {
        return tableName.equals("ChannelProperty");
    }

    /**
     * Stops at the first record that some rule accepts; an empty list gives false.
     */
    private <T extends IGenericRecord> boolean containsPropertyToConvert(List<T> records) throws SQLException {
        for (T t : records) {
            if (isPropertyToConvert(t)) {
                return true;
            }
        }
        return false;
    }

    private <T extends IGenericRecord> boolean isPropertyToConvert(T record) throws SQLException {
        if (isChannelProperty(record)) {
            return isToConvert((ChannelProperty) record);
        }
        return false;
    }

    /**
     * This single-record overload returns its argument untouched; only the list overload converts
     * anything.
     */
    public <T extends IGenericRecord> T exportConvert(T record) {
        return record;
    }

    private <T extends IGenericRecord> boolean isChannelProperty(T record) {
        return record instanceof ChannelProperty;
    }

    /**
     * Uses the same matching as convertProperty but modifies nothing. It returns true at the first
     * accepting rule and false when no device is found.
     */
    private boolean isToConvert(ChannelProperty property) throws SQLException {
        DeviceDescription device = getDevice(property);
        if (device == null) {
            return false;
        }
        for (PropertiesConverter converter : converters) {
            if (converter.isToConvert(
                    getDeviceType(device),
                    getVersion(device),
                    getPropertyId(property),
                    getIoId(property),
                    getStartIndex(property),
                    getChannel(property, device),
                    getData(property))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returned as Integer but passed to an int parameter, so a null device type throws
     * NullPointerException on unboxing; the same holds for the property id, object id and start
     * index getters below.
     */
    private Integer getDeviceType(DeviceDescription device) {
        return device.getDeviceType();
    }

    /**
     * A null version becomes -1, which lies outside the version ranges used in the table ([0, 128]
     * and [129, 255]). Version-limited rules therefore skip such devices, while rules without a
     * version filter still apply.
     */
    private int getVersion(DeviceDescription device) {
        return device.getVersion() != null ? device.getVersion().intValue() : -1;
    }

    private Integer getPropertyId(ChannelProperty property) {
        return property.getPropertyId();
    }

    private Integer getIoId(ChannelProperty property) {
        return property.getObjectId();
    }

    private Integer getStartIndex(ChannelProperty property) {
        return property.getStartIndex();
    }

    /**
     * Any exception during the lookup is caught, reported as a warning alert and mapped to
     * UNKNOWN_CHANNEL. This covers a device that is not found, a datapoint or type that is not
     * found (the filters return null and the next call throws), and a block of another class.
     */
    private String getChannel(ChannelProperty property, DeviceDescription device) {
        try {
            DeviceBean deviceBean = getDeviceBean(device);
            FunctionalBlockBean functionalBlockBean;
            functionalBlockBean = getFuncionalBlockForProperty(property, deviceBean);
            return functionalBlockBean.getChannel();
        } catch (Exception ex) {
            WarningManager.getDefault().addAlert(unknownChannelAlert(property));
            return UNKNOWN_CHANNEL;
        }
    }

    private String getData(ChannelProperty property) {
        return property.getData();
    }

    /**
     * Finds the device bean by the description's id through the IKnxPlantLibrary found in the
     * global Lookup. If no such service is registered, lookup returns null and the call throws
     * NullPointerException, which getChannel catches.
     */
    private DeviceBean getDeviceBean(DeviceDescription device) throws DeviceNotFoundException {
        KnxDeviceKey knxDeviceKey = new KnxDeviceKey(device.getId());
        return getKnxPlantLibrary().getDevice(knxDeviceKey);
    }

    /**
     * Starts from an English fallback text so that an alert is still built when translation or
     * formatting fails; that exception is only printed.
     */
    private Alert unknownChannelAlert(ChannelProperty property) {
        String longMsg = "A channel can't be loaded";
        String shortMsg = longMsg;
        try {
            longMsg = localizeMsg("LongMsg_PropertyConvert_NotCalculableChannel", property);
            shortMsg = localizeMsg("ShortMsg_PropertyConvert_NotCalculableChannel", property);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AlertFactory().buildAlert(shortMsg, longMsg);
    }

    /**
     * Fills the translated template's %hexPh%, %propId% and %startIndex% placeholders with the
     * physical address in upper-case hex and with the property id and start index in decimal.
     */
    private String localizeMsg(String keylong, ChannelProperty property) {
        String longMsg = HostLang.getInstance().getTranslation(keylong); 
        String physicalAddress = CoreUtils.toHex16(property.getPhysicalAddress()).toUpperCase(Locale.ENGLISH);
        longMsg = longMsg.replaceAll("%hexPh%", physicalAddress);
        longMsg = longMsg.replaceAll("%propId%", ""+property.getPropertyId());
        longMsg = longMsg.replaceAll("%startIndex%", ""+property.getStartIndex());
        return longMsg;
    }
    
    /**
     * Starts every rule in the table; the varargs let one rule name several device types.
     */
    private static PropertiesConverterBuilder converter(int... type) {
        return new PropertiesConverterBuilder().withType(type);
    }

    /**
     * Finds the device stored for the property's physical address; callers treat a null result as
     * no device.
     */
    private DeviceDescription getDevice(ChannelProperty property) throws SQLException {
        return Utils.getDeviceDescriptor(property.getPhysicalAddress());
    }

    /**
     * Chains three lookups: the property datapoint whose pid equals getPid, then the datapoint
     * type with that datapoint's dpid, then the functional block with that type's fbid. A miss at
     * any step returns null, and the next dereference throws, which getChannel turns into
     * UNKNOWN_CHANNEL.
     */
    private FunctionalBlockBean getFuncionalBlockForProperty(ChannelProperty property, DeviceBean deviceBean) {
        PropertyDatapointBean pdp = filterPropertyDatapointForPid(deviceBean, getPid(property));
        DatapointTypeBean dpt = filterOneDptFor(deviceBean.getDatapointTypes(), pdp.getDpid());
        return filterOneFbFor(deviceBean.getFunctionalBlocks(), dpt.getFbid());
    }

    /**
     * Linear search returning the first property datapoint with an equal pid, or null when none
     * matches.
     */
    private PropertyDatapointBean filterPropertyDatapointForPid(DeviceBean deviceBean, String propertyPid) {
        for (PropertyDatapointBean propertyDatapointBean : deviceBean.getPropertyDatapoints()) {
            String pid = propertyDatapointBean.getPid();

            if (propertyPid.equals(pid)) {
                return propertyDatapointBean;
            }
        }
        return null;
    }

    /**
     * Builds the lookup key by concatenating the upper-cased toHex8 text of the property id and of
     * the start index. With two-digit output, property 101 (0x65) and start index 5 give "6505".
     */
    private String getPid(ChannelProperty property) {
        String propIdHi = CoreUtils.toHex8(property.getPropertyId()).toUpperCase(Locale.ENGLISH);
        String propIdLo = CoreUtils.toHex8(property.getStartIndex()).toUpperCase(Locale.ENGLISH);
        return propIdHi + propIdLo;
    }

    /**
     * Returns the first datapoint type whose dpid equals the given one, or null when none matches.
     */
    private DatapointTypeBean filterOneDptFor(List<DatapointTypeBean> datapointTypes, String dpid) {
        for (DatapointTypeBean datapointTypeBean : datapointTypes) {
            if (datapointTypeBean.getDpid().equals(dpid)) {
                return datapointTypeBean;
            }
        }
        return null;
    }

    /**
     * Each KNX block is cast to the FunctionalBlockBean imported here, because getChannel needs
     * its getChannel. A block of another class throws ClassCastException, which getChannel
     * catches. Returns the first block with a matching fbid, or null.
     */
    private FunctionalBlockBean filterOneFbFor(List<crs.etpro.model.knx.beans.FunctionalBlockBean> functionalBlocks, int fbid) {
        for (crs.etpro.model.knx.beans.FunctionalBlockBean knxFunctionalBlockBean : functionalBlocks) {
            FunctionalBlockBean functionalBlockBean = (FunctionalBlockBean) knxFunctionalBlockBean;
            if (functionalBlockBean.getFbid() == fbid) {
                return functionalBlockBean;
            }
        }
        return null;
    }

    private static IKnxPlantLibrary getKnxPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }
}
