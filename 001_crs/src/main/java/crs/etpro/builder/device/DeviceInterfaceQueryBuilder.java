/*
 * Collects device lookup criteria in boxed fields and copies them onto query objects for device
 * interfaces, device descriptions, setups and RF devices. Fields start null, and each with* call
 * stores one value. The build* methods create a new query and run one or more protected copy
 * helpers, which the subclass DeviceInterfaceBuilder reuses to fill entity objects. The three
 * helpers split the fields into common identity fields, description fields and RF fields, so a
 * query receives only the fields of the helpers its build method calls.
 */
package crs.etpro.builder.device;

import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableQuery.SetupQuery;

public class DeviceInterfaceQueryBuilder {
    /**
     * Boxed, so a value never passed to a with* method stays null; aDeviceQuery leaves every field
     * in that state.
     */
    private Integer id;
    private Integer idImpianto;
    private Integer idTopologic;
    private Integer idCatalogItem;
    private Integer deviceType;
    private Integer version;
    private Integer tecnology;
    private Long serial;

    private String description;
    private String deviceInterfaceType;
    private Integer physicalAddress;
    private Integer idCentraleByMe;

    public static DeviceInterfaceQueryBuilder aDeviceQuery() {
        return new DeviceInterfaceQueryBuilder();
    }

    public DeviceInterfaceQueryBuilder withId(int id) {
        this.id = id;
        return this;
    }

    public DeviceInterfaceQueryBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public DeviceInterfaceQueryBuilder withDeviceInterfaceType(String deviceInterfaceType) {
        this.deviceInterfaceType = deviceInterfaceType;
        return this;
    }

    public DeviceInterfaceQueryBuilder withDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DeviceInterfaceQueryBuilder withVersion(int version) {
        this.version = version;
        return this;
    }

    public DeviceInterfaceQueryBuilder withIdImpianto(int idImpianto) {
        this.idImpianto = idImpianto;
        return this;
    }

    public DeviceInterfaceQueryBuilder withIdTopologic(int idTopologic){
        this.idTopologic = idTopologic;
        return this;
    }

    public DeviceInterfaceQueryBuilder withIdCatalogItem(int idCatalogItem) {
        this.idCatalogItem = idCatalogItem;
        return this;
    }

    public DeviceInterfaceQueryBuilder withPhysicalAddress(int physicalAddress) {
        this.physicalAddress = physicalAddress;
        return this;
    }

    public DeviceInterfaceQueryBuilder withIdCentraleByMe(int idCentraleByMe) {
        this.idCentraleByMe = idCentraleByMe;
        return this;
    }

    /**
     * Stored in a Long; only setRFDeviceParamiters copies it out, so it has no effect on
     * interface, description or setup queries.
     */
    public DeviceInterfaceQueryBuilder withSerial(long sirial) {
        this.serial = sirial;
        return this;
    }

    public DeviceInterfaceQueryBuilder withTecnology(int tecnology){
        this.tecnology = tecnology;
        return this;
    }

    /**
     * Only the eight common fields are copied; physicalAddress, idCentraleByMe, tecnology and
     * serial set on this builder are not applied to this query.
     */
    public DeviceInterfaceQuery buildDeviceInterfaceQuery() {
        DeviceInterfaceQuery query =  new DeviceInterfaceQuery();
        setDeviceInterfaceQueryParamiters(query);
        return query;
    }

    public DeviceDescriptionQuery buildDeviceDescriptionQuery() {
        DeviceDescriptionQuery query =  new DeviceDescriptionQuery();
        setDeviceInterfaceQueryParamiters(query);
        setDeviceDescriptionQueryParamiters(query);
        return query;
    }

    public SetupQuery buildSetupQuery() {
        SetupQuery query =  new SetupQuery();
        setDeviceInterfaceQueryParamiters(query);
        return query;
    }

    /**
     * The technology value goes into the query's type field.
     */
    public RFDevicesQuery buildRfDeviceQuery() {
        RFDevicesQuery query = new RFDevicesQuery();
        setDeviceInterfaceQueryParamiters(query);
        setRFDeviceParamiters(query);
        return query;
    }

    /**
     * Kept apart from the common helper so non-RF builds do not receive type or serial; both are
     * passed as null unless set.
     */
    protected void setRFDeviceParamiters(RFDevicesQuery query) {
        query.setType(this.tecnology);
        query.setSerial(this.serial);
    }

    /**
     * Copies eight of the twelve fields; callers that need physical address, idCentraleByMe,
     * technology or serial must also call the matching helper.
     */
    protected void setDeviceInterfaceQueryParamiters( DeviceInterfaceQuery  device) {
        device.setId(this.id);
        device.setDescription(this.description);
        device.setDeviceType(this.deviceType);
        device.setIdCatalogItem(this.idCatalogItem);
        device.setIdImpianto(this.idImpianto);
        device.setIdTopologic(this.idTopologic);
        device.setVersion(this.version);
        device.setDeviceInterfaceType(this.deviceInterfaceType);
    }

    /**
     * The builder's single id is also written to idDeviceDescription, so after both helpers run
     * the two are equal; for example, withId(7) gives 7 in both.
     */
    protected void setDeviceDescriptionQueryParamiters(DeviceDescriptionQuery query) {
        query.setPhysicalAddress(this.physicalAddress);
        query.setIdDeviceDescription(this.id);
        query.setIdCentraleByMe(this.idCentraleByMe);
    }

}
