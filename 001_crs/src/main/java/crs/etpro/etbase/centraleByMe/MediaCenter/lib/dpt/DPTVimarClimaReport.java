/*
 * Builds a four-byte (T4BYTE) point with KNX code 12.901. Its Vimar byte 0x0C equals that of
 * DPTVimarClimaSet, which differs only by KNX code 12.902 and its label.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaReport extends DPT {
    public DPTVimarClimaReport(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaReport";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaReport;
        dataTypeCode=CodificheDPT.T4BYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaReport;
        this.instanceCode = instanceCode;
    }
}
