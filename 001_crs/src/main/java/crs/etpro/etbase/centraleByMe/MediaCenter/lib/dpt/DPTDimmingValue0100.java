/*
 * Fills a TBYTE point with KNX code 5.901. Its Vimar byte is the same CodVimar_DPTDimmingValue
 * used by DPTDimmingValue0255, so only codKNX and dataPointType tell the two apart.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTDimmingValue0100 extends DPT {
    public DPTDimmingValue0100(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTDimmingValue0100";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTDimmingValue0100;
        dataTypeCode=CodificheDPT.TBYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTDimmingValue;
        this.instanceCode = instanceCode;
    }
}
