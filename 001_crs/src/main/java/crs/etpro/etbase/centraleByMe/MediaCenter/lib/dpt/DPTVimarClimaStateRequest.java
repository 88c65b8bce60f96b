/*
 * Assigns KNX code 1.904 and Vimar byte 0x17 at index offset + igon. dataTypeCode is not set here,
 * so any payload size comes from DPT itself.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaStateRequest extends DPT {
    public DPTVimarClimaStateRequest(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaStateRequest";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaStateRequest;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaStateRequest;
        this.instanceCode = instanceCode;
    }
}
