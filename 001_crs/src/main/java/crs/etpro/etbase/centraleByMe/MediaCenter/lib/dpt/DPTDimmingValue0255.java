/*
 * Matches DPTDimmingValue0100 except for KNX code 5.904 and the dataPointType label; both share
 * one Vimar byte code and a TBYTE payload at index offset + igon.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTDimmingValue0255 extends DPT {
    public DPTDimmingValue0255(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTDimmingValue0255";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTDimmingValue0255;
        dataTypeCode=CodificheDPT.TBYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTDimmingValue;
        this.instanceCode = instanceCode;
    }
}
