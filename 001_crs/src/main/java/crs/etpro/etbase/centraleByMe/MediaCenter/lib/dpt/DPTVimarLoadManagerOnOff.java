/*
 * Sets up a TBOOLEAN point with KNX code 1.903 and Vimar byte 0x0F. Every field it uses is filled
 * in the constructor, so no further call is needed before use.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarLoadManagerOnOff extends DPT {
    public DPTVimarLoadManagerOnOff(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarLoadManagerOnOff";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarLoadManagerOnOff;
        dataTypeCode=CodificheDPT.TBOOLEAN;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarLoadManagerOnOff;
        this.instanceCode = instanceCode;
    }
}
