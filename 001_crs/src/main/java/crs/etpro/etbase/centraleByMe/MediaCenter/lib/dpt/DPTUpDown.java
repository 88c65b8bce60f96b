/*
 * Sets KNX code 1.008, Vimar byte 0x04 and a TBYTE payload. The three constructor bytes become
 * offset, the summed group object index and instanceCode.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public class DPTUpDown extends DPT {
    public DPTUpDown(byte offset, byte igon, byte instanceCode){
        dataPointType = "DPTUpDown";
        indexGroupObjectNumber = (byte) (offset + igon);
        this.offset = offset;
        codKNX =CodificheDPT.CodKnx_DPTUpDown;
        dataTypeCode=CodificheDPT.TBYTE;
        this.codVimar=CodificheDPT.CodVimar_DPTUpDown;
        this.instanceCode = instanceCode;
    }
}
