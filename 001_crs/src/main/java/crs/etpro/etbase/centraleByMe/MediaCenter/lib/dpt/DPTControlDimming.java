/*
 * Fills the DPT fields for a point with KNX code 3.007, Vimar byte CodVimar_DPTControlDimming and
 * a TBYTE payload, indexed at offset + igon narrowed to a byte.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTControlDimming extends DPT {
    public DPTControlDimming(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTControlDimming";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTControlDimming;
        dataTypeCode=CodificheDPT.TBYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTControlDimming;
        this.instanceCode = instanceCode;
    }
}
