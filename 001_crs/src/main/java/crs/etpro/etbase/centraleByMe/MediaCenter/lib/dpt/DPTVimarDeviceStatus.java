/*
 * Sets KNX code 5.902 and Vimar byte 0x10 for the point at offset + igon; dataTypeCode is left as
 * DPT initialises it.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarDeviceStatus extends DPT {
    public DPTVimarDeviceStatus(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarDeviceStatus";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarDeviceStatus;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarDeviceStatus;
        this.instanceCode = instanceCode;
    }
}
