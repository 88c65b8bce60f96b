/*
 * Holds device data carried with an import command: a numeric device address, a planimetry UUID, a
 * product code and a description, each read and written through plain accessors. The constructor
 * prints a line to standard output for every instance. toString joins the inherited version and
 * type with these four fields.
 */
package crs.etpro.model.knx.beans.importcommands.infos;

public class DeviceAdditionalInfo extends AdditionalInfo {

    /**
     * An int, so an address that was never set reads as 0 rather than as absent.
     */
    private int deviceAddress;
    private String planimetryUuid;
    private String productCode;
    private String description;

    public DeviceAdditionalInfo() {
        System.out.println("Created device additional info!!!!!");
    }

    public int getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(int deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getPlanimetryUuid() {
        return planimetryUuid;
    }

    public void setPlanimetryUuid(String planimetryUuid) {
        this.planimetryUuid = planimetryUuid;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        // Calls the inherited getVersionString and getType, so base and device state appear
        // together in one line.
        return "DevAddInfo{ver=" + getVersionString() + ", type=" + getType() + ", devAdd=" + deviceAddress + ", planUuid=" + planimetryUuid + ", productCode=" + productCode + ", descr=" + description + '}';
    }
}
