/*
 * Sets KNX code 5.905 with a TBYTE payload. Its Vimar byte is 0x00, the same value given to the
 * ClimaReportFanCoil and ClimaSetFanCoil constants, so codVimar does not identify it on its own.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaFanCoilWrap_Up extends DPT {
    public DPTVimarClimaFanCoilWrap_Up(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaFanCoilWrap_Up";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaFanCoilWrap_Up;
        dataTypeCode=CodificheDPT.TBYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaFanCoilWrap_Up;
        this.instanceCode = instanceCode;
    }
}
