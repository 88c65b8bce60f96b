/*
 * Sets KNX code 12.902, a T4BYTE payload and Vimar byte 0x0C. That byte is also
 * DPTVimarClimaReport's, so codKNX is what separates set from report.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarClimaSet extends DPT {
    public DPTVimarClimaSet(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarClimaSet";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarClimaSet;
        dataTypeCode=CodificheDPT.T4BYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarClimaSet;
        this.instanceCode = instanceCode;
    }
}
