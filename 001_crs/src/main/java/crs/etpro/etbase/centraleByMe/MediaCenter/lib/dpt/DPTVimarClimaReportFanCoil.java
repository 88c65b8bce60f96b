/*
 * Builds a five-byte (T5BYTE) point with KNX code 91.902, one byte longer than
 * DPTVimarClimaReport. Its Vimar code is 0x00, shared with the other fan coil constants.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaReportFanCoil extends DPT {
    public DPTVimarClimaReportFanCoil(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaReportFanCoil";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaReportFanCoil;
        dataTypeCode=CodificheDPT.T5BYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaReportFanCoil;
        this.instanceCode = instanceCode;
    }
}
