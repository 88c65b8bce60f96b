/*
 * Builds device entity objects (DeviceInterface, DeviceDescription, RFDevices, SaiRfRemoteControl,
 * AudioTx, Setup) from the same fluent field set that the parent query builder holds. aDevice()
 * first fills every inherited field with 0 or null. The chained with* calls then overwrite the
 * chosen fields. Each build* method creates a new object and hands it to the parent's protected
 * copy helpers; only buildAudioTx adds the audio channel number and flags. Because those helpers
 * accept query types, each entity passed to them is a subtype of the matching query class. Builder
 * state is never reset, so one builder can produce several objects that carry the same values.
 */
package crs.etpro.builder.device;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.db.table.Setup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceInterfaceBuilder extends DeviceInterfaceQueryBuilder {
    /**
     * Default for numeric fields in entity builds. It is 0, unlike the -1 used by
     * ChannelPropertyBuilder, so a built device carries the same value whether a field was set to
     * 0 or never set.
     */
    private static final int UNSET_INT = 0;
    private static final String UNSET_STRING = null;

    /**
     * Read only by buildAudioTx, together with flags; the other build methods ignore it.
     */
    private int audioChannelNum = UNSET_INT;
    private byte flags = 0;
    /**
     * The list fields start empty and are appended to by the varargs with* methods, so repeated
     * calls accumulate entries instead of replacing them.
     */
    private List<ChannelProperty> channelProperties = new ArrayList<>();
    private ClimaticZone climaticZone =null;

    private List<RFDevices> rfDevices = new ArrayList<>();
    private List<AudioZone> audioZones= new ArrayList<>();
    private SerialDevice serialDevices = null;



    /**
     * Unlike aDeviceQuery, which leaves inherited fields null, this preloads them, so any numeric
     * field the caller never sets reaches the entity as 0 instead of null; string fields stay
     * null.
     */
    public static DeviceInterfaceBuilder aDevice() {
        DeviceInterfaceBuilder builder =  new DeviceInterfaceBuilder();
        withUnsetValue(builder);
        return builder;
    }

    /**
     * The overrides of the inherited setters only narrow the return type to
     * DeviceInterfaceBuilder, so a chain can continue into device-only setters such as
     * withAudioChannelNum; the value itself is stored by the parent.
     */
    public DeviceInterfaceBuilder withId(int id) {
        super.withId(id);
        return this;
    }

    public DeviceInterfaceBuilder withDescription(String description) {
        super.withDescription(description);
        return this;
    }

    public DeviceInterfaceBuilder withDeviceInterfaceType(String deviceInterfaceType) {
        super.withDeviceInterfaceType(deviceInterfaceType);
        return this;
    }

    public DeviceInterfaceBuilder withDeviceType(int deviceType) {
       super.withDeviceType(deviceType);
        return this;
    }

    public DeviceInterfaceBuilder withVersion(int version) {
        super.withVersion(version);
        return this;
    }

    public DeviceInterfaceBuilder withIdImpianto(int idImpianto) {
         super.withIdImpianto(idImpianto);
        return this;
    }

    public DeviceInterfaceBuilder withIdTopologic(int idTopologic){
        super.withIdTopologic(idTopologic);
        return this;
    }

    public DeviceInterfaceBuilder withIdCatalogItem(int idCatalogItem) {
        super.withIdCatalogItem(idCatalogItem);
        return this;
    }

    public DeviceInterfaceBuilder withPhysicalAddress(int physicalAddress) {
        super.withPhysicalAddress(physicalAddress);
        return this;
    }

    public DeviceInterfaceBuilder withIdCentraleByMe(int idCentraleByMe) {
         super.withIdCentraleByMe(idCentraleByMe);
        return this;
     }

    /**
     * Boxed into the parent's Long serial, which only the RF build methods copy out.
     */
    public DeviceInterfaceBuilder withSerial(long sirial) {
        super.withSerial(sirial);
        return this;
    }

    /**
     * Stored as the parent's tecnology, which the RF build methods copy to the entity's type
     * field.
     */
    public DeviceInterfaceBuilder withTecnology(int tecnology){
        super.withTecnology(tecnology);
        return this;
    }

    public DeviceInterfaceBuilder withAudioChannelNum(int audioChannelNum){
        this.audioChannelNum = audioChannelNum;
        return this;
    }

    public DeviceInterfaceBuilder withFlags(byte flags){
        this.flags =  flags;
        return this;
    }

    public DeviceInterfaceBuilder withClimaticZone(ClimaticZone climaticZone){
        this.climaticZone = climaticZone;
        return this;
    }

    public DeviceInterfaceBuilder withSerialDevice(SerialDevice serialDevice) {
        this.serialDevices = serialDevice;
        return this;
    }

    /**
     * addAll copies the array's elements, so withAudioZones(a).withAudioZones(b) leaves both a and
     * b in the list; calling it with no arguments adds nothing.
     */
    public DeviceInterfaceBuilder withAudioZones(AudioZone... audioZones){
        this.audioZones.addAll(Arrays.asList(audioZones));
        return this;
    }

    public DeviceInterfaceBuilder  withChannelProperties(ChannelProperty... channelProperties){
        this.channelProperties.addAll(Arrays.asList(channelProperties));
        return this;
    }

    public DeviceInterfaceBuilder withRfDevices(RFDevices... RfDevices){
        this.rfDevices.addAll(Arrays.asList(RfDevices));
        return this;
    }

    /**
     * Copies only the shared identity fields; physical address, idCentraleByMe, serial and
     * technology are not carried onto a plain DeviceInterface.
     */
    public DeviceInterface buildDeviceInterface() {
        DeviceInterface device =  new DeviceInterface();
        setDeviceInterfaceQueryParamiters(device);
        return device;
    }

    /**
     * Gives the common fields plus physical address and idCentraleByMe, and an idDeviceDescription
     * equal to the id.
     */
    public DeviceDescription buildDeviceDescription() {
        DeviceDescription device =  new DeviceDescription();
        setAllDeviceDescriptorField(device);
        return device;
    }

    /**
     * Takes the common fields, then a type from the technology value and the serial; with aDevice
     * defaults and no further calls, both are 0.
     */
    public RFDevices buildRFDevices() {
        RFDevices rfDevice = new RFDevices();
        setDeviceInterfaceQueryParamiters(rfDevice);
        setRFDeviceParamiters(rfDevice);

        return rfDevice;
    }

    public SaiRfRemoteControl buildSaiRfRemoteControl() {
        SaiRfRemoteControl rfDevice = new SaiRfRemoteControl();
        setDeviceInterfaceQueryParamiters(rfDevice);
        setRFDeviceParamiters(rfDevice);
        return rfDevice;
    }

    /**
     * Same fields as buildDeviceDescription, plus audioChannelNum and flags, which are 0 when
     * never set.
     */
    public AudioTx buildAudioTx() {
        AudioTx audioTx = new AudioTx();
        setDeviceInterfaceQueryParamiters(audioTx);
        setDeviceDescriptionQueryParamiters(audioTx);

        audioTx.setAudioChNum(this.audioChannelNum);
        audioTx.setFlags(this.flags);
        return audioTx;
    }

    private void setAllDeviceDescriptorField(DeviceDescription device) {
        setDeviceInterfaceQueryParamiters(device);
        setDeviceDescriptionQueryParamiters(device);
    }

    public Setup buildSetup() {
        Setup device =  new Setup();
        setDeviceInterfaceQueryParamiters(device);
        return device;
    }

    /**
     * Sets each of the twelve inherited fields through the overriding setters. description and
     * deviceInterfaceType receive null, so only the numeric fields end up different from a freshly
     * constructed parent.
     */
    private static void withUnsetValue(DeviceInterfaceBuilder builder) {
        builder.withId(UNSET_INT);
        builder.withIdCatalogItem(UNSET_INT);
        builder.withIdCentraleByMe(UNSET_INT);
        builder.withIdImpianto(UNSET_INT);
        builder.withIdTopologic(UNSET_INT);
        builder.withDescription(UNSET_STRING);
        builder.withDeviceInterfaceType(UNSET_STRING);
        builder.withPhysicalAddress(UNSET_INT);
        builder.withDeviceType(UNSET_INT);
        builder.withVersion(UNSET_INT);
        builder.withTecnology(UNSET_INT);
        // UNSET_INT widens to 0L here because withSerial takes a long.
        builder.withSerial(UNSET_INT);


    }

}
