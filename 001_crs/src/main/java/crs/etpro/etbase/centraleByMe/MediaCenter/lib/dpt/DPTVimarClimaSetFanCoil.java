/*
 * Sets KNX code 91.903 and a T5BYTE payload. The Vimar byte is 0x00, as for ClimaReportFanCoil, so
 * the pair is told apart only by codKNX and dataPointType.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaSetFanCoil extends DPT {
    public DPTVimarClimaSetFanCoil(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaSetFanCoil";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaSetFanCoil;
        dataTypeCode=CodificheDPT.T5BYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaSetFanCoil;
        this.instanceCode = instanceCode;
    }
}
