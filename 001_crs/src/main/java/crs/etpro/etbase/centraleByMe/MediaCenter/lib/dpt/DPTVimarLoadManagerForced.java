/*
 * Sets up a TBOOLEAN point with KNX code 1.902 and Vimar byte 0x0E. The sum offset + igon is
 * computed as an int and then cast, so sums past 127 wrap negative.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTVimarLoadManagerForced extends DPT {
    public DPTVimarLoadManagerForced(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTVimarLoadManagerForced";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTVimarLoadManagerForced;
        dataTypeCode=CodificheDPT.TBOOLEAN;
        this.codVimar=CodificheDPT.CodVimar_DPTVimarLoadManagerForced;
        this.instanceCode = instanceCode;
    }
}
